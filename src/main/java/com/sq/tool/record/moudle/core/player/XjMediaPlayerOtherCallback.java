package com.sq.tool.record.moudle.core.player;

/**
 * The callback of {@link XjExoOtherPlayer}: the same five calls as {@link XjMediaPlayerCallback}.
 */
public interface XjMediaPlayerOtherCallback extends XjMediaPlayerCallback {
}
