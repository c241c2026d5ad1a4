/*
 * Draws a live recording waveform as vertical bars, with scrolling, numbered markers and a
 * draggable time cursor. Volume samples are pushed onto the front of a list that starts with a
 * fixed block of flat placeholder bars, so index 0 is always the newest sample and the recorded
 * part is the first size minus mViewCount entries. A horizontal offset, changed by touch drags or
 * by setCurPos, shifts which samples fall where when onDraw lays them out. Markers store the list
 * size at the moment they were added, and the cursor converts pixel positions into elapsed time
 * using the total duration set by setAudioAllTime.
 */
package com.sq.tool.record.moudle.ui.view.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sq.tool.record.moudle.tool.ScreenMgr;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.time.AudioTimeFormatUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 随机折线图自定义view
 */
public class VoiceLineTwoWaveView extends View {

    private String tag = "VoiceLineWaveView";
    protected int mPerViewHeight;//曲线高度不能超过这个值
    protected Paint mPerViewPaint;//画笔
    protected int mPerViewDistance = 5;//曲线之间的间距
    protected int mPerViewWidth;    //曲线宽度
    protected SecureRandom mRandom;//随机数
    protected List<Short> mList;//曲线数据存储
    private String mTagColor = "#1675FE";
    private float mRingRadius = 7;
    private int buttomPadding = 15;
    private float mInnerCircleRadius = 3;
    private Context mContext;
    protected int mViewCount = 900; // 每个界面可展示的柱状数量
    /**
     * Never positive: trap keeps touch-driven values between minus the recorded sample count and
     * 0, and a negative offset pushes every bar to the right by that many slots.
     */
    private int mOffset;//曲线起点偏移量
    protected boolean mStarting = false;
    protected float mDefaultMaxVolume = 75;//默认最大音量
    private float dp1 = 2;
    private int mPlaybackPos;
    protected int mMaxVolume;//最大音量
    protected int mMinVolume;//最小音量
    protected int mVoiceDbRange;//音量变化范围
    protected int mTimeDelay;//随机数时间间隔
    protected EnVoiceType mVoiceType;//音量类型
    /**
     * onVolumeChangeDefault sets this back to true on every exit, so its random-jitter branch runs
     * only after updateVolumeData has cleared it in between.
     */
    protected boolean mChanged;
    private float mTouchStart;
    /**
     * Offset captured on ACTION_DOWN; moveAction adds the finger's horizontal travel to it rather
     * than accumulating per event.
     */
    private int mTouchInitialOffset;
    private boolean isDrawMoveTag;
    private boolean isShowTime;
    /**
     * Cursor x position in pixels, either taken from the finger in the bottom band or recomputed
     * on each draw.
     */
    private long moveTagPos;
    private long alltime;

    /**
     * Each marker is a string map: TAG_POS holds mList.size() plus mViewCount at add time,
     * TAG_INFO its 1-based number, and TAG_TIME the raw time passed to addTag.
     */
    List<HashMap<String, String>> tagList = new ArrayList<>();

    /**
     * All three constructors set the volume range with mMinVolume still at 0 (so 75) before the
     * paints and the data are built.
     */
    public VoiceLineTwoWaveView(Context context) {
        super(context);
        mMaxVolume = (int) mDefaultMaxVolume;
        mVoiceDbRange = mMaxVolume - mMinVolume;
        mTimeDelay = 20;
        mVoiceType = EnVoiceType.DEFAULT;
        mChanged = true;
        initDrawDataConfig(context);
    }

