/*
 * Pages through a list of images in a ViewPager and turns to the next page every DELAY_TIME
 * milliseconds on the main thread. Callers set the images, an image loader and an optional click
 * listener, then call start(), which installs a new adapter that reads the shared imageUrls list
 * and schedules autoPlayTask. The loop stops when the view leaves the window and resumes when it
 * returns, but only once start() has run.
 */
package com.sq.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sq.banner.listener.OnBannerListener;
import com.sq.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** An image banner: pages through its images and turns to the next one every few seconds. */
public class VipBanner extends FrameLayout {

    /**
     * Milliseconds before the first page turn and between later ones.
     */
    private static final long DELAY_TIME = 3000;
    private final ViewPager viewPager;
    private final List<Object> imageUrls = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself only while there are two or more images, so with zero or one image the loop
     * ends after this run until start() or a reattach schedules it again. The modulo wraps the
     * last page to the first: with 3 images on item 2, (2 + 1) % 3 = 0.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size());
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public VipBanner(Context context) {
        this(context, null);
    }

    public VipBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Copies the elements into the banner's own list, so later changes to the caller's list are
     * not seen; the argument must not be null.
     */
    public VipBanner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        return this;
    }

    public VipBanner setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
        return this;
    }

    public VipBanner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * setImageLoader must come first, because the adapter calls the loader for every page with no
     * null check. Removing pending posts first keeps repeated calls from running two loops.
     */
    public VipBanner start() {
        handler.removeCallbacks(autoPlayTask);
        viewPager.setAdapter(new BannerPagerAdapter());
        handler.postDelayed(autoPlayTask, DELAY_TIME);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An adapter exists only after start(), so a banner that was never started is not set
        // turning.
        if (viewPager.getAdapter() != null) {
            handler.removeCallbacks(autoPlayTask);
            handler.postDelayed(autoPlayTask, DELAY_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(autoPlayTask);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, which lets destroyItem cast the key back to
            // a View.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = imageLoader.createImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), imageUrls.get(position), imageView);
            // The listener is read at click time, so one set after start() still gets clicks; with
            // none set, clicks are ignored.
            imageView.setOnClickListener(v -> {
                if (onBannerListener != null) {
                    onBannerListener.OnBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
