/*
 * Holds one static empty test for lists that defers to CollectionUtils.isEmpty; the throwing
 * private constructor blocks instances, even through reflection.
 */
package com.sq.tool.record.network.tool;

import com.sq.tool.record.moudle.tool.scan.util.CollectionUtils;

import java.util.List;

public class ListUtils {
    private ListUtils() {
        throw new AssertionError();
    }

    /**
     * @return true for null or an empty list.
     */
    public static boolean isEmpty(List<?> list) {
        return CollectionUtils.isEmpty(list);
    }
}
