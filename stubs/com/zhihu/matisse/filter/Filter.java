/*
 * Stand-in for the Matisse picker (com.zhihu.matisse; not served by any registry here). The base of the app's own filter (GifSizeFilter): the types it applies to and its verdict
 * on one item, null when the item may be chosen.
 */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Lacks Matisse's needFiltering check and its MIN and MAX constants.
 */
public abstract class Filter {
    /** 1024, for sizes in bytes. */
    public static final int K = 1024;

    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);
}
