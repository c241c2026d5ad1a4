/*
 * String edits by index: remove one character or insert a string. Both return the input unchanged
 * for a negative position.
 */
package com.sq.tool.record.moudle.ui.util;

import android.util.Log;

public class SrtUtil {
    private static final String TAG = "hd/SrtUtil";

    private SrtUtil() {
    }

    public static String removeCharAt(String s, int pos) {
        if (pos < 0){
            return s;
        }
        Log.d(TAG, "removeCharAt s:" +s + " pos:" +pos);
        // At the last index the final character is dropped, so "abc" with pos 2 gives "ab".
        // Otherwise both sides are joined, so "abc" with pos 1 gives "ac". A pos at or past the
        // length throws StringIndexOutOfBoundsException.
        if (s.length()-1 == pos){
            return s.substring(0, pos);
        }
        return s.substring(0, pos) + s.substring(pos + 1, s.length());
    }

    public static String insertChar(String s, int pos, String  insertString) {
        Log.d(TAG, "insertChar content:" +s + " pos:" +pos + " insertString:" +insertString);
        Log.d(TAG, "insertChar content.length:" + s.length());
        if (pos <0){
            return s;
        }
        StringBuilder builder = new StringBuilder(s);
        // pos may equal the length to append; "ab" at 1 with "X" gives "aXb".
        return builder.insert(pos, insertString).toString();
    }

}
