/*
 * Draws a scrolling recording waveform as vertical bars, one per volume sample, with an optional
 * movable marker that shows an elapsed time. Samples come in through onVolumeChange only after
 * start(), and each is inserted at the front of mList, so the newest bar is drawn furthest left.
 * mList always ends with mViewCount placeholder samples of height 1, which keep the strip filled
 * before any recording exists. Touch drags change mOffset, which onDraw uses to shift the bars;
 * drags near the bottom edge move the marker instead. Each change triggers invalidate() and, if a
 * listener is set, reports the scroll fraction to it.
 */
package com.sq.tool.record.moudle.ui.view.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.sq.tool.record.moudle.tool.ScreenMgr;
import com.sq.tool.record.moudle.ui.util.time.AudioTimeFormatUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description : 录音波形图.
 */
public class VoiceLineWaveView extends View {
    private String tag = "VoiceLineWaveView";
    private static final String TAG_POS = "tag_position";//定位线开始位置
    private static final String TAG_INFO = "tag_info";//定位线内容

    protected int mPerViewHeight; // 整个view的高度(每个音条view的高度都是该高度)
    protected int mPerViewWidth; // 每个view的宽度
    protected int mPerViewDistance = 5; // 每个view之间的距离
    protected Paint mPerViewPaint;  // 画笔
    private Paint mTagPaint;  //定位线画笔
    private String mTagColor = "#1675FE";
    private Paint mMoveTagPaint;  //移动定位线画笔
    private Context mContext;
    private float mRingRadius = 7f;
    private int buttomPadding = 15;
    private float mInnerCircleRadius = 3;

    protected SecureRandom mRandom; // 随机值
    /**
     * Newest sample at index 0; the last mViewCount entries are placeholders added by initData.
     */
    protected List<Short> mList; // 数据源
    /**
     * Number of placeholder samples kept at the tail of mList; trap, onDraw and getVoiceVolum
     * subtract it to get the recorded count.
     */
    protected int mViewCount = 900; // 显示的音频条的个数
    protected boolean mStarting = false; // 初始化 view,比如start开始录音,hasData数据加载完毕等
    protected float mDefaultMaxVolume = 75;
    protected int mMaxVolume = 75, mMinVolume, mVoiceDbRange;
    protected int mTimeDelay;
    protected EnVoiceType mVoiceType = EnVoiceType.DEFAULT;
    protected boolean mChanged = true;// ，用于平滑度显示,即使解析器目前没有音频数据
    /**
     * Each entry maps TAG_POS to an integer string and TAG_INFO to its label; onDraw parses
     * TAG_POS on every frame.
     */
    List<HashMap<String, String>> tagList = new ArrayList<>();//定位线集合
    private float mTouchStart;
    private int mTouchInitialOffset;
    private int mPlaybackPos;
    /**
     * Scroll position, kept by trap between -(recorded count) and 0; a more negative value shifts
     * the bars further right.
     */
    private int mOffset;
    private float dp1 = 2;
    private boolean isDrawMoveTag, isCanScroll;
    private boolean isShowTime;
    /**
     * X pixel of the marker; while the user drags the marker it is set from the touch point,
     * otherwise onDraw sets it.
     */
    private long moveTagPos;//航标移动位置
    private long alltime;//音频总时长
    private int middlepos;//音频试图中间位置
    private OnTouchScrollListener onTouchScrollListener;

    /**
     * Receives a scroll fraction in 0..1, computed as |mOffset| divided by the recorded sample
     * count.
     */
    public interface OnTouchScrollListener {
        void onTouchOffset(float mLineTrapOffset);
    }

    public enum EnVoiceType {
        DEFAULT,
        RECORD_AND_TRANSLATE,
        RECODER,
    }

    public VoiceLineWaveView(Context context,
                             AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawDataConfig(context);
    }

