/*
 * Collects the picker's settings in package-visible fields. Each setter returns the builder for
 * chaining. OptionsPickerView keeps the builder and reads its fields both while building its views
 * and later while binding rows. By default there are seven visible rows, the first item is chosen
 * in every column, and text is 18sp with rows 1.6 times the text size.
 */
package com.sq.tool.record.moudle.ui.wheelview;

import android.content.Context;
import android.graphics.Color;

import com.sq.tool.record.moudle.ui.wheelview.listener.OnOptionsSelectListener;

public class OptionsPickerBuilder {

    final Context context;
    final OnOptionsSelectListener optionsSelectListener;
    /**
     * Rows visible per column; the column height is this count times the row height.
     */
    int itemVisibleCount = 7;
    /**
     * Starting index of each column; the second and third are indexes into the children of the
     * items chosen to their left.
     */
    int option1;
    int option2;
    int option3;
    int dividerColor = 0xFFD5D5D5;
    int textColorCenter = 0xFF2A2A2A;
    int textColorOut = 0xFFA8A8A8;
    /**
     * In sp; besides the row text, it sets the picker's row height and button padding.
     */
    int contentTextSize = 18;
    float lineSpacingMultiplier = 1.6f;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setItemVisibleCount(int count) {
        this.itemVisibleCount = count;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeSp) {
        this.contentTextSize = textSizeSp;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
