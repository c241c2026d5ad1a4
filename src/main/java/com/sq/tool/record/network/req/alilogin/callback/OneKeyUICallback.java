/*
 * Notified when the user taps the close button on the auth page's title bar.
 */
package com.sq.tool.record.network.req.alilogin.callback;

public interface OneKeyUICallback {

    void onCancelLogin();

}
