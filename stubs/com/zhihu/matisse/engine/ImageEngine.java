/*
 * Stand-in for the Matisse picker (com.zhihu.matisse; not served by any registry here). The type of the image loader the app hands over (GlideImageEngine). The host's picker
 * draws its own thumbnails, so nothing is asked of it here.
 */
package com.zhihu.matisse.engine;

/**
 * Empty here, while Matisse's declares the thumbnail and image loading methods.
 */
public interface ImageEngine {
}
