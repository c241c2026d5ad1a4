/*
 * Mutable record of one text edit: the text, the start index, and how many characters were deleted
 * and added, with getters, setters and a debug string.
 */
package com.sq.tool.record.moudle.ui.util;

public class TextChangeItem {

    /**
     * Kept as the reference passed in, not copied, so a mutable CharSequence such as an Editable
     * can change after it is stored here.
     */
    private CharSequence charSequence;
    private int start;
    private int deleteCount;

    private int AddCount;

    public TextChangeItem(CharSequence charSequence, int start, int deleteCount, int AddCount) {
        this.charSequence = charSequence;
        this.start = start;
        this.deleteCount = deleteCount;
        this.AddCount = AddCount;
    }


    public CharSequence getCharSequence() {
        return charSequence;
    }

    public void setCharSequence(CharSequence charSequence) {
        this.charSequence = charSequence;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(int deleteCount) {
        this.deleteCount = deleteCount;
    }

    public int getAddCount() {
        return AddCount;
    }

    public void setAddCount(int addCount) {
        AddCount = addCount;
    }

    @Override
    public String toString() {
        // charSequence is appended through its toString, and a null shows as "null".
        return "TextChangeItem{" +
                "charSequence=" + charSequence +
                ", start=" + start +
                ", deleteCount=" + deleteCount +
                ", AddCount=" + AddCount +
                '}';
    }
}
