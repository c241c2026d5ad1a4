/*
 * A three-column option picker built in code and shown as a full-width dialog at the bottom of the
 * screen. Each column is a ListView whose ColumnAdapter asks itemsOf for its list, which comes
 * from the nested lists given to setPicker and the indexes in selected. A tap calls select, which
 * resets the columns to the right and refreshes them. Confirm passes the three indexes to the
 * listener; the cancel button and the back key go through the cancel listener. The first column
 * stays empty until setPicker runs.
 */
package com.sq.tool.record.moudle.ui.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sq.tool.record.moudle.ui.wheelview.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * A bottom sheet with three linked columns: the second column lists the children of the item
 * chosen in the first, the third those of the item chosen in the second.
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final ListView[] columns = new ListView[3];
    private final BaseAdapter[] adapters = new BaseAdapter[3];
    /**
     * The chosen index of each column; it starts from the builder's values and is reset by select.
     */
    private final int[] selected = new int[3];
    /**
     * Row height in px, the text size times the line spacing: 18sp at density 3 is 54px, and times
     * 1.6 that gives 86.
     */
    private final int itemHeight;
    /**
     * An empty list rather than null, so the first column's adapter works before setPicker is
     * called.
     */
    private List<T> options1Items = Collections.emptyList();
    /**
     * May be null, in which case the second and third columns stay empty.
     */
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        Context context = options.context;
        selected[0] = options.option1;
        selected[1] = options.option2;
        selected[2] = options.option3;
        // The text size is converted to px once here; it also drives the button padding below.
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                context.getResources().getDisplayMetrics());
        itemHeight = (int) (textSizePx * options.lineSpacingMultiplier);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        // Padding is 0.8 of the text size, so the buttons scale with the text.
        int padding = (int) (textSizePx * 0.8f);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(0xFF8A8A8A);
        cancel.setPadding(padding, padding, padding, padding);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(options.textColorCenter);
        confirm.setPadding(padding, padding, padding, padding);
        View space = new View(context);
        topBar.addView(cancel);
        // The weighted spacer takes the free width and pushes confirm to the right edge.
        topBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        topBar.addView(confirm);
        root.addView(topBar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            // Copied into a final local so each lambda and adapter keeps its own column number.
            final int column = i;
            ListView listView = new ListView(context);
            listView.setDivider(new ColorDrawable(options.dividerColor));
            listView.setDividerHeight(1);
            // Single-choice mode is what lets setItemChecked mark the chosen row.
            listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            adapters[i] = new ColumnAdapter(column);
            listView.setAdapter(adapters[i]);
            listView.setOnItemClickListener((parent, view, position, id) -> select(column, position));
            columns[i] = listView;
            // Columns share the width equally by weight, and the height fits itemVisibleCount
            // rows: 7 × 86 = 602px, leaving out the 1px dividers.
            wheels.addView(listView, new LinearLayout.LayoutParams(0, itemHeight * options.itemVisibleCount, 1));
        }
        root.addView(wheels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Runs for dialog.cancel from the cancel button and for the back key, but not for confirm,
        // which dismisses instead.
        dialog.setOnCancelListener(d -> {
            if (options.optionsSelectListener != null) {
                options.optionsSelectListener.onOptionCancle();
            }
        });
        // Bottom gravity plus full width and wrap-content height place the picker as a sheet along
        // the bottom edge.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(v -> dialog.cancel());
        confirm.setOnClickListener(v -> {
            if (options.optionsSelectListener != null) {
                // Reports the three indexes and the clicked view, not the items themselves.
                options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            }
            dialog.dismiss();
        });
    }

    /**
     * The lists are kept by reference, not copied, and all three columns are rebuilt from them.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        for (int i = 0; i < 3; i++) {
            refreshColumn(i);
        }
    }

    public void show() {
        dialog.show();
    }

    private void select(int column, int position) {
        // Columns to the right go back to their first item, since their old indexes pointed into
        // another parent's list. For example, picking row 3 in column 0 sets selected to {3, 0, 0}
        // and refreshes all three columns.
        selected[column] = position;
        for (int i = column + 1; i < 3; i++) {
            selected[i] = 0;
        }
        // The refresh also covers the tapped column itself, so its check mark and colours update.
        for (int i = column; i < 3; i++) {
            refreshColumn(i);
        }
    }

    private void refreshColumn(int column) {
        // The adapter is notified first, so getCount and the check below see the new list.
        adapters[column].notifyDataSetChanged();
        int count = adapters[column].getCount();
        if (count > 0) {
            columns[column].setItemChecked(selected[column], true);
            // Scrolls so the chosen row sits near the middle: with 7 visible rows and index 10,
            // the top row becomes 10 - 3 = 7; small indexes keep the list at the top.
            columns[column].setSelection(Math.max(0, selected[column] - options.itemVisibleCount / 2));
        }
    }

    private List<T> itemsOf(int column) {
        if (column == 0) {
            return options1Items;
        }
        // Each level is picked by the indexes of the columns to its left; a null list or an index
        // past the end of a list gives an empty column rather than an exception.
        if (column == 1 && options2Items != null && selected[0] < options2Items.size()) {
            return options2Items.get(selected[0]);
        }
        if (column == 2 && options3Items != null && selected[0] < options3Items.size()) {
            List<List<T>> children = options3Items.get(selected[0]);
            if (selected[1] < children.size()) {
                return children.get(selected[1]);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Items that implement IPickerViewData supply their own label; anything else uses
     * String.valueOf, so a null item shows the text null.
     */
    private static String textOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    private class ColumnAdapter extends BaseAdapter {

        private final int column;

        ColumnAdapter(int column) {
            this.column = column;
        }

        @Override
        public int getCount() {
            return itemsOf(column).size();
        }

        @Override
        public Object getItem(int position) {
            return itemsOf(column).get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain TextViews created only here, so a recycled view can always be cast
            // and needs just its text and colour reset.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
            }
            textView.setText(textOf(getItem(position)));
            // The chosen row gets the centre colour and the rest the outer colour; rows are
            // rebound on every refresh, so the colours follow the selection.
            textView.setTextColor(position == selected[column] ? options.textColorCenter : options.textColorOut);
            return textView;
        }
    }
}
