/*
 * Draws a live volume waveform as one thin vertical line per recorded sample, and draws numbered
 * markers over the waveform. Volume values come in through onVolumeChange, but only between
 * start() and stop(); each value is turned into a line height and put at the front of mList.
 * onDraw walks mList from mOffset on and places line i at calLen(i - mPlaybackPos), so the newest
 * sample sits at the left edge. addTag records the list size at tagging time, and onDraw turns
 * that size back into the same x position as the sample it marks.
 */
package com.sq.tool.record.ui.view.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sq.tool.record.tool.TimeTool;
import com.sq.tool.record.ui.activity.core.tool.AudioTimeFormatUtil;
import com.sq.tool.record.ui.toast.ToastUtils;
import com.sq.tool.record.ui.util.DensityUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoiceLineWaveView extends View {

    private String tag = "VoiceLineWaveView";

    private final static String TAG_INFO = "tag_info";
    private final static String TAG_POS = "tag_position";
    private final static String TAG_TIME = "tag_time";

    private Paint mTagPaint;//标记画笔
    /**
     * Shifts every sample line and every tag left by this many columns; nothing in this class
     * assigns it, so it stays 0.
     */
    private int mPlaybackPos;//左
    private Context mContext;
    protected int mPerViewWidth;//线宽度
    protected int mPerViewDistance = 5;//间隔宽度
    protected int mPerViewHeight;//视图高度
    private String mTagColor = "#1675FE";//标记线颜色
    private float mRingRadius = 7;//标记环半径
    private int buttomPadding = 15;//音频视图距离底部的距离
    private float mInnerCircleRadius = 3;//镂空圆
    private Paint mMoveTagPaint;//移动标记画笔
    protected Paint mPerViewPaint;//画笔


    /**
     * 预置的占位数据个数
     */
    protected int mViewCount = 0;
    /**
     * Index in mList of the first sample drawn; samples before it are skipped, which scrolls the
     * waveform back in time.
     */
    private int mOffset;//偏移量

    /**
     * 是否绘制移动标记
     */
    private boolean isDrawMoveTag;
    protected boolean mStarting = false;
    private long moveTagPos;//移动锚点的位置
    protected int mTimeDelay;
    protected int mVoiceDbRange;
    private int middlepos;
    private long alltime;
    private boolean isShowTime;
    protected EnVoiceType mVoiceType;
    protected SecureRandom mRandom;
    /**
     * Line heights with the newest sample at index 0; the last mViewCount entries are placeholders
     * of value 1 added in initData.
     */
    protected List<Short> mList;
    protected boolean mChanged;

    protected int mMaxVolume;

    protected int mMinVolume;

    protected float mDefaultMaxVolume = 75;
    /**
     * Pixels per volume unit: dp1 at start, so a value of 10 is 10dp tall, and reduced when a
     * louder sample raises mMaxVolume.
     */
    private float mScale;

    private float dp1 = 2;
    /**
     * Each map holds three strings: the mList size when the tag was added, its 1-based label and
     * its time value.
     */
    List<HashMap<String, String>> tagList = new ArrayList<>();

    public enum EnVoiceType {
        DEFAULT, RECORD_AND_TRANSLATE, RECODER
    }

    public VoiceLineWaveView(Context context) {
        super(context);
        mMaxVolume = (int) mDefaultMaxVolume;
        mMinVolume = 0;
        mVoiceDbRange = mMaxVolume - mMinVolume;
        mTimeDelay = 20;
        mVoiceType = EnVoiceType.DEFAULT;
        mChanged = true;
        mScale = 1;
        isTagTouch = false;
        initDrawDataConfig(context);
    }

    public VoiceLineWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxVolume = (int) mDefaultMaxVolume;
        mMinVolume = 0;
        mVoiceDbRange = mMaxVolume - mMinVolume;
        mTimeDelay = 20;
        mVoiceType = EnVoiceType.DEFAULT;
        mChanged = true;
        mScale = 1;
        isTagTouch = false;
        initDrawDataConfig(context);
    }

    public VoiceLineWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxVolume = (int) mDefaultMaxVolume;
        mMinVolume = 0;
        mVoiceDbRange = mMaxVolume - mMinVolume;
        mTimeDelay = 20;
        mVoiceType = EnVoiceType.DEFAULT;
        mChanged = true;
        mScale = 1;
        isTagTouch = false;
        initDrawDataConfig(context);
    }

    /**
     * 初始化绘制画笔
     *
     * @param context
     */
    private void initDrawDataConfig(Context context) {
        this.mContext = context;
        mPerViewPaint = new Paint();
        mTagPaint = new Paint();
        mTagPaint.setColor(Color.parseColor("#73ACFE"));
        mTagPaint.setAntiAlias(true);
        mTagPaint.setStyle(Paint.Style.FILL);
        mTagPaint.setStrokeWidth(DensityUtil.dp2px(mContext, 1.5f));
        mMoveTagPaint = new Paint();
        mMoveTagPaint.setTextSize(7);
        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setAntiAlias(true);
        mMoveTagPaint.setStyle(Paint.Style.FILL);
        //竖状显示
        mPerViewWidth = DensityUtil.dp2px(mContext, .5f);//线宽度
        mPerViewDistance = DensityUtil.dp2px(mContext, 0);//线间隔
        mPerViewPaint.setColor(Color.parseColor("#6292FF"));
        mPerViewPaint.setAntiAlias(true);
        mPerViewPaint.setStrokeWidth(mPerViewWidth);
        mPerViewPaint.setStyle(Paint.Style.FILL);
        // Runs last because initData converts mInnerCircleRadius and buttomPadding from dp to px
        // in place, so calling it twice would scale them twice.
        initData(context);
    }


    /**
     * 初始化默认值
     *
     * @param context
     */
    private void initData(Context context) {
        mVoiceDbRange = mMaxVolume - mMinVolume;
        dp1 = DensityUtil.dp2px(context, 1);
        // dp1 is kept separately because onVolumeChangeDefault rebuilds mScale from it whenever
        // the ceiling changes.
        mScale = dp1;

        setVoiceType(EnVoiceType.DEFAULT);
        mRandom = new SecureRandom();
        mList = new ArrayList<Short>(mViewCount);
        // A ring radius of 0 means mPerViewHeight in onLayout equals the full view height.
        mRingRadius = DensityUtil.dp2px(context, 0);
        mInnerCircleRadius = DensityUtil.dp2px(context, mInnerCircleRadius);
        buttomPadding = DensityUtil.dp2px(context, buttomPadding);
        for (int i = 0; i < mViewCount; ++i) {
            mList.add((short) 1);
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout, so the paint setup below replaces the line colour set in
        // initDrawDataConfig, and the volume ceiling returns to 75 while mScale keeps its last
        // value.
        mPerViewHeight = (int) (getHeight() - mRingRadius);
        //竖状显示
        mPerViewWidth = DensityUtil.dp2px(mContext, .5f);//线宽度
        mPerViewDistance = DensityUtil.dp2px(mContext, 0);//线间隔
        mPerViewPaint.setColor(Color.parseColor("#0F6EFF"));
        mPerViewPaint.setAntiAlias(true);
        mPerViewPaint.setStrokeWidth(mPerViewWidth);
        mPerViewPaint.setStyle(Paint.Style.FILL);
        mMaxVolume = 75;
        mVoiceDbRange = mMaxVolume - mMinVolume;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制线
        long maxCount = mList.size() - mOffset;
        for (int i = 0; i < maxCount; i++) {
            if ((mOffset + i) >= 0) {
                float scalhigh = mList.get(mOffset + i) * mScale;
                float startY = (mPerViewHeight - scalhigh) / 2F;
                float stopY = mPerViewHeight - startY;
                // Real samples are always drawn, while the placeholder tail is drawn only at even
                // i, which thins it to every other column.
                if ((mOffset + i) < (mList.size() - mViewCount) || i % 2 == 0) {
                    canvas.drawLine(calLen(i - mPlaybackPos), startY, calLen(i - mPlaybackPos), stopY, mPerViewPaint);
                }
            }
        }
        //绘制标记
                for (int i = 0; i < tagList.size(); i++) {
                    // A tag added when the list held P samples marks the sample that is now at
                    // index size - P, because newer samples have since been put in front of it.
                    // For example, P = 100 and 30 more samples give index 30, and with offset 0
                    // the tag lands on column 30.
                    long posTag = maxCount - Integer.parseInt(tagList.get(i).get(TAG_POS)) - mPlaybackPos;
                    // Same formula as calLen(posTag), so the tag line falls exactly on the sample
                    // line it marks: (30 - 1) * width for the example above.
                    long left = (posTag - 1) * mPerViewWidth + posTag * mPerViewDistance;
                    // Reset on every pass because the label text step below leaves the paint
                    // white.
                    mTagPaint.setColor(Color.parseColor("#FF73ACFE"));
                    //绘制标记线
                    canvas.drawLine(left, 0, left, mPerViewHeight, mTagPaint);
                    String text = tagList.get(i).get(TAG_INFO);
                    // The badge width is measured before the 8dp text size is set, so on the first
                    // tag of the first draw it uses the paint's earlier text size.
                    float width = mTagPaint.measureText(text);
                    RectF rectF = new RectF(left, 0, left + width + DensityUtil.dp2px(mContext, 3) * 2, DensityUtil.dp2px(mContext, 10));
                    canvas.drawRoundRect(rectF, 1, 1, mTagPaint);
                    mTagPaint.setTextSize(DensityUtil.dp2px(mContext, 8));
                    mTagPaint.setColor(Color.WHITE);
                    canvas.drawText(text, left + DensityUtil.dp2px(mContext, 3), DensityUtil.dp2px(mContext, 8), mTagPaint);

                }

    }

    private long calLen(long count) {
        // Gives the x position of column count; with a spacing of 0 this is (count - 1) * line
        // width, so column 0 falls one line width left of the edge.
        return (count - 1) * mPerViewWidth + count * mPerViewDistance;
    }

    /**
     * 绘制移动标记
     *
     * @param canvas
     * @param x      线坐标
     * @param y
     * @param time   时间
     */
    private void drawMoveTag(Canvas canvas, int x, int y, int time) {
        //竖着绘制标记线
        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setStrokeWidth(DensityUtil.dp2px(mContext, 1.5f));
        // Stops the line at the top of the ring, so the line does not show through the circle
        // drawn at (x, y).
        canvas.drawLine(x, 0, x, y - mRingRadius, mMoveTagPaint);
        canvas.drawCircle(x, y, mRingRadius, mMoveTagPaint);
        mMoveTagPaint.setColor(Color.parseColor("#73ACFE"));
        canvas.drawCircle(x, y, mInnerCircleRadius, mMoveTagPaint);
        if (isShowTime) {
            // time is in seconds and is multiplied by 1000 to give the milliseconds the formatter
            // expects.
            String drawTime = AudioTimeFormatUtil.formatDurationMillionSecond(time * 1000);
            //绘制左上角时间
            mMoveTagPaint.setStyle(Paint.Style.FILL);
            mMoveTagPaint.setColor(Color.parseColor(mTagColor));
            canvas.drawRoundRect(new RectF(x - DensityUtil.dp2px(mContext, 20), 0, x + DensityUtil.dp2px(mContext, 20), DensityUtil.dp2px(mContext, 13)), 1, 1, mMoveTagPaint);
            mMoveTagPaint.setTextSize(DensityUtil.dp2px(mContext, 10));
            mMoveTagPaint.setColor(Color.WHITE);
            canvas.drawText(drawTime, x - (float) (mMoveTagPaint.measureText(drawTime) * 0.5), DensityUtil.dp2px(mContext, 10), mMoveTagPaint);
        }

    }

    /**
     * 添加标记
     *
     * @param time
     */
    public void addTag(long time) {
        HashMap<String, String> map = new HashMap<>();
        if (tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                String str = TimeTool.formatDurationMillionSecond2(time);
                // Duplicates are found by comparing formatted times rather than raw values, so two
                // times that format to the same text count as one spot; any match shows a toast
                // and adds nothing.
                long aLong = Long.parseLong(tagList.get(i).get(TAG_TIME));
                String format = TimeTool.formatDurationMillionSecond2(aLong);
                if (str.equals(format)) {
                    ToastUtils.showSingleToast(mContext, "该位置已有标记");
                    return;
                } else {
                    // The stored position is the current sample count, which onDraw later turns
                    // back into a column; the label is the next sequence number.
                    map.put(TAG_POS, "" + (mList.size() + mViewCount));
                    map.put(TAG_INFO, "" + (tagList.size() + 1));
                    map.put(TAG_TIME, String.valueOf(time));
                    ToastUtils.showSingleToast(mContext, "标记成功");
                }
            }
        } else {
            map.put(TAG_POS, "" + (mList.size() + mViewCount));
            map.put(TAG_INFO, "" + (tagList.size() + 1));
            map.put(TAG_TIME, String.valueOf(time));
            ToastUtils.showSingleToast(mContext, "标记成功");
        }
        tagList.add(map);
        invalidate();
    }

    public List<HashMap<String, String>> getTags() {
        return tagList;
    }

    public List<Short> getVoiceVolum() {
        List<Short> mData = null;
        // Returns null when only placeholders exist; otherwise it returns a subList view of mList
        // without the placeholder tail, not a copy.
        if (mList.size() > mViewCount) {
            mData = mList.subList(0, mList.size() - mViewCount);
        }
        return mData;
    }


    private boolean isTagTouch;//是否拖拽标记

    /**
     * 声音变化
     *
     * @param db
     */
    public void onVolumeChange(double db) {
        // Values that arrive while stopped are dropped and cause no redraw.
        if (!mStarting) {
            return;
        }
        onVolumeChangeDefault(db);
        invalidate();
    }

    private void onVolumeChangeDefault(double db) {

        // Volume is measured above mMinVolume and never goes below 0.
        double drawSound = db <= mMinVolume ? 0 : db - mMinVolume;
        // A louder sample raises the ceiling, capped at three times the default, and shrinks all
        // lines. For example, 150 sets mMaxVolume to 150 and mScale to 75/150 * dp1, so every line
        // is drawn at half height.
        if (drawSound > mMaxVolume && mMaxVolume > 0) {
            if (drawSound > (mDefaultMaxVolume * 3)) {
                drawSound = (int) (mDefaultMaxVolume * 3);
            }
            mMaxVolume = (int) drawSound;
            mScale = (mDefaultMaxVolume / mMaxVolume) * dp1;
        }
        // Clamped to at least 1 so that silence still draws a one-unit line.
        short drawDb = (short) drawSound;
        if (drawDb < 1) {
            drawDb = 1;
        }
        if (mStarting) {
            if (mChanged) {
                // New samples go to index 0, which onDraw shows as the leftmost column; the modulo
                // keeps the value within short range.
                mList.add(0, (short) ((drawDb) % 32767));
            } else {
                // When mChanged is cleared, the value gets 0–24 of random jitter added.
                mList.add(0, (short) ((drawDb + mRandom.nextInt(25)) % 32767));
            }
            mChanged = false;
        }
        // Set again after every sample, so the next call adds its value without jitter unless
        // mChanged is cleared in between.
        mChanged = true;
    }

    public void setVoiceType(EnVoiceType mVoiceType) {
        this.mVoiceType = mVoiceType;
    }

    /**
     * 开始
     */
    public void start() {
        mStarting = true;
    }

    /**
     * 停止
     */
    public void stop() {
        mStarting = false;
    }

    /**
     * 是否显示标记
     */
    public void setShowTag(boolean b) {
        isDrawMoveTag = b;
    }

    /**
     * 设置偏移量
     *
     * @param moveOffset
     */
    public void setMoveOffset(int moveOffset) {
        // Takes effect on the next draw only; the method does not call invalidate.
        this.mOffset = moveOffset;
    }


    /**
     * 音频总时长
     *
     * @param time
     */
    public void setAudioAllTime(long time) {
        this.alltime = time;
    }


}