    public VoiceLineTwoWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxVolume = (int) mDefaultMaxVolume;
        mVoiceDbRange = mMaxVolume - mMinVolume;
        mTimeDelay = 20;
        mVoiceType = EnVoiceType.DEFAULT;
        mChanged = true;
        initDrawDataConfig(context);
    }

    public VoiceLineTwoWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mMaxVolume = (int) mDefaultMaxVolume;
        mVoiceDbRange = mMaxVolume - mMinVolume;
        mTimeDelay = 20;
        mVoiceType = EnVoiceType.DEFAULT;
        mChanged = true;
        initDrawDataConfig(context);
    }

    /**
     * Paints come first, then initData fills the placeholder bars and converts the dp sizes, and
     * the touch listener is attached last.
     */
    private void initDrawDataConfig(Context context) {
        mContext = context;
        mPerViewPaint = new Paint();
        mTagPaint = new Paint();
        mTagPaint.setColor(Color.parseColor("#73ACFE"));
        mTagPaint.setAntiAlias(true);
        mTagPaint.setStyle(Paint.Style.FILL);
        mTagPaint.setStrokeWidth(ScreenMgr.dp2px(context, 1.5F));

        mMoveTagPaint = new Paint();
        mMoveTagPaint.setTextSize(7);
        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setAntiAlias(true);
        mMoveTagPaint.setStyle(Paint.Style.FILL);


        mPerViewWidth = ScreenMgr.dp2px(context, 0.5F);
        mPerViewDistance = ScreenMgr.dp2px(context, 0f);
        mPerViewPaint.setColor(Color.parseColor("#6292FF"));
        mPerViewPaint.setAntiAlias(true);
        mPerViewPaint.setStrokeWidth(mPerViewWidth);
        mPerViewPaint.setStyle(Paint.Style.FILL);

        initData(context);
        initAction();
    }

    private float mScale = 1;

    private void initAction() {
        setFocusable(false);
        setOnTouchListener((v, event) -> {
            final int action = event.getAction();

            // Returning false leaves the event unconsumed, so while scrolling is disabled the view
            // neither scrolls nor shows the time bubble.
            if (!isCanScroll) {
                return false;
            }

            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Only a press above the bottom band (buttomPadding high) starts a scroll
                    // drag; presses inside the band are left for cursor dragging in moveAction.
                    if (event.getY() < (getMeasuredHeight() - buttomPadding)) {
                        mTouchStart = event.getX();
                        mTouchInitialOffset = mOffset;
                    }
                    isShowTime = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveAction(event);
                    break;
                case MotionEvent.ACTION_UP:
                    isShowTime = false;
                    isTagTouch = false;
                    break;
                // Any other action, such as a cancel, only hides the time bubble and leaves
                // isTagTouch as it is.
                default:
                    isShowTime = false;
                    break;
            }
            return true;
        });
    }

    private void moveAction(MotionEvent event) {
        if (event.getY() < getMeasuredHeight() - buttomPadding) {
            // Dragging right makes the offset more negative, for example an initial offset of 0, a
            // start x of 200 and a current x of 260 give -60, which trap then clamps.
            final int distance = (int) (mTouchInitialOffset + (mTouchStart - event.getX()));
            mOffset = trap(distance);
        } else {
            // In the bottom band the cursor follows the finger only up to the x where the recorded
            // bars end; the offset is not part of this bound.
            if (event.getX() <= calLen((mList.size() - mViewCount) - mPlaybackPos)) {
                isTagTouch =true;
                moveTagPos = (long) event.getX();
            }
        }

        if (onTouchScrollListener != null) {
            // Reports scroll progress as |offset| divided by the recorded count, the inverse of
            // setCurPos.
            float v = (float) Math.abs(mOffset) / (mList.size() - mViewCount);
            onTouchScrollListener.onTouchOffset(v);
        }
        invalidate();
    }

    private void initData(Context context) {
        mVoiceDbRange = mMaxVolume - mMinVolume;
        dp1 = ScreenMgr.dp2px(context, 1.0F);
        mScale = dp1;
        setVoiceType(EnVoiceType.DEFAULT);
        mRandom = new SecureRandom();
        mList = new ArrayList<>(mViewCount);
        mRingRadius = ScreenMgr.dp2px(context, 0.0F);
        mInnerCircleRadius = ScreenMgr.dp2px(context, mInnerCircleRadius);
        buttomPadding = ScreenMgr.dp2px(context, buttomPadding);

        // Prefilling mViewCount bars of height 1 means the recorded count is always mList.size() -
        // mViewCount.
        for (int i = 0; i < mViewCount; i++) {
            //一开始曲线是条直线
            mList.add((short) 1);
        }
    }


    public void onVolumeChange(double volume) {
        if (!mStarting) {
            return;
        }

        onVolumeChangeDefault(volume);

        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With mRingRadius converted from 0 dp, the bar area normally spans the full view height.
        // Resetting mMaxVolume to 75 here does not reset mScale.
        mPerViewHeight = (int) (getHeight() - mRingRadius);
        mPerViewWidth = ScreenMgr.dp2px(mContext, 0.5F);
        mPerViewDistance = ScreenMgr.dp2px(mContext, 0F);
        mPerViewPaint.setColor(Color.parseColor("#6292FF"));
        mPerViewPaint.setAntiAlias(true);
        mPerViewPaint.setStrokeWidth(mPerViewWidth);
        mPerViewPaint.setStyle(Paint.Style.FILL);
        mMaxVolume = 75;
        mVoiceDbRange = mMaxVolume - mMinVolume;

    }

    /**
     * Clamps an offset into [-recorded, 0]. For example, with 100 recorded samples, 30 gives 0,
     * -150 gives -100 and -40 is kept.
     */
    private int trap(int distance) {
        int size = mList.size() - mViewCount;
        if (distance > 0) {
            return 0;
        }
        if (size + distance < 0) {
            return -size;
        }
        return distance;
    }

    private Paint mTagPaint;
    private Paint mMoveTagPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Because the offset is not positive, count covers every list index after shifting, and
        // slot x shows the sample at index x + mOffset.
        long count = mList.size() - mOffset;
        //画折线
        for (int x = 0; x < count; x++) {
            // The first -mOffset slots have no sample and stay empty, which is how scrolling moves
            // the waveform right.
            if ((x + mOffset < 0)) {
                continue;
            }
            // Each bar is value times mScale long and centred vertically, for example value 75 at
            // scale 2 px gives a 150 px bar whose top sits 75 px above the middle.
            float top = mList.get((x + mOffset)) * mScale;
            top = (mPerViewHeight - top) / 2f;
            float stopY = mPerViewHeight - top;
            // 已录制部分每根都画，占位部分隔一根画一根
            if (x + mOffset < (mList.size() - mViewCount) || x % 2 == 0) {
                canvas.drawLine(calLen(x - mPlaybackPos), top, calLen(x - mPlaybackPos), stopY, mPerViewPaint);
            }

        }

        //画tag
        for (int i = 0; i < tagList.size(); i++) {
            // Simplifies to the samples added since the marker plus -mOffset, which is the slot
            // now holding the sample that was newest when the marker was added.
            long tagIndex = count + mViewCount - Integer.parseInt(tagList.get(i).get(TAG_POS)) - mPlaybackPos;
            // Same formula as calLen(tagIndex), written inline.
            long x1 = mPerViewWidth * (tagIndex - 1) + mPerViewDistance * tagIndex;
            mTagPaint.setColor(Color.parseColor("#FF73ACFE"));
            canvas.drawLine(x1, 0, x1, mPerViewHeight, mTagPaint);
            String textStr = tagList.get(i).get(TAG_INFO);
            float textWidth = mTagPaint.measureText(textStr);
            // The label box is the text width plus 3 dp padding on each side and 10 dp tall,
            // anchored at the marker line's top.
            canvas.drawRoundRect(new RectF(x1, 0, ScreenMgr.dp2px(mContext, 3)*2 + x1 + textWidth, ScreenMgr.dp2px(mContext, 10)), 1, 1, mTagPaint);
            mTagPaint.setTextSize(ScreenMgr.dp2px(mContext, 8));
            mTagPaint.setColor(Color.WHITE);
            canvas.drawText(textStr, x1 + ScreenMgr.dp2px(mContext, 3), ScreenMgr.dp2px(mContext, 8), mTagPaint);
        }

        //画跟随的可滑动时间轴
        if (isDrawMoveTag) {
            // x of the first placeholder slot, i.e. the right edge of the recorded bars after
            // scrolling.
            long startX = calLen((count - mViewCount) - mPlaybackPos);
            if (isTagTouch) {
                // Maps a pixel to time linearly, with the left edge as the full duration and
                // startX as 0, for example startX 400, cursor 100 and alltime 60 give 300*60/400 =
                // 45.
                long mills = (startX - moveTagPos) * alltime;
                mills = mills / startX;
                drawMoveTag(canvas, (int) moveTagPos, mPerViewHeight, (int) mills);  //动态的进度线
            } else {
                moveTagPos = startX;
                middlepos = pixToIndex(getMeasuredWidth() / 2);
                // While the recorded part is narrower than half the view the cursor sits at its
                // edge with time 0, otherwise it is pinned at the view centre.
                if (startX < (getMeasuredWidth() / 2)) {
                    drawMoveTag(canvas, (int) moveTagPos, mPerViewHeight, 0); // 动态的进度线
                } else {
                    moveTagPos = getMeasuredWidth() / 2;
                    long mills = (startX - moveTagPos) * alltime;
                    mills = mills / startX;
                    drawMoveTag(canvas, (int) moveTagPos, mPerViewHeight, (int) mills); // 动态的进度线
                }

            }


        }
    }

    private boolean isTagTouch;
    private int middlepos;

    /**
     * random 转化 声音
     *
     * @param volume
     */
    private void updateVolumeData(double volume) {

        if (!mStarting) {
            return;
        }

        // Treats the input as a fraction of the default maximum, for example 0.4 becomes 30, and
        // clamps anything below 1 up to 1 so a bar stays visible.
        double db = volume * mDefaultMaxVolume;

        //最小化db
        if (db < 1) {
            db = 1;
        }

        mList.add(0, (short) (db));
        mChanged = false;

    }

    /**
     * Maps a pixel x to a list index, for example with 1 px bars, no gap, x 540 and offset -50 it
     * gives 541 + 900 + 0 - 50 = 1391.
     */
    private int pixToIndex(int curMoveX) {
        if ((mPerViewWidth + mPerViewDistance) != 0) {
            //当前鼠标位置，屏幕气泡的序列左边是已经滑动的序列长度+每个屏幕展示的长度
            return ((curMoveX + mPerViewWidth) / (mPerViewWidth + mPerViewDistance)) +
                    mViewCount + (mPlaybackPos) + mOffset;
        } else {
            return 0;
        }
    }


    /**
     * Left x of bar slot n, with a width of w and a gap of d this is w*(n-1) + d*n, so with w 1
     * and d 0, slot 10 is at x 9.
     */
    private long calLen(long count) {
        return mPerViewWidth * (count - 1) + mPerViewDistance * count;
    }

    private void drawMoveTag(Canvas canvas, int posx, int posy, int seekValue) {
        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setStrokeWidth(ScreenMgr.dp2px(mContext, 1.5F));
        // Line from the top down to the ring, with both circles centred at the bottom of the bar
        // area.
        canvas.drawLine(posx, 0, posx, posy - mRingRadius, mMoveTagPaint);
        canvas.drawCircle(posx, posy, mRingRadius, mMoveTagPaint);
        mMoveTagPaint.setColor(Color.parseColor("#73ACFE"));
        canvas.drawCircle(posx, posy, mInnerCircleRadius, mMoveTagPaint);

        if (isShowTime) {

            // seekValue is multiplied by 1000 before it is formatted as milliseconds.
            String time = AudioTimeFormatUtil.formatDurationMillionSecond(seekValue * 1000);

            mMoveTagPaint.setStyle(Paint.Style.FILL);
            mMoveTagPaint.setColor(Color.parseColor(mTagColor));
            // A 40 dp wide bubble centred on the cursor, with the text centred by shifting left
            // half its measured width.
            canvas.drawRoundRect(new RectF(posx - ScreenMgr.dp2px(mContext, 20), 0, posx + ScreenMgr.dp2px(mContext, 20), ScreenMgr.dp2px(mContext, 13)), 1, 1, mMoveTagPaint);
            mMoveTagPaint.setTextSize(ScreenMgr.dp2px(mContext, 10));
            mMoveTagPaint.setColor(Color.WHITE);
            canvas.drawText(time, posx - (float) (mMoveTagPaint.measureText(time) * 0.5), ScreenMgr.dp2px(mContext, 10), mMoveTagPaint);
        }
    }

    private static final String TAG_POS = "tag_position";
    private static final String TAG_INFO = "tag_info";
    private static final String TAG_TIME = "tag_time";

    /**
     * 添加标记
     */
    public void addTag(long time) {
        HashMap<String, String> map = new HashMap<>();
        // A marker is refused when its formatted time matches that of any existing marker, so two
        // adds that format to the same string count as duplicates.
        if (tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                String time1 = TimeTool.formatDurationMillionSecond2(time);
                String time2 = TimeTool.formatDurationMillionSecond2(Long.parseLong(tagList.get(i).get(TAG_TIME)));
                if (time1.equals(time2)) {
                    ToastUtils.showSingleToast(mContext, "该位置已有标记");
                    return;
                } else {
                    // The stored position is the list size plus mViewCount, which onDraw subtracts
                    // from count plus mViewCount to locate the marker's slot.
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

    /**
     * Returns the live list, so changes made by the caller also change what onDraw draws.
     */
    public List<HashMap<String, String>> getTags() {
        return tagList;
    }


    /**
     * 获取音量的集合
     */
    public List<Short> getVoiceVolum() {
        // Returns an ArrayList subList view of the recorded samples only, newest first, or null
        // when nothing has been recorded yet.
        if (mList.size() > mViewCount) {  //小于进度条的值直接跳过
            return mList.subList(0, mList.size() - mViewCount);
        }
        return null;
    }

    private void onVolumeChangeDefault(double volume) {
        // Subtracts the minimum volume and floors at 0, so with mMinVolume at 0 the value passes
        // through unchanged.
        if (volume <= mMinVolume) {
            volume = 0;
        } else {
            volume = volume - mMinVolume;
        }

        //竖线逐渐缩小
        if (volume > mMaxVolume && mMaxVolume > 0) {
            if (volume > mDefaultMaxVolume * 3) {
                volume = (int) (mDefaultMaxVolume * 3);  //最大为3倍数
            }
            mMaxVolume = (int) volume;
            mScale = dp1 * (mDefaultMaxVolume / mMaxVolume);
        }
        int tmpVolume = (int) volume;

        if (tmpVolume < 1) {
            tmpVolume = 1;
        }

        // The modulo keeps the value within short range before the narrowing cast, and the jitter
        // adds 0 to 24.
        if (mStarting) {
            if (mChanged) {
                mList.add(0, (short) (tmpVolume % Short.MAX_VALUE));
            } else {
                mList.add(0, (short) ((tmpVolume + mRandom.nextInt(25)) % Short.MAX_VALUE));
            }
            mChanged = false;
        }
        mChanged = true;
    }

    public void setVoiceType(EnVoiceType mVoiceType) {
        this.mVoiceType = mVoiceType;
    }

    public void start() {
        mStarting = true;
    }

    public void stop() {
        mStarting = false;
    }

    public void setShowTag(boolean tag) {
        isDrawMoveTag = tag;
    }

    /**
     * 按数据中的最大音量重新计算缩放比例
     */
    private void calScale() {

        // Walks every stored value and raises mMaxVolume and recomputes mScale each time one
        // exceeds the current maximum, with the same 225 cap.
        for (Short v : mList) {
            if (v > mMaxVolume) {
                if (v > mDefaultMaxVolume * 3) {
                    v = (short) (mDefaultMaxVolume * 3);  //最大为3倍数
                }
                mMaxVolume = v;
                mScale = dp1 * (mDefaultMaxVolume / mMaxVolume);
            }
        }
        //遍历一遍，对比当前音量与之前最大最小值，重新计算音量
    }

    public void setMoveOffset(int posx) {
        // Sets the offset directly, without the clamping that trap applies.
        mOffset = posx;
    }

    public enum EnVoiceType {
        DEFAULT,
        RECORD_AND_TRANSLATE,
        RECODER
    }

    public void setCurPos(float curPosPrec) {
        // Converts a 0..1 fraction to an offset, for example 0.5 with 200 recorded samples gives
        // -100.
        mOffset = -(int) (curPosPrec * (mList.size() - mViewCount));
        invalidate();
    }

    public interface OnTouchScrollListener {
        /**
         * Called on each drag move with the scroll fraction |offset| divided by the recorded
         * count.
         */
        void onTouchOffset(float v);
    }

    private OnTouchScrollListener onTouchScrollListener;


    public void setAudioAllTime(long alltime) {
        this.alltime = alltime;
    }

    private boolean isCanScroll;

    /**
     * Must be enabled before touches are consumed; it defaults to false.
     */
    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    public void setListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;
    }
}
