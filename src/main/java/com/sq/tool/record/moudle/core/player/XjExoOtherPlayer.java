/*
 * Adds no behaviour of its own. It takes the other callback type and passes it to XjExoPlayer, so
 * both share all playback logic.
 */
package com.sq.tool.record.moudle.core.player;

import android.content.Context;

/**
 * The player of the home and file lists: the same player as {@link XjExoPlayer}.
 */
public class XjExoOtherPlayer extends XjExoPlayer {

    public XjExoOtherPlayer(Context context, XjMediaPlayerOtherCallback callback) {
        super(context, callback);
    }
}
