/*
 * Receives the text offset under the finger where a touch on TranscriberEditText ends.
 */
package com.sq.tool.record.moudle.ui.view;

public interface FingerPointCallback {
    void onFingerPointSelection(int offset);
}