    public VoiceLineWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawDataConfig(context);
    }

    public VoiceLineWaveView(Context context) {
        super(context);
        initDrawDataConfig(context);
    }

    private void initDrawDataConfig(Context context) {
        mContext = context;
        mPerViewPaint = new Paint();
        mTagPaint = new Paint();
        mTagPaint.setColor(Color.parseColor("#73ACFE"));
        mTagPaint.setAntiAlias(true);
        mTagPaint.setStyle(Paint.Style.FILL);
        mTagPaint.setStrokeWidth(ScreenMgr.dp2px(mContext, 1.5f));
        mMoveTagPaint = new Paint();
        mMoveTagPaint.setTextSize(7);
        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setAntiAlias(true);
        mMoveTagPaint.setStyle(Paint.Style.FILL);
        mPerViewWidth = ScreenMgr.dp2px(mContext, 0.5f);
        mPerViewDistance = ScreenMgr.dp2px(mContext, 0);
        mPerViewPaint.setColor(Color.parseColor("#6292FF"));
        mPerViewPaint.setAntiAlias(true);
        mPerViewPaint.setStrokeWidth(mPerViewWidth);
        mPerViewPaint.setStyle(Paint.Style.FILL);
        initData(context);
        initAction();
    }

    private void initAction() {
        setFocusable(false);
        setOnTouchListener((v, event) -> {
            // 如果可以滑动,才处理事件
            if (!isCanScroll) {
                return false;
            }
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    Log.d(tag, "ACTION_DOWN " + event.getX() + "-" + event.getY());
                    // Only touches above the bottom band of height buttomPadding start a scroll;
                    // touches in that band are left to moveAction for dragging the marker.
                    if(event.getY()<getMeasuredHeight()-buttomPadding) {
                        mTouchStart = event.getX();
                        mTouchInitialOffset = mOffset;
                    }
                    // The marker's time bubble is shown only while a finger is down, and is hidden
                    // again on UP or on any other action.
                    isShowTime = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveAction(event);
                    break;
                case MotionEvent.ACTION_UP:
                    isShowTime = false;
                    isTagTouch = false;
                    break;
                default:
                    isShowTime = false;
                    break;
            }
            return true;
        });
    }

    private void moveAction(MotionEvent event) {
        if(event.getY()<getMeasuredHeight()-buttomPadding) {
            // Dragging right makes the offset more negative. For example, start x 300, current x
            // 340 and initial offset -10 give trap(-50).
            mOffset = trap((int) (mTouchInitialOffset +
                    (mTouchStart - event.getX())));
        }else if(event.getX()<=calLen(mList.size() - mViewCount - mPlaybackPos)){
            isTagTouch = true;
            moveTagPos = (long)event.getX();
        }
        Log.d(tag, "onFling " + mOffset);
        if (onTouchScrollListener != null) {
            float mLineTrapOffset = (float) Math.abs(mOffset) / (float) (mList.size() - mViewCount);
            onTouchScrollListener.onTouchOffset(mLineTrapOffset);
        }
        invalidate();
    }

    private float mScale = 1;
    private boolean isTagTouch = false;

    /**
     * mScale and dp1 both start as 1 dp in pixels, so a sample value becomes that many dp of bar
     * height until onVolumeChangeDefault rescales.
     */
    private void initData(Context context) {
        mMinVolume = 0;
        mVoiceDbRange = mMaxVolume - mMinVolume;
        mScale = dp1 = ScreenMgr.dp2px(context, 1);
        mTimeDelay = 20;
        setVoiceType(EnVoiceType.DEFAULT);
        mRandom = new SecureRandom();
        mList = new ArrayList<>(mViewCount);
        mRingRadius = ScreenMgr.dp2px(context, 0);
        mInnerCircleRadius = ScreenMgr.dp2px(context, mInnerCircleRadius);
        buttomPadding = ScreenMgr.dp2px(context, buttomPadding);
        // Seeds the placeholder tail, so mList is never shorter than mViewCount.
        for (int i = 0; i < mViewCount; i++) {
            mList.add((short) 1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bars use the full view height minus the ring radius, so the marker's bottom circle fits
        // below them.
        mPerViewHeight = (int) (getHeight() - mRingRadius);
        // 最小1单位
        mPerViewWidth = ScreenMgr.dp2px(mContext, 0.5f);
        // 0个单位
        mPerViewDistance = ScreenMgr.dp2px(mContext, 0);
        mPerViewPaint.setColor(Color.parseColor("#6292FF"));
        mPerViewPaint.setAntiAlias(true);
        mPerViewPaint.setStrokeWidth(mPerViewWidth);
        mPerViewPaint.setStyle(Paint.Style.FILL);
        // Each layout pass resets the adaptive maximum to 75, but it does not reset mScale.
        mMaxVolume = 75;
        mVoiceDbRange = mMaxVolume - mMinVolume;
        Log.d(tag, "mPerViewHeight:" + mPerViewHeight + " mPerViewWidth:" + mPerViewWidth + " " +
                "mPerViewDistance:" + mPerViewDistance);
    }

    /**
     * Clamps a scroll offset to [-(size - mViewCount), 0]. For example, with 1000 samples, maxTrap
     * is 100, so 20 becomes 0 and -150 becomes -100.
     */
    private int trap(int offset) {
        final int maxTrap = mList.size() - mViewCount;

        // Keep the offset within the recorded range
        if (offset > 0) {
            // Left side
            offset = 0;
        } else if (maxTrap + offset < 0) {
            // Right side
            offset = -maxTrap;
        }

        return offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With offset -k, the loop runs k extra iterations that are skipped, so sample index 0
        // lands at bar position k.
        long lineCount = (mList.size() - mOffset);
        //画音条
        for (int i = 0; i < lineCount; i++) {
            if (mOffset + i < 0) {
                continue;
            }
            float per = mList.get(mOffset + i) * mScale;
            float y1 = (mPerViewHeight - per) / 2;
            float y2 = mPerViewHeight - y1;
            int count = i;

            // 占位的viewCount个音条只隔一条绘制
            if (mOffset + i < mList.size() - mViewCount || count % 2 == 0) {
                // Recorded samples are all drawn, but placeholder samples are drawn only on even
                // positions, which thins the empty part of the strip.
                canvas.drawLine(calLen(count - mPlaybackPos), y1, calLen(count - mPlaybackPos), y2, mPerViewPaint);
            }
        }
        //画定位线
        for (int i = 0; i < tagList.size(); i++) {
            // The tag position counts back from the end of the list, so a tag stays at the same
            // sample as new samples are inserted at the front.
            long tagIndex = lineCount - Integer.parseInt(tagList.get(i).get(TAG_POS)) - mPlaybackPos;
            long x1 = calLen(tagIndex);
            mTagPaint.setColor(Color.parseColor("#FF73ACFE"));
            canvas.drawLine(x1, 0, x1, mPerViewHeight, mTagPaint);
            String tag = tagList.get(i).get(TAG_INFO);
            float textWidth = mTagPaint.measureText(tag);
            canvas.drawRoundRect(
                    new RectF(x1, 0, x1 + textWidth + ScreenMgr.dp2px(mContext, 3) * 2,
                            ScreenMgr.dp2px(mContext, 10)), 1, 1, mTagPaint);
            mTagPaint.setTextSize(ScreenMgr.dp2px(mContext, 8));
            mTagPaint.setColor(Color.WHITE);
            canvas.drawText(tag, x1 + ScreenMgr.dp2px(mContext, 3), ScreenMgr.dp2px(mContext, 8), mTagPaint);
        }
        if (isDrawMoveTag) {
            // x1 is the pixel just past the oldest recorded bar, i.e. the right edge of the
            // recording.
            long x1 = calLen(lineCount - mViewCount - mPlaybackPos);
            int moveTime = 0;
            if (isTagTouch) {
                // Time is proportional to the distance left of x1. For example, alltime 60000, x1
                // 800 and marker 200 give 60000*600/800 = 45000.
                moveTime = (int)((alltime * (x1 - moveTagPos)) / x1);
            } else {
                // When the marker is not being dragged, it sits at the recording edge while that
                // edge is left of centre (time 0), and otherwise stays pinned to the view centre.
                moveTagPos = x1;
                middlepos = pixToIndex((getMeasuredWidth() / 2));
                if (x1 < getMeasuredWidth() / 2) {
                    moveTime = 0;
                } else {
                    moveTagPos = getMeasuredWidth() / 2;
                    moveTime = (int)((alltime * (x1 - moveTagPos)) / x1);
                }
            }
            drawMoveTag(canvas, (int) moveTagPos, mPerViewHeight, moveTime);
        }
    }


    /**
     * Like onVolumeChangeDefault but without rescaling: it multiplies v by 75, floors the result
     * at 1, and sets mChanged false so the next default update adds jitter.
     */
    private void updateVolumeData(double v) {
        if (mStarting) {
            double value = v * mDefaultMaxVolume;
            value = value < 1 ? 1 : value;
            mList.add(0, (short) (int) value);
            mChanged = false;
        }
    }

    /**
     * Converts a pixel position to a list index by dividing by the bar pitch and adding
     * mViewCount, mPlaybackPos and mOffset. It returns 0 when the pitch is 0, to avoid dividing by
     * zero.
     */
    private int pixToIndex(int offset) {
        return mPerViewWidth + mPerViewDistance != 0
                ? (offset + mPerViewWidth) / (mPerViewWidth + mPerViewDistance) + mViewCount + mPlaybackPos + mOffset : 0;
    }

    /**
     * X position of bar l. For example, with mPerViewWidth 2 and mPerViewDistance 0, calLen(10) =
     * 18, and calLen(0) is negative.
     */
    private long calLen(long l) {
        return ((l - 1) * mPerViewWidth + (l) * mPerViewDistance);
    }

    /**
     * Returns a subList view of the recorded samples, newest first, with the placeholders
     * excluded; it returns null when nothing has been recorded yet.
     */
    public List<Short> getVoiceVolum() {
        List<Short> subList = null;
        if (mList.size() > mViewCount) {
            subList = mList.subList(0, mList.size() - mViewCount);
        }
        return subList;
    }

    /**
     * Draws the marker line down to the ring, an outer and an inner circle at the bar bottom, and,
     * while touching, a centred time bubble.
     */
    private void drawMoveTag(Canvas canvas, int x, int y, int time) {
        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setStrokeWidth(ScreenMgr.dp2px(mContext, 1.5f));
        //画定位线
        canvas.drawLine(x, 0, x, y - mRingRadius, mMoveTagPaint);
        canvas.drawCircle(x, y, mRingRadius, mMoveTagPaint);
        mMoveTagPaint.setColor(Color.parseColor("#73ACFE"));
        canvas.drawCircle(x, y, mInnerCircleRadius, mMoveTagPaint);
        if(isShowTime){
            // The time is multiplied by 1000 before it is formatted.
            String difTime = AudioTimeFormatUtil.formatDurationMillionSecond(time*1000);
            mMoveTagPaint.setStyle(Paint.Style.FILL);
            mMoveTagPaint.setColor(Color.parseColor(mTagColor));
            float textWidth = ScreenMgr.dp2px(mContext, 20);
            canvas.drawRoundRect(
                    new RectF(x  - textWidth, 0, x+ textWidth,
                            ScreenMgr.dp2px(mContext, 13)), 1, 1, mMoveTagPaint);
            mMoveTagPaint.setTextSize(ScreenMgr.dp2px(mContext, 10));
            mMoveTagPaint.setColor(Color.WHITE);
            canvas.drawText(difTime, x  - (float)( mMoveTagPaint.measureText(difTime)*0.5), ScreenMgr.dp2px(mContext, 10), mMoveTagPaint);
        }
    }


    /**
     * 音量变化 ,使得view显示音量变化的图
     *
     * @param v 音量
     */
    public void onVolumeChange(double v) {
        if (!mStarting) {
            return;
        }
        onVolumeChangeDefault(v);
        invalidate();
    }

    /**
     * Subtracts the minimum and, if the result exceeds the current maximum, raises the maximum,
     * capped at 3×75 = 225. It then rescales bars: a value of 150 gives mScale = 75/150·dp1, i.e.
     * half height.
     */
    private void onVolumeChangeDefault(double v) {
        double value = v;
        if (v <= mMinVolume) {
            value = 0;
        } else {
            value = v - mMinVolume;
        }

        if (value > mMaxVolume && mMaxVolume > 0) {
            if (value > 3 * mDefaultMaxVolume) {
                value = (int) (3 * mDefaultMaxVolume);
            }
            mMaxVolume = (int) value;
            mScale = mDefaultMaxVolume / mMaxVolume * dp1;
            Log.d(tag, "onVolumeChangeDefault " + mScale + " mMaxVolume:" + mMaxVolume);
        }
        short value1 = (short) (value);
        // Samples below 1 are stored as 1, so every bar stays visible.
        if (value1 < 1) {
            value1 = 1;
        }

        if (mStarting) {
            if (mChanged) {
                mList.add(0, (short) (value1 % (Short.MAX_VALUE)));
            } else {
                // Adds 0–24 of random jitter. This branch runs only when mChanged was false on
                // entry, which only updateVolumeData leaves behind.
                mList.add(0, (short) (((value1 + mRandom.nextInt(25)) % Short.MAX_VALUE)));
            }
            mChanged = false;
        }
        // mChanged ends every call true, so consecutive onVolumeChange calls take the plain
        // branch.
        mChanged = true;
    }

    public void setVoiceType(EnVoiceType type) {
        mVoiceType = type;
    }


    public void start() {
        mStarting = true;
    }

    public void stop() {
        mStarting = false;
    }


    /**
     * Sets the offset directly without trap, so callers must keep it within the range trap allows.
     */
    public void setMoveOffset(int offset) {
        this.mOffset = offset;
    }

    /**
     * Total duration used to turn the marker position into a time; onDraw divides it
     * proportionally by the recording width.
     */
    public void setAudioAllTime(long allTimems) {
        this.alltime = allTimems;
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    public void setListener(OnTouchScrollListener listener) {
        this.onTouchScrollListener = listener;
    }

}
