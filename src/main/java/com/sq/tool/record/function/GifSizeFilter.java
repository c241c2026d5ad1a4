/*
 * Applies a Matisse picker filter to GIFs only. constraintTypes limits it to the GIF type, and
 * filter reads just the image bounds through the content resolver without decoding pixels. It
 * returns an IncapableCause naming the limits when a rule is broken, or null to accept the item.
 */
package com.sq.tool.record.function;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.sq.tool.record.moudle.ui.share.IOUtil;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;
import java.util.EnumSet;
import java.util.Set;

/**
 * Refuses a GIF that is smaller than minWidth x minHeight or larger than maxSize bytes.
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!MimeType.GIF.toString().equals(item.getMimeType())) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled in; no bitmap is allocated.
        options.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(item.getContentUri());
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            // size unknown: only the byte limit applies
        } finally {
            IOUtil.safeClose(in);
        }
        // && binds tighter than ||, so the byte limit applies whatever the dimensions, and the
        // dimension test needs a non-negative outWidth. BitmapFactory reports a failed decode as
        // -1. Example with limits 320x320 and 1000000 bytes: a 300x400 GIF of 200000 bytes fails
        // on width, and a 400x400 GIF of 2000000 bytes fails on size.
        if (options.outWidth >= 0 && (options.outWidth < mMinWidth || options.outHeight < mMinHeight)
                || item.getSize() > mMaxSize) {
            // The megabyte figure divides by Filter.K twice using integer division, so it rounds
            // down.
            return new IncapableCause("GIF需至少" + mMinWidth + "x" + mMinHeight + "，且不超过" + (mMaxSize / Filter.K / Filter.K) + "M");
        }
        return null;
    }
}
