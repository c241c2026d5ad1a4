/*
 * Static helpers, in a class that cannot be instantiated, for null-tolerant equality,
 * null-to-empty string conversion, null-first comparison, and boxing or unboxing of long and int
 * arrays.
 */
package com.sq.tool.record.moudle.tool.scan.util;

public class ObjectUtils {
    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * 判断值是否相等
     */
    public static boolean isEquals(Object obj1, Object obj2) {
        // Identity is checked first, so two nulls are equal; otherwise obj1.equals decides, and a
        // null obj1 equals only a null obj2.
        return obj1 == obj2 || (obj1 == null ? obj2 == null : obj1.equals(obj2));
    }


    /*
     * 如果值为null 就返回空串
     * */
    public static String nullStrToEmpty(Object obj) {

        if (obj == null) {
            return "";
        }
        // A String is returned as is; any other object goes through toString().
        if (obj instanceof String) {

            return (String) obj;
        }
        return obj.toString();
    }

    public static Long[] transformLongArray(long[] longArray) {
        Long[] LongArray = new Long[longArray.length];
        for (int i = 0; i < longArray.length; i++) {
            LongArray[i] = longArray[i];
        }
        return LongArray;
    }

    /**
     * Unboxing a null element throws NullPointerException, so the input must hold no nulls; the
     * same holds for the Integer[] overload.
     */
    public static long[] transformLongArray(Long[] longArray) {
        long[] LongArray = new long[longArray.length];
        for (int i = 0; i < longArray.length; i++) {
            LongArray[i] = longArray[i];
        }
        return LongArray;
    }

    public static Integer[] transformIntArray(int[] integerArray) {
        Integer[] IntArray = new Integer[integerArray.length];
        for (int i = 0; i < integerArray.length; i++) {
            IntArray[i] = integerArray[i];
        }
        return IntArray;
    }

    public static int[] transformIntArray(Integer[] integerArray) {
        int[] IntArray = new int[integerArray.length];
        for (int i = 0; i < integerArray.length; i++) {
            IntArray[i] = integerArray[i];
        }
        return IntArray;
    }


    /**
     * Null sorts first, so compare(null, "a") is -1 and compare(null, null) is 0. For two non-null
     * values, o1 must implement Comparable for V, otherwise the cast throws ClassCastException.
     */
    public static <V> int compare(V o1, V o2) {
        if( o1 == null ) {
            return o2 == null ? 0 : -1;
        }
        return o2 == null ? 1 : ((Comparable<V>) o1).compareTo(o2);
    }

}
