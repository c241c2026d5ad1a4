package com.sq.tool.record.network.tool;

/**
 * Array lookups for the previous and next neighbour of an element. The class cannot be
 * instantiated.
 */
public class ArrayUtils {
    private ArrayUtils() {
        throw new AssertionError();
    }

    /**
     * empty array
     *
     * @return if is null or its size is 0 return true, else return false.
     */
    public static <V> boolean isEmpty(V[] array) {
        return (array == null || array.length == 0);
    }

    /**
     * Get the last object of target. If not exists, return the default object.
     *
     * @param array   source array.
     * @param target  the target want to check its last object
     * @param def     default object.
     * @param circled whether circled, if the target in first place and circled is true, will return the last object.
     * @return the object. if not exists in the source array, return the default object.
     */
    public static <V> V getLast(V[] array, V target, V def, boolean circled) {
        if (isEmpty(array)) {
            return def;
        }
        // 查找目标index
        int targetIndex = -1;
        for (int i = 0; i < array.length; i++) {
            // isEquals makes a null target match the first null element.
            if (ObjectUtils.isEquals(target, array[i])) {
                targetIndex = i;
                break;
            }
        }
        // 无目标，返回默认对象
        if (targetIndex == -1) {
            return def;
        }
        // 当前为第一位时，根据循环查询状态处理查找结果
        if (targetIndex == 0) {
            // Wrap-around example: {1,2,3}, target 1, circled gives 3; not circled gives def.
            return circled ? array[array.length - 1] : def;
        }
        return array[targetIndex - 1];
    }

    /**
     * Get the next object of target. If not exists, return the default object.
     *
     * @param array   source array.
     * @param target  the target want to check its next object
     * @param def     default object.
     * @param circled whether circled, if the target in last place and circled is <tt>true</tt>, will return the first object.
     * @return the object. if not exists in the source array, return the default object.
     */
    public static <V> V getNext(V[] array, V target, V def, boolean circled) {
        if (isEmpty(array)) {
            return def;
        }
        // 查找目标index
        int targetIndex = -1;
        for (int i = 0; i < array.length; i++) {
            if (ObjectUtils.isEquals(target, array[i])) {
                targetIndex = i;
                break;
            }
        }
        // 无目标，返回默认对象
        if (targetIndex == -1) {
            return def;
        }
        // 当前为最后一位时，根据循环查询状态处理查找结果
        if (targetIndex == array.length - 1) {
            // In a one-element array the target is both first and last, so circled returns the
            // target itself.
            return circled ? array[0] : def;
        }
        return array[targetIndex + 1];
    }

    public static <V> V getLast(V[] array, V target, boolean circled) {
        return getLast(array, target, null, circled);
    }

    /**
     * 用法参考getNext(V[] array, V target, V def, boolean circled)，默认对象为null
     */
    public static <V> V getNext(V[] array, V target, boolean circled) {
        return getNext(array, target, null, circled);
    }

    public static long getLast(long[] array, long target, long def, boolean cycle) {
        // Unlike the generic overloads, primitive arrays throw on empty input instead of returning
        // def. A null array throws NullPointerException.
        checkArray(array);
        return getLast(ObjectUtils.transformLongArray(array), target, def, cycle);
    }

    public static long getNext(long[] array, long target, long def, boolean cycle) {
        checkArray(array);
        return getNext(ObjectUtils.transformLongArray(array), target, def, cycle);
    }

    public static int getLast(int[] array, int target, int def, boolean cycle) {
        checkArray(array);
        return getLast(ObjectUtils.transformIntArray(array), target, def, cycle);
    }

    public static int getNext(int[] array, int target, int def, boolean cycle) {
        checkArray(array);
        return getNext(ObjectUtils.transformIntArray(array), target, def, cycle);
    }

    private static void checkArray(long[] array) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
    }

    private static void checkArray(int[] array) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
    }
}
