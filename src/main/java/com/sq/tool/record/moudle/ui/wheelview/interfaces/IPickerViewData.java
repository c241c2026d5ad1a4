/*
 * OptionsPickerView shows getPickerViewText for items implementing this, and String.valueOf for
 * anything else.
 */
package com.sq.tool.record.moudle.ui.wheelview.interfaces;

/** An item of the options picker that names its own text. */
public interface IPickerViewData {
    String getPickerViewText();
}
