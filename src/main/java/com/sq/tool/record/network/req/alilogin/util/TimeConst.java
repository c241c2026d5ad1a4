/*
 * Converts milliseconds to seconds by integer division: 1999 ms gives 1, and 999 gives 0.
 */
package com.sq.tool.record.network.req.alilogin.util;

public class TimeConst {

    private TimeConst() {
    }

    /**
     * Whole seconds, rounded down.
     */
    public static long millionSecondToSecond(long millionSecond) {
        return millionSecond / 1000L;
    }
}
