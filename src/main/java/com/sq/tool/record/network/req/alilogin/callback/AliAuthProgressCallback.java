/*
 * Lets LoginManager hide the caller's progress indicator whenever a token callback arrives.
 */
package com.sq.tool.record.network.req.alilogin.callback;

public interface AliAuthProgressCallback {

    void showProgress();

    void hideProgress();

}
