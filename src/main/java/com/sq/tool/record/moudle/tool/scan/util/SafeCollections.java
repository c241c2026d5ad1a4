/*
 * Wraps Collections.sort so that a null list or comparator, or any exception thrown while sorting,
 * silently leaves the list as it was.
 */
package com.sq.tool.record.moudle.tool.scan.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SafeCollections<T> {

    /**
     * 安全的排序，防止空指针，越界等异常
     */
    public void sort(List<T> list, Comparator<? super T> c) {

        try {

            if( list == null || c == null ) {
                return;
            }

            Collections.sort(list, c);
        } catch (Exception e) {

        }
    }
}
