package com.solnero.mediakits.ffmpeg;

public final class R {

    private R() {

    }
}
