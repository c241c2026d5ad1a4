/*
 * Audio trim selector: a waveform bitmap sits between left and right insets, two child handles
 * (ids iv_start, iv_end) are dragged to bound the selection, and a yellow vertical line marks
 * playback. A handle touch turns the finger's raw x into a translation and a fraction of
 * wavesWidth, clamped to [0,1]. That fraction is stored in startProgress or endProgress and
 * forwarded to the AudioSelectListener. onDraw reads both translations to paint the borders and
 * translucent masks outside the selection. Handles and wavesWidth are set up in initSelectView,
 * which runs 10 ms after construction or at the first draw, whichever comes first.
 */
package com.sq.tool.record.moudle.ui.view.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.tool.ScreenMgr;

public class ClipsFrameLayout extends FrameLayout {
    
    private AudioSelectListener mAudioSelectListener;
    private ImageView mIvStart;
    private ImageView mIvEnd;
    private Paint mWavePaint;
    private Paint mPlayingPaint;
    private Paint mRectSelectPaint;
    private Paint mMastPaint;
    /**
     * Pixel inset before the waveform, overwritten with 30dp in initView; the waveform, left mask
     * and playback line all start at this x.
     */
    private int mLeftSelectWidth = 10;
    private int mRightSelectWidth = 10;
    /**
     * Pixel offset of the playback line from the waveform's left edge; only setPlayingProgress
     * recomputes it, so it stays 0 until that is called.
     */
    private float mPlayingPosition = 0;
    private float mPlayingProgress = 0.5f;
    /**
     * Waveform span: view width minus both insets, e.g. 1080 - 90 - 90 = 900 px at 3x density. It
     * is fixed at the width seen when initSelectView runs.
     */
    private float wavesWidth = 0;
    private int mMastRadius = 20;
    private float[] mSmoothedGains;
    private Bitmap waveBg;

    private String tag = ClipsFrameLayout.class.getSimpleName();
    
