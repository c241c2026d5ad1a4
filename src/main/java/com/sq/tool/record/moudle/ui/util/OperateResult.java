/*
 * Mutable holder of an id and a start/end pair, with a debug string.
 */
package com.sq.tool.record.moudle.ui.util;

public class OperateResult {
    public int id;
    public int start;
    public int end;

    @Override
    public String toString() {
        return "OperateResult id=" + id + ", start=" + start + ", end=" + end;
    }
}
