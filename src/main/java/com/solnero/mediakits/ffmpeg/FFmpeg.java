/*
 * Loads each native library named in BuildConfig.FFMPEG_LIBS, in listed order.
 */
package com.solnero.mediakits.ffmpeg;

public class FFmpeg {

    public static void loadLibrary() {
        for(String lib: BuildConfig.FFMPEG_LIBS) {
            // A missing library throws UnsatisfiedLinkError, skipping the later ones.
            System.loadLibrary(lib);
        }
    }
}