    public ClipsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }
    
    public ClipsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }
    
    public ClipsFrameLayout(@NonNull Context context) {
        this(context, null);
    }
    
    private void initView(Context context) {
        waveBg = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_wave);
        // A ViewGroup skips onDraw by default; without this the waveform, masks and playback line
        // would not appear.
        setWillNotDraw(false);
        // 设置默认显示的样式
    
        mMastRadius = ScreenMgr.dp2px(getContext(), 5);
        int mSelectStrokeWidth = ScreenMgr.dp2px(getContext(), 2);
        int mPlayingStrokeWidth = ScreenMgr.dp2px(getContext(), 2);
    
        mWavePaint = new Paint();
        mWavePaint.setColor(Color.parseColor("#007CFF"));
        mWavePaint.setStrokeWidth(0);
        mWavePaint.setAntiAlias(false);
    
        mPlayingPaint = new Paint();
        mPlayingPaint.setColor(Color.parseColor("#FFDC2A"));
        mPlayingPaint.setStrokeWidth(mPlayingStrokeWidth);
        mPlayingPaint.setAntiAlias(false);
    
        mMastPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 防锯齿
        mMastPaint.setColor(Color.BLACK); // 前端rect颜色
        mMastPaint.setStyle(Paint.Style.FILL); // 实心填充
        mMastPaint.setAlpha(100);
    
        mRectSelectPaint = new Paint();
        mRectSelectPaint.setColor(Color.parseColor("#007CFF"));
        mRectSelectPaint.setStrokeWidth(mSelectStrokeWidth);
        mRectSelectPaint.setAntiAlias(false);
        mLeftSelectWidth = ScreenMgr.dp2px(getContext(), 30);
        mRightSelectWidth = ScreenMgr.dp2px(getContext(), 30);

        // Deferred so the inflated children can be found by id after construction; onDraw calls
        // initSelectView itself if drawing happens first.
        postDelayed(() -> initSelectView(), 10);  // 延迟10ms后初始化选择控件
    }
    
    /**
     * Requires children with ids iv_start and iv_end, since the listener setup dereferences both.
     */
    private void initSelectView() {
        mIvStart = findViewById(R.id.iv_start);
        mIvEnd = findViewById(R.id.iv_end);
        wavesWidth = getWidth() - mLeftSelectWidth - mRightSelectWidth;
        initInStart();
        initInEnd();
        this.invalidate();
    }
    
    /**
     * 按下拖动左边的时间线，不能超过右边时间线
     */
    private void initInStart() {
        mIvStart.setOnTouchListener((view, ev) -> {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    // Offset from the waveform start. Example: rawX 300, inset 90 and getLeft() 0
                    // give x = 210 and progress 210 / 900 ≈ 0.233.
                    float x = ev.getRawX() - ((float) mLeftSelectWidth + getLeft());
                    if (x < 0) {
                        onSelectStartTime(0);
                        mIvStart.setTranslationX(0);
                        this.invalidate();
                        break;
                    }
                    // Past the end handle, the start handle is parked at the end handle's
                    // translation minus the inset and reports the current endProgress, which
                    // collapses the selection to zero length.
                    if (x > (mIvEnd.getTranslationX() - ((float) mLeftSelectWidth + getLeft()))) { // 可以滑动到mIvEnd相同位置
                        onSelectStartTime(endProgress);
                        mIvStart.setTranslationX(mIvEnd.getTranslationX() - mLeftSelectWidth);
                        this.invalidate();
                        break;
                    }
                    mIvStart.setTranslationX(x);
                    // Start progress is measured against wavesWidth. End progress below is also
                    // measured against wavesWidth, from the waveform's left edge.
                    onSelectStartTime(x / wavesWidth);
                    this.invalidate();
                    break;
            }
            // Consuming every event keeps the move stream coming to this handle.
            return true;
        });
    }
    
    /**
     * 按下拖动右边的时间线，不能小于左边时间线
     */
    private void initInEnd() {
        mIvEnd.setOnTouchListener((view, ev) -> {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Like the start handle, this offset removes getLeft(). Only ACTION_MOVE is
                    // handled here, while the start handle also reacts to ACTION_UP.
                    float x = ev.getRawX() - getLeft() - mRightSelectWidth;
                    // At or beyond the right inset, the end handle is pinned at width minus inset
                    // and reports 1.
                    if (x >= getWidth() - mRightSelectWidth) {
                        onSelectEndTime(1f);
                        mIvEnd.setTranslationX(getWidth() - mRightSelectWidth);
                        this.invalidate();
                        break;
                    }
                    // Overlap test on the raw position. On overlap the end handle sits one inset
                    // to the right of the start handle and reports the current startProgress.
                    if (ev.getRawX() - getLeft() < (mIvStart.getTranslationX() + mLeftSelectWidth + mRightSelectWidth)) {
                        onSelectEndTime(startProgress);
                        mIvEnd.setTranslationX(mIvStart.getTranslationX() + mLeftSelectWidth);
                        this.invalidate();
                        break;
                    }
                    mIvEnd.setTranslationX(x);
                    // Example: rawX 700, getLeft() 0 and inset 90 give x = 610, translation 610
                    // and progress (610 - 90) / 900 ≈ 0.578.
                    onSelectEndTime((x - mLeftSelectWidth) / wavesWidth);
                    this.invalidate();
                    break;
            }
            return true;
        });
        mIvEnd.setTranslationX(getWidth() - mRightSelectWidth);
    }

    public void setAudioSelectListener(AudioSelectListener clipListener) {
        this.mAudioSelectListener = clipListener;
    }
    
    /**
     * Restores the full selection and notifies the listener with 0 and 1. Both handles are
     * dereferenced, so initSelectView must have run first.
     */
    public void cancelChanges() {
        mIvStart.setTranslationX(0);
        mIvEnd.setTranslationX(getWidth() - mRightSelectWidth);
        onSelectStartTime(0f);
        onSelectEndTime(1f);
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mIvStart == null) {
            initSelectView();
        }

        int width = getWidth();
        int height = getHeight();

        // The selection runs from the start handle's translation plus the inset to the end
        // handle's translation; the borders and masks use these two x values.
        int startX = (int) (mIvStart.getTranslationX() + mLeftSelectWidth);
        int endX = (int) mIvEnd.getTranslationX();
        canvas.drawBitmap(waveBg, mLeftSelectWidth, (height - waveBg.getHeight())/2, new Paint());
        canvas.drawLine(startX, 0, endX, 0, mRectSelectPaint); // 上边框
        canvas.drawLine(startX, height - 1, endX, height - 1, mRectSelectPaint); // 下边框

        // Masks cover the waveform from its left edge to startX, and from endX to the right inset.
        canvas.drawRoundRect(mLeftSelectWidth, 0, startX, height - 1, mMastRadius, mMastRadius, mMastPaint);
        canvas.drawRoundRect(endX, 0, width - mRightSelectWidth, height - 1, mMastRadius, mMastRadius, mMastPaint);
        canvas.drawLine(mLeftSelectWidth + mPlayingPosition, 0, mLeftSelectWidth + mPlayingPosition, height, mPlayingPaint); // 绘制播放竖线
    }

    /**
     * Clamps to [0,1] and maps onto wavesWidth. With 900 px, 0.5 gives 450, drawn at 450 + inset;
     * 1.3 becomes 1.
     */
    public void setPlayingProgress(float progress) {
        if (progress <= 0) {
            mPlayingProgress = 0;
        } else if (progress >= 1) {
            mPlayingProgress = 1;
        } else {
            mPlayingProgress = progress;
        }
        mPlayingPosition = wavesWidth * mPlayingProgress;
        this.invalidate();
    }

    public float getPlayingProgress() {
        return mPlayingProgress;
    }

    /**
     * Last clamped values sent to the listener; when the handles collide, each snaps to the
     * other's stored value.
     */
    private float startProgress;
    private float endProgress = 1;
    /**
     * Clamps, stores, then notifies, so the field already holds the new value while the listener
     * runs.
     */
    private void onSelectStartTime(float startProgress) {
        if (startProgress > 1) {
            startProgress = 1;
        } else if (startProgress < 0) {
            startProgress = 0;
        }
        this.startProgress = startProgress;
        if (mAudioSelectListener != null) {
            mAudioSelectListener.onSelectStartTime(startProgress);
        }
    }

    private void onSelectEndTime(float endProgress) {
        if (endProgress > 1) {
            endProgress = 1;
        } else if (endProgress < 0) {
            endProgress = 0;
        }
        this.endProgress = endProgress;
        if (mAudioSelectListener != null) {
            mAudioSelectListener.onSelectEndTime(endProgress);
        }
    }

    public interface AudioSelectListener {
        // 当选择进度更新时
        void onSelectStartTime(float startProgress);
        void onSelectEndTime(float endProgress);
        void onSeekAudio(float seekProgress);
    }
}
