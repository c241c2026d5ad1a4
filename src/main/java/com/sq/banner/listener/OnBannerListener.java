/*
 * Callback for a click on a banner page, given that page's zero-based position.
 */
package com.sq.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
