/*
 * Wraps Glide loads into an ImageView with placeholder and error resources, optionally cropped to
 * a circle, center-cropped with rounded corners, or cross-faded. The short overloads all funnel
 * into three full methods: loadCircleImage, the five-argument loadRoundedCornersImage and the
 * six-argument loadImage. Along the way they fill in defaults: 0 as the image resource, 16 as the
 * corner radius, the same resource for placeholder and error, and no fade.
 */
package com.sq.tool.record.moudle.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.sq.tool.record.R;

/**
 * @Description: 加载图片工具类
 */
public class GlideUtils {

    public static void loadCircleImage(Context context, String url, int loadImg, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(loadImg)//加载成功之前占位图
                .error(loadImg)//加载错误之后的错误图
                .transforms(new CircleCrop());
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Passes 0 as both placeholder and error resource, through the four-argument overload.
        loadImage(context, url, 0, imageView);
    }

    public static void loadRoundedCornersImage(Context context, String url, int loadimg, ImageView imageView) {
        // The default radius of 16 is handed to RoundedCorners, which takes it in pixels of the
        // transformed bitmap.
        loadRoundedCornersImage(context, 16, url, loadimg, imageView);
    }

    public static void loadRoundedCornersImage(Context context,int radius, String url, int loadimg, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the bitmap already
        // cropped to the view's bounds.
        RequestOptions options = new RequestOptions()
                .placeholder(loadimg)//加载成功之前占位图
                .error(loadimg)//加载错误之后的错误图
                .transforms(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    //加载图片
    public static void loadRingCircleImage(Context context, String url, int loadimg, ImageView imageView) {
        // Only delegates to loadCircleImage, so the result is the same plain circle crop.
        loadCircleImage(context, url, loadimg, imageView);
    }

    public static void loadImage(Context context, String url, int loadimg, boolean isFadeIn, ImageView imageView) {
        // The one resource serves as both placeholder and error image.
        loadImage(context, url, loadimg, loadimg, isFadeIn, imageView);
    }

    public static void loadImage(Context context, String url, int loadimg, ImageView imageView) {
        // Same resource for placeholder and error, and no cross-fade.
        loadImage(context, url, loadimg, loadimg, false, imageView);
    }

    public static void loadImage(Context context, String url, int placeholderRes, int errorholderRes, boolean isFadeIn, ImageView imageView) {
        //设置占位图和错误图
        RequestOptions options = new RequestOptions()
                        .placeholder(placeholderRes)
                        .error(errorholderRes);
        // Only when isFadeIn is set is a cross-fade transition added; otherwise the request is
        // identical without it.
        if (isFadeIn) {
            //设置淡入淡出动画
            Glide.with(context)
                    .load(url)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    public static int getDefaultImg() {
        return R.mipmap.mine_deauflt_bg;
    }

}
