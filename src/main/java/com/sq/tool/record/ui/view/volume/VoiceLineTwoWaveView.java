/*
 * Draws a horizontally scrollable waveform of audio amplitudes with numbered tag markers and an
 * optional draggable time marker. While started, onVolumeChange inserts each scaled sample at the
 * front of mList, which initData pre-fills with mViewCount padding bars. onDraw turns list indices
 * into x positions through calLen, shifted by mOffset. When setCanScroll enables touch, drags
 * above the bottom strip move mOffset and drags inside it move the marker. Each move reports a 0–1
 * progress to the listener, and setCurPos maps that progress back to an offset.
 */
package com.sq.tool.record.ui.view.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sq.tool.record.tool.TimeTool;
import com.sq.tool.record.ui.toast.ToastUtils;
import com.sq.tool.record.ui.util.DensityUtil;
import com.sq.tool.record.ui.util.time.AudioTimeFormatUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 音频跑轴
 */
public class VoiceLineTwoWaveView extends View {

    private static final String TAG_POS = "tag_position";
    private static final String TAG_INFO = "tag_info";
    private static final String TAG_TIME = "tag_time";

    private String tag = "VoiceLineWaveView";

    protected Paint mPerViewPaint;
    protected SecureRandom mRandom;
    /**
     * Amplitude samples, newest at index 0. The last mViewCount entries are unit padding bars
     * added by initData, so mList.size() - mViewCount is the number of recorded samples.
     */
    protected List<Short> mList;

    /** 高度 */
    protected int mPerViewHeight;
    /** 每条线的宽度 */
    protected int mPerViewWidth;
    /** 条纹间距 */
    protected int mPerViewDistance = 5;
    private Paint mTagPaint;
    private Paint mMoveTagPaint;
    private String mTagColor="#1675FE";

    private float mRingRadius = 7;
    private int buttomPadding=15;
    private float mInnerCircleRadius = 3;

    /** 可view数量 */
    protected int mViewCount = 900;
    /** 播放开始结束标志*/
    protected boolean mStarting = false;
    /** 默认最大声音大小 */
    protected float mDefaultMaxVolume = 75.0f;
    /** 1dp值 */
    private float dp1 = 2;

    /** 最大声音大小 */
    protected int mMaxVolume = (int) mDefaultMaxVolume;
    /** 最小声音大小 */
    protected int mMinVolume = 0;
    /** Db范围值 */
    protected int mVoiceDbRange = mMaxVolume - mMinVolume;
    /** 延迟时间 ms */
    protected int mTimeDelay = 20;
    /** 音频模式 */
    protected EnVoiceType mVoiceType = EnVoiceType.DEFAULT;

    /** 音量改变 */
    protected boolean mChanged = true;

    /**
     * 触摸开始位置
     */
    private float mTouchStart;
    /**
     * 触摸的初始偏移量
     */
    private int mTouchInitialOffset;
    /**
     * 视图偏移位置
     */
    private int mOffset;

    /**
     * Subtracted from every bar and tag index when converting to x; nothing in this class assigns
     * it, so it stays 0.
     */
    private int mPlaybackPos;
    private Context mContext;

    private boolean isShowTime;

    private boolean isDrawMoveTag;
    //音频总时长
    private long alltime;

    /**
     * Each map holds tag_position (mList.size() + mViewCount at tagging time), tag_info (a 1-based
     * label) and tag_time, all as strings.
     */
    List<HashMap<String, String>> tagList = new ArrayList<>();

    /**
     * Pixels per amplitude unit, so bar height is sample * mScale; it starts at one dp and shrinks
     * as mMaxVolume rises.
     */
    private float mScale = 1;

    private boolean isCanScroll;

    private boolean isTagTouch = false;
    private long moveTagPos;
    private int middlepos;

    private OnTouchScrollListener onTouchScrollListener;

    public VoiceLineTwoWaveView(Context context) {
        super(context);
        initDrawDataConfig(context);
    }

