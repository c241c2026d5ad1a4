/*
 * Custom FrameLayout that lets the user pick a sub-range of an audio clip by dragging two child
 * handle views over a waveform bitmap, and shows a playback cursor. After layout it finds the
 * handles and computes the usable width between two reserved side areas. It then attaches touch
 * listeners that move each handle with setTranslationX and report a matching 0..1 progress.
 * onSelectStartTime and onSelectEndTime clamp that value, store it so each handle can stop at the
 * other, and forward it to an optional AudioSelectListener. onDraw reads the handles' translations
 * to draw the selection borders, dim the unselected parts and place the cursor set through
 * setPlayingProgress.
 */
package com.sq.tool.record.ui.view.cut;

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
import com.sq.tool.record.tool.ScreenMgr;

public class ClipsFrameLayout extends FrameLayout {
	private String tag = "ClipsFrameLayout";
	private Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG), mPlayingPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
			mRectSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Pixel widths of the areas reserved at the left and right edges; initView replaces these
	 * defaults with 30dp each.
	 */
	private int mLeftSelectWidth = 10, mRightSelectWidth = 10;
	/**
	 * Cursor offset in pixels from the left reserved area, derived from mPlayingProgress times
	 * wavesWidth.
	 */
	private float mPlayingPosition = 0;
	private float mPlayingProgress = 0.5F;
	private ImageView mIvStart, mIvEnd;
	/**
	 * Drawable span between the two reserved areas; it stays 0 until initSelectView runs, so
	 * progress-to-pixel conversions before then give 0.
	 */
	private float wavesWidth = 0F;
	private float startProgress;
	/**
	 * Corner radius of the dimming masks over the unselected parts; set to 5dp in initView.
	 */
	private int mMastRadius = 20;
	private Paint mMastPaint;
	private Bitmap waveBg;


	private float[] mSmoothedGains;

	public ClipsFrameLayout(@NonNull Context context) {
		this(context, null);
	}

	public ClipsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ClipsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context mContext) {
		waveBg= BitmapFactory.decodeResource(getResources(),R.mipmap.bg_wave);
		setWillNotDraw(false);
		mMastRadius = ScreenMgr.dp2px(getContext(), 5);
		int rectStrokeWidth = ScreenMgr.dp2px(getContext(),2);
		int playingStrokeWidth = ScreenMgr.dp2px(getContext(), 2);

		//waveform background;
		mWavePaint = new Paint();
		mWavePaint.setColor(Color.parseColor("#007CFF"));
		mWavePaint.setStrokeWidth(0);
		mWavePaint.setAntiAlias(false);

		Paint mGridPaint = new Paint();
		mGridPaint.setColor(Color.parseColor("#666666"));
		mGridPaint.setStrokeWidth(0);
		mGridPaint.setAntiAlias(false);
		
		//current playing position
		mPlayingPaint = new Paint();
		mPlayingPaint.setColor(Color.parseColor("#FFDC2A"));
		mPlayingPaint.setStrokeWidth(playingStrokeWidth);
		mPlayingPaint.setAntiAlias(false);

		mMastPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mMastPaint.setColor(Color.BLACK);
		mMastPaint.setStyle(Paint.Style.FILL);
		mMastPaint.setAlpha(100);
		
		mRectSelectPaint = new Paint();
		mRectSelectPaint.setColor(Color.parseColor("#007CFF"));
		mRectSelectPaint.setStrokeWidth(rectStrokeWidth);
		mRectSelectPaint.setAntiAlias(false);
		
		Paint mSelectRightShadePaint = new Paint();
		mSelectRightShadePaint.setColor(Color.parseColor("#666666"));
		mSelectRightShadePaint.setStrokeWidth(rectStrokeWidth);
		mSelectRightShadePaint.setAntiAlias(false);
		mLeftSelectWidth = ScreenMgr.dp2px(getContext(), 30);
		mRightSelectWidth = ScreenMgr.dp2px(getContext(), 30);
		// Handle lookup and width measurement are deferred so that child views exist and
		// getWidth() can be nonzero; onDraw also runs this setup directly if it has not happened
		// yet.
		postDelayed(this::initSelectView, 10);
	}

	private void initSelectView() {
		mIvStart = findViewById(R.id.iv_start);
		mIvEnd = findViewById(R.id.iv_end);
		wavesWidth = getWidth() - mLeftSelectWidth - mRightSelectWidth;
		initInStart();
		initInEnd();
		invalidate();
	}

	private void initInStart() {
		mIvStart.setOnTouchListener((v, event) -> {
			int action = event.getAction();
			// The start handle reacts to both move and release, so a final position is reported
			// even without a move event.
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
				// Screen x of the left edge of the waveform span; moveX is the finger's distance
				// past it.
				float left = getLeft() + (float) mLeftSelectWidth;
				float moveX = event.getRawX() - left;
				if (moveX < 0) {
					onSelectStartTime(0);
					mIvStart.setTranslationX(0);
					invalidate();
					return true;
				}else if (moveX > mIvEnd.getTranslationX() - left) {
					onSelectStartTime(endProgress);
					mIvStart.setTranslationX(mIvEnd.getTranslationX() - mLeftSelectWidth);
					invalidate();
					return true;
				} else {
					mIvStart.setTranslationX(moveX);
					// For example, with wavesWidth 900 px and moveX 210 px, the reported start is
					// about 0.233.
					onSelectStartTime(moveX / wavesWidth);
				}
				invalidate();
			}
			return true;
		});
	}

	private void initInEnd() {
		mIvEnd.setOnTouchListener((v, event) -> {
			int action = event.getAction();
			// The end handle reacts only to move events.
			if (action == MotionEvent.ACTION_MOVE) {
				float moveX = event.getRawX() - getLeft() - mRightSelectWidth;
				// Past the right limit, the end handle is pinned at full width minus the right
				// reserved area and reports 1.
				if (moveX >= getWidth() - mRightSelectWidth) {
					onSelectEndTime(1F);
					mIvEnd.setTranslationX(getWidth() - (float) mRightSelectWidth);
					invalidate();
					return true;
				}else if (event.getRawX() - getLeft() < (mIvStart.getTranslationX() + mLeftSelectWidth + mRightSelectWidth)) {
					onSelectEndTime(startProgress);
					mIvEnd.setTranslationX(mIvStart.getTranslationX() + mLeftSelectWidth);
					invalidate();
					return true;
				} else {
					mIvEnd.setTranslationX(moveX);
					// End progress is measured from the left handle area over wavesWidth, the same
					// base as the start.
					onSelectEndTime((moveX - mLeftSelectWidth) / wavesWidth);
				}
				invalidate();
			}
			return true;
		});
		// The end handle starts at the right edge of the span, which matches the initial
		// endProgress of 1.
		mIvEnd.setTranslationX(getWidth() - (float) mRightSelectWidth);
	}

	/**
	 * Resets both handles to the full range and notifies the listener with 0 and 1; the handles
	 * must already have been found by initSelectView.
	 */
	public void cancelChanges() {
		mIvStart.setTranslationX(0);
		mIvEnd.setTranslationX(getWidth() - (float) mRightSelectWidth);
		onSelectStartTime(0);
		onSelectEndTime(1F);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(mIvStart == null){
			initSelectView();
		}
		int width = getWidth();
		int height = getHeight();
		//绘制背景

		int mStart = (int) (mIvStart.getTranslationX() + mLeftSelectWidth);
		int mEnd = (int) mIvEnd.getTranslationX();
		// The waveform bitmap is drawn after the left reserved area and centred vertically.
		canvas.drawBitmap(waveBg,mLeftSelectWidth,(height-waveBg.getHeight())/2,new Paint());
		// 选中区域上下边框
		canvas.drawLine(mStart, 0, mEnd, 0, mRectSelectPaint);
		canvas.drawLine(mStart, height - 1, mEnd, height - 1, mRectSelectPaint);
		// Semi-transparent black masks cover the span left of the selection and right of it, up to
		// the right reserved area.
		canvas.drawRoundRect(mLeftSelectWidth, 0, mStart, height - 1,
				mMastRadius, mMastRadius, mMastPaint);
		canvas.drawRoundRect(mEnd, 0, (float) width - mRightSelectWidth,
				height - 1, mMastRadius, mMastRadius, mMastPaint);

		canvas.drawLine(mLeftSelectWidth + mPlayingPosition, 0,
				mLeftSelectWidth + mPlayingPosition, height, mPlayingPaint);
	}

	/**
	 * Clamps the input to [0,1] and converts it to pixels; for example, 0.5 with wavesWidth 900
	 * gives a cursor at mLeftSelectWidth + 450.
	 */
	public void setPlayingProgress(float playingProgress) {
		if(playingProgress <= 0){
			playingProgress = 0F;
		}else if(playingProgress >= 1){
			playingProgress = 1F;
		}
		this.mPlayingProgress = playingProgress;
		this.mPlayingPosition = this.mPlayingProgress * wavesWidth;
		invalidate();
	}

	public float getPlayingProgress() {
		return mPlayingProgress;
	}

	private float endProgress = 1F;

	/**
	 * Start and end values are reported as fractions in [0,1].
	 */
	public interface AudioSelectListener {

		void onSelectStartTime(float progress);

		void onSelectEndTime(float progress);

		void onSeekAudio(float progress);
	}

	public void setAudioSelectListener(AudioSelectListener audioSelectListener) {
		this.mAudioSelectListener = audioSelectListener;
	}

	private AudioSelectListener mAudioSelectListener;

	/**
	 * Clamps to [0,1] and stores the value as startProgress, which the end handle uses as its
	 * lower stop, then notifies the listener if one is set.
	 */
	private void onSelectStartTime(float start) {
		if(start > 1){
			start = 1F;
		}else if(start < 0){
			start = 0;
		}
		this.startProgress = start;
		if (this.mAudioSelectListener != null) {
			this.mAudioSelectListener.onSelectStartTime(start);
		}
	}

	/**
	 * Clamps to [0,1] and stores the value as endProgress, which the start handle uses as its
	 * upper stop, then notifies the listener if one is set.
	 */
	private void onSelectEndTime(float end) {
		if(end > 1){
			end = 1F;
		}else if(end < 0){
			end = 0;
		}
		this.endProgress = end;
		if (this.mAudioSelectListener != null) {
			this.mAudioSelectListener.onSelectEndTime(end);
		}
	}


}
