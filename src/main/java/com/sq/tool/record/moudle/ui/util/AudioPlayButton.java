/*
 * Image view that switches between two drawables according to a playing flag. Either drawable can
 * be replaced, and the one for the current state is reapplied at once.
 */
package com.sq.tool.record.moudle.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sq.tool.record.R;

public class AudioPlayButton extends AppCompatImageView {

    private String tag = "AudioPlayButton";
    /**
     * Drawable for playing true, while pauseImg is for false. Neither is applied until setPlaying
     * or a setter runs, so until then the view shows whatever its layout attributes set.
     */
    private int playingImg = R.mipmap.cut_play_bg;
    private int pauseImg = R.mipmap.icon_pause_transcriber_other;
    private boolean playing = false;

    public AudioPlayButton(Context context) {
        super(context);
    }

    public AudioPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioPlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayingImg(int playingImg) {
        this.playingImg = playingImg;
        // Reapplies the current state, so a replaced drawable shows at once if it belongs to that
        // state.
        setPlaying(playing);
    }

    public void setPauseImg(int pauseImg) {
        this.pauseImg = pauseImg;
        setPlaying(playing);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            setImageResource(playingImg);
        } else {
            setImageResource(pauseImg);
        }
    }
}
