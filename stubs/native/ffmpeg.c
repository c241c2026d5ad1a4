/*
 * Stand-in for the ffmpeg library that com.solnero.mediakits.ffmpeg.BuildConfig.FFMPEG_LIBS names and
 * FFmpeg.loadLibrary() loads before "fftools". It is empty: the stand-in fftools (fftools.c) runs the
 * machine's ffmpeg program instead of linking the ffmpeg libraries.
 */
