/*
 * Null-tolerant helpers for equality, string conversion, boxed/primitive array conversion and a
 * comparison that orders null first.
 */
package com.sq.tool.record.network.tool;

public class ObjectUtils {
    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * compare two object
     *
     * @return <ul>
     * <li>if both are null, return true</li>
     * <li>return actual.{@link Object#equals(Object)}</li>
     * </ul>
     */
    public static boolean isEquals(Object actual, Object expected) {
        // The reference check covers both the both-null and the same-object cases, so equals is
        // only reached with a non-null actual.
        return actual == expected || (actual == null ? expected == null : actual.equals(expected));
    }

    /**
     * if object is null, return "", else return object.toString
     */
    public static String nullStrToEmpty(Object obj) {
        return (obj == null ? "" : (obj instanceof String ? (String) obj : obj.toString()));
    }

    /**
     * Builds a new array of the same length. source must not be null, since its length is read
     * first.
     */
    public static Long[] transformLongArray(long[] source) {
        Long[] destin = new Long[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }

    /**
     * Each element is unboxed, so a null entry in source throws NullPointerException; the Integer
     * version behaves the same way.
     */
    public static long[] transformLongArray(Long[] source) {
        long[] destin = new long[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }

    public static Integer[] transformIntArray(int[] source) {
        Integer[] destin = new Integer[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }

    public static int[] transformIntArray(Integer[] source) {
        int[] destin = new int[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }

    /**
     * We consider null smaller than not null.
     */
    public static <V> int compare(V left, V right) {
        // Null sorts below any value: compare(null, 5) is -1 and compare(5, null) is 1. Two
        // non-null values must be Comparable, or the cast throws ClassCastException.
        if (left == null) {
            return right == null ? 0 : -1;
        } else if (right == null) {
            return 1;
        } else {
            return ((Comparable) left).compareTo(right);
        }
    }
}