    public VoiceLineTwoWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawDataConfig(context);
    }

    public VoiceLineTwoWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawDataConfig(context);
    }

    /**
     * 初始化配置
     */
    private void initDrawDataConfig(Context context) {
        mContext = context;
        mPerViewPaint = new Paint();
        mTagPaint = new Paint();
        mTagPaint.setColor(Color.parseColor("#73ACFE"));
        mTagPaint.setAntiAlias(true);
        mTagPaint.setStyle(Paint.Style.FILL);
        mTagPaint.setStrokeWidth(DensityUtil.dp2px(mContext,1.5f));

        mMoveTagPaint = new Paint();
        mMoveTagPaint.setTextSize(7);
        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setAntiAlias(true);
        mMoveTagPaint.setStyle(Paint.Style.FILL);

        mPerViewWidth = DensityUtil.dp2px(mContext,0.5f);
        mPerViewDistance = DensityUtil.dp2px(mContext,0.0f);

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
            final int action = event.getAction();
            // When scrolling is disabled the listener returns false, so the event is not consumed.
            if(!isCanScroll){
                return false;
            }
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // The bottom strip of buttomPadding pixels is for dragging the marker, so only
                    // touches above it set the scroll anchor.
                    if(event.getY()<getMeasuredHeight()-buttomPadding) {
                        mTouchStart = event.getX();
                        mTouchInitialOffset = mOffset;
                    }
                    isShowTime = true;
                    break;
                // 当手指移动时进行偏移量的计算
                case MotionEvent.ACTION_MOVE:
                    moveAction(event);
                    break;
                // 手指离开屏幕时隐藏时间
                case MotionEvent.ACTION_UP:
                    isShowTime = false;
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
            // The offset moves opposite to the finger: starting at offset 0, dragging right by 30
            // px gives -30, which trap keeps within [-recorded, 0].
            int newOffset = (int) (mTouchInitialOffset + (mTouchStart - event.getX()));
            mOffset = trap(newOffset);
        }else {
            //点击拖动标记点
            if(event.getX()<=calLen(mList.size() - mViewCount - mPlaybackPos)) {
                isTagTouch = true;
                moveTagPos = (long) event.getX();
            }
        }
        if(onTouchScrollListener!=null){
            // Progress is the scrolled share of the recorded samples: offset -50 with 200 recorded
            // gives 0.25.
            float progress = (float) Math.abs(mOffset)/(mList.size() - mViewCount);
            onTouchScrollListener.onTouchOffset(progress);
        }
        invalidate();
    }

    /**
     *  初始化一些数据
     * @param context
     */
    private void initData(Context context) {
        mVoiceDbRange = mMaxVolume - mMinVolume;
        dp1 = DensityUtil.dp2px(context, 1.0f);
        mScale = dp1 ;
        setVoiceType(EnVoiceType.DEFAULT);
        mRandom = new SecureRandom();
        mList = new ArrayList<>(mViewCount);

        // These fields hold dp values that are converted to pixels in place, so this conversion
        // must run only once; the ring radius becomes 0.
        mRingRadius = DensityUtil.dp2px(context, 0.0f);
        mInnerCircleRadius = DensityUtil.dp2px(context, mInnerCircleRadius);
        buttomPadding =  DensityUtil.dp2px(context, buttomPadding);

        // The unit padding bars fill the visible strip before any sample arrives.
        for (int i = 0; i < mViewCount; i++) {
            mList.add((short)1);
        }
    }

    /**
     * 提供给外界调用 根据音量大小绘制
     *
     * @param voiceValue 当前音量值
     */
    public void onVolumeChange(double voiceValue) {
        // Samples are dropped until start() is called and after stop().
        if(!mStarting){
            return ;
        }
        onVolumeChangeDefault(voiceValue);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Bars use the full height minus the ring radius. mMaxVolume is reset to 75 here while
        // mScale is left as it is, so the next louder sample recomputes the scale.
        mPerViewHeight = (int) (getHeight() - mRingRadius);
        //线条的宽度，每条
        mPerViewWidth = DensityUtil.dp2px(mContext,0.5f);
        mPerViewDistance = DensityUtil.dp2px(mContext,0.0f);
        mPerViewPaint.setColor(Color.parseColor("#6292FF"));
        mPerViewPaint.setAntiAlias(true);
        mPerViewPaint.setStrokeWidth(mPerViewWidth);
        mPerViewPaint.setStyle(Paint.Style.FILL);
        mMaxVolume  = (int) 75;
        mVoiceDbRange = mMaxVolume - mMinVolume;
    }

    /**
     * Clamps an offset to [-(mList.size() - mViewCount), 0]: with 200 recorded samples, 10 becomes
     * 0 and -250 becomes -200.
     */
    private int trap(int i) {
        int max = mList.size() - mViewCount;
        if (i > 0)
        {
            i = 0;
        }
        else if (max + i < 0)
        {
            i = -max;
        }
        return i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mOffset is at most 0, so size exceeds the list length by the scroll amount. The loop
        // skips the first -mOffset values of i, so sample k lands at x calLen(k - mOffset -
        // mPlaybackPos).
        long size = mList.size() - mOffset;
        for (int i = 0; i < size; i++) {
            if(i + mOffset < 0){
                continue;
            }
            float value = mList.get(i + mOffset) * mScale;
            // Each bar is centred vertically: with height 100 and a scaled value of 40, it runs
            // from y 30 to 70.
            float start = (mPerViewHeight - value) / 2;

            //下面是倒影
            float end = mPerViewHeight - start ;

            // Every recorded sample is drawn, while padding bars are drawn only at even i, which
            // gives a dotted tail.
            if(i + mOffset < mList.size() - mViewCount  || i % 2 == 0) {
                canvas.drawLine(calLen(i - mPlaybackPos)
                        , start, calLen(i - mPlaybackPos)
                        , end, mPerViewPaint);
            }
        }

       for (int i = 0; i < tagList.size(); i++) {
            // New samples are inserted at index 0, so the sample that was newest at tagging time
            // has moved to index (current size - size at tagging). For example, a tag added at 950
            // entries, with 1000 entries now and offset 0, gives pos 50, which is that sample's x.
            long pos = size + mViewCount - Integer.parseInt(tagList.get(i).get(TAG_POS)) - mPlaybackPos;
            long left = mPerViewWidth * (pos-1) +
                    mPerViewDistance * pos;

            // The colour is set again on each pass because the label text below leaves the paint
            // white.
            mTagPaint.setColor(Color.parseColor("#FF73ACFE"));
            canvas.drawLine(left, 0, (float) left, (float) mPerViewHeight,
                    mTagPaint);

            String info = tagList.get(i).get(TAG_INFO);
            float width = mTagPaint.measureText(info);

            // The label box is the text width plus 3 dp of padding on each side and 10 dp tall,
            // with the text baseline at 8 dp.
            canvas.drawRoundRect(new RectF(left, 0, (float) (left + width + DensityUtil.dp2px(mContext,3)*2),
                            DensityUtil.dp2px(mContext,10)),
                    1, 1, mTagPaint);

            mTagPaint.setTextSize(DensityUtil.dp2px(mContext,8));
            mTagPaint.setColor(Color.WHITE);
            canvas.drawText(info, left+DensityUtil.dp2px(mContext,3),
                    (float) (DensityUtil.dp2px(mContext,8)), mTagPaint);
        }

        if(isDrawMoveTag){
            // lengt is the x where recorded bars end at the current scroll. The shown time is the
            // marker's distance to that end as a share of lengt, times alltime: lengt 400, marker
            // 100 and alltime 60 give 45.
            long lengt = calLen(size - mViewCount - mPlaybackPos);
            int second;
            if(isTagTouch){
                second = (int) ((lengt-moveTagPos)*alltime/lengt);
            }else {
                moveTagPos = lengt;

                middlepos = pixToIndex(getMeasuredWidth()/2);
                // Without a drag, the marker sits at the end of the recorded bars and shows 0
                // while that end is left of centre; otherwise it stays at the view's centre.
                if(lengt<getMeasuredWidth()/2){
                    second = 0;
                }else {
                    moveTagPos = getMeasuredWidth() / 2;
                    second = (int) ((lengt-moveTagPos)*alltime/lengt);
                }
            }

            drawMoveTag(canvas, (int) moveTagPos, mPerViewHeight,second);
        }
    }


    /**
     * 所有样式都有着基础的数据变化，赋值给mList
     *
     * @param voiceValue value
     */
    private void updateVolumeData(double voiceValue) {
        if (!mStarting) {
            return;
        }
        // Expects a fraction of full scale: 0.5 becomes 37.5, stored as 37, and anything below 1
        // is raised to 1.
        voiceValue = voiceValue * mDefaultMaxVolume;
        if (voiceValue < 1d) {
            voiceValue = 1d;
        }

        mList.add(0, (short) voiceValue);
        mChanged = false;
    }

    private int pixToIndex(int x) {
        // Inverts the bar spacing by dividing x by the bar pitch and adding the fixed index
        // shifts; it returns 0 when width and spacing are both 0.
        return mPerViewWidth + mPerViewDistance != 0 ? (x + mPerViewWidth) /
                (mPerViewWidth + mPerViewDistance) + mViewCount + mPlaybackPos + mOffset : 0;
    }

    /**
     * 计算定点的长度
     * @param pos 第几条线
     * @return long
     */
    private long calLen(long pos) {
        return mPerViewWidth * (pos -1) + mPerViewDistance * pos;
    }

    /**
     * Draws the marker line down to the ring, then the ring and inner dot at y size. While a
     * finger is down it also draws a time bubble 40 dp wide and 13 dp tall, centred on x, showing
     * second * 1000 ms.
     */
    private void drawMoveTag(Canvas canvas, int x, int size,int second){

        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setStrokeWidth(DensityUtil.dp2px(mContext,1.5f));
        //垂直线
        canvas.drawLine(x,0,x,size - mRingRadius,mMoveTagPaint);
        //圆点
        canvas.drawCircle(x,size,mRingRadius,mMoveTagPaint);
        //小圆点
        mMoveTagPaint.setColor(Color.parseColor("#73ACFE"));
        canvas.drawCircle(x,size,mInnerCircleRadius,mMoveTagPaint);
        if(isShowTime) {
            String time = AudioTimeFormatUtil.formatDurationMillionSecond(second * 1000);
            mMoveTagPaint.setStyle(Paint.Style.FILL);
            mMoveTagPaint.setColor(Color.parseColor(mTagColor));
            canvas.drawRoundRect(new RectF(x-DensityUtil.dp2px(mContext,20),0, x+DensityUtil.dp2px(mContext,20),
                            DensityUtil.dp2px(mContext,13)), 1, 1,
                    mMoveTagPaint);
            mMoveTagPaint.setTextSize(DensityUtil.dp2px(mContext,10));
            mMoveTagPaint.setColor(Color.WHITE);
            canvas.drawText(time, (float) (x -mMoveTagPaint.measureText(time)*0.5), DensityUtil.dp2px(mContext,10),
                    mMoveTagPaint);
        }
    }

    /**
     *
     * @param time  标记时间 ms 单位
     */
    public void addTag(long time) {
        HashMap<String, String> tagMap = new HashMap<>();
        if(tagList.size()>0){
            for(int j=0;j<tagList.size();j++){
                // A tag is refused when its time formats the same as any existing tag's, so two
                // times that differ only below the format's resolution count as duplicates.
                if(TimeTool.formatDurationMillionSecond2(time).equals(
                        TimeTool.formatDurationMillionSecond2(Long.parseLong(tagList.get(j).get(TAG_TIME))))){
                    ToastUtils.showSingleToast(mContext,"该位置已有标记");
                    return;
                }else {
                    // Storing the current list size plus mViewCount lets onDraw place the tag at
                    // the sample that is newest at this moment.
                    tagMap.put(TAG_POS, (mList.size() + mViewCount) + "");
                    tagMap.put(TAG_INFO, tagList.size() + 1 + "");
                    tagMap.put(TAG_TIME, String.valueOf(time));
                    ToastUtils.showSingleToast(mContext, "标记成功");
                }
            }
        }else {
            tagMap.put(TAG_POS, (mList.size() + mViewCount) + "");
            tagMap.put(TAG_INFO, tagList.size() + 1 + "");
            tagMap.put(TAG_TIME, String.valueOf(time));
            ToastUtils.showSingleToast(mContext, "标记成功");
        }


        // Tags are kept only in memory here; callers read them through getTags.
        tagList.add(tagMap);

        invalidate();
    }

    public List<HashMap<String, String>> getTags(){
        return tagList;
    }

    public List<Short> getVoiceVolum(){
        // Returns the recorded samples, newest first, as a subList view of mList, or null when
        // nothing has been recorded.
        return mList.size()>mViewCount? mList.subList(0,mList.size() - mViewCount):null;
    }

    private void onVolumeChangeDefault(double voiceValue) {
        voiceValue = voiceValue <= mMinVolume ? 0: voiceValue - mMinVolume; //当传入的音量大小小于最小值时取0
        // A sample above the current max raises the max to that sample, capped at 3 × 75 = 225,
        // and the scale shrinks: a sample of 150 sets mScale to 0.5 dp per unit.
        if (voiceValue > mMaxVolume && mMaxVolume > 0) {
            // 否则，当比默认的最大值还大的时候，重新设定最大值
            if (voiceValue > mDefaultMaxVolume * 3) {
                // 限定当前最大的音量值最多为默认值的3倍
                // 即新设置的最大值始终小于默认值的3倍之内
                voiceValue = (int) (mDefaultMaxVolume * 3);
            }
            mMaxVolume = (int) voiceValue;
            mScale = mDefaultMaxVolume / mMaxVolume * dp1;
        }

        short volumeRange = (short) voiceValue;
        if (volumeRange < 1) {
            volumeRange = 1;
        }
        // Jitter of 0–24 is added only when mChanged is false on entry. This method always leaves
        // it true, so jitter follows only an updateVolumeData call.
        if (mStarting) {
            if (mChanged) {
                mList.add(0, (short) (volumeRange % Short.MAX_VALUE));
            } else {
                mList.add(0, (short) ((volumeRange + mRandom.nextInt(25)) % Short.MAX_VALUE));
            }
            mChanged = false;
        }
        mChanged = true;
    }


    /**
     * 设置声音类型
     *
     * @param voiceType 配置类型
     */
    public void setVoiceType(EnVoiceType voiceType) {
        mVoiceType = voiceType;
    }


    /**
     * 开始
     */
    public void start() {
        mStarting = true;
    }

    /**
     * 声音类型
     */
    public enum EnVoiceType {
        /**
         * 默认类型
         */
        DEFAULT,
        RECORD_AND_TRANSLATE,
        RECODER
    }

    /**
     * 停止
     */
    public void stop() {
        mStarting = false;
    }



    /**
     * 设置是否显示标记
     * @param show 是否显示
     */
    public void setShowTag(boolean show){
        isDrawMoveTag = show;
    }

    /**
     * Walks all samples, raising mMaxVolume and shrinking mScale up to the largest sample above
     * the current max, with the same 225 cap as onVolumeChangeDefault.
     */
    private void calScale(){
        for (Short s : mList) {
            if (s > mMaxVolume) {
                // 否则，当比默认的最大值还大的时候，重新设定最大值
                if (s > mDefaultMaxVolume * 3) {
                    // 限定当前最大的音量值最多为默认值的3倍
                    // 即新设置的最大值始终小于默认值的3倍之内
                    s = (short) (mDefaultMaxVolume * 3);
                }
                mMaxVolume = s;
                mScale = mDefaultMaxVolume / mMaxVolume * dp1;
            }
        }
    }

    public void setMoveOffset(int offset){
        mOffset = offset;
     }

     /**
      * pos is a 0–1 progress: 0.25 with 200 recorded samples sets the offset to -50, the inverse
      * of the touch progress.
      */
     public void setCurPos(float pos){
         setMoveOffset(-(int) (pos*(mList.size()-mViewCount)));
         invalidate();
     }

     public void setAudioAllTime(long ms){
        alltime = ms;
     }

    public void setCanScroll(boolean can){
        isCanScroll = can;
    }

    public void setListener(OnTouchScrollListener listener){
        onTouchScrollListener = listener;
    }

    public interface OnTouchScrollListener{
        void onTouchOffset(float offset);
    }
}
