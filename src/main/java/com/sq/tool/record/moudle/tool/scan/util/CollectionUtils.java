package com.sq.tool.record.moudle.tool.scan.util;

import java.util.Collection;

public class CollectionUtils {
    private CollectionUtils() {
        throw new AssertionError();
    }

    /**
     * @return 0 for null, else the size.
     */
    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * @return true for null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return getSize(collection) == 0;
    }
}
