package com.solnero.mediakits.ffmpeg;

/**
 * The ffmpeg module's generated build configuration (missing from the tree): the native libraries that
 * FFmpeg.loadLibrary() loads before "fftools". Both are built from stubs/native by the Maven build.
 */
public final class BuildConfig {
    public static final String[] FFMPEG_LIBS = {"ffmpeg"};
}
