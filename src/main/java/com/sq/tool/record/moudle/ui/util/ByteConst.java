/*
 * Binary byte-size units, each 1024 times the last; GB is 1073741824, within int range.
 */
package com.sq.tool.record.moudle.ui.util;

public class ByteConst {
    public static final int KB = 1024;
    public static final int MB = 1024 * KB;
    public static final int GB = 1024 * MB;

    private ByteConst() {
    }
}
