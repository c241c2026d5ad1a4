/*
 * Banner image loader backed by Glide. The path object is loaded as given, and a default banner
 * drawable shows while loading and on error. Disk caching is off and requests run at high
 * priority.
 */
package com.sq.tool.record.moudle.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sq.banner.loader.ImageLoader;
import com.sq.tool.record.R;

public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Application context ties the request to the app's lifecycle rather than an Activity's.
        Glide.with(context.getApplicationContext())
                .load(path)
                .placeholder(R.mipmap.layout_banner_default)
                .error(R.mipmap.layout_banner_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH)
                .into(imageView);
    }
}
