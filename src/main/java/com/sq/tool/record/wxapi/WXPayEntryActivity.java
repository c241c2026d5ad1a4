/*
 * Adds nothing of its own; all handling is inherited from WXPayHandlerActivity.
 */
package com.sq.tool.record.wxapi;

public class WXPayEntryActivity extends WXPayHandlerActivity {
}
