package com.sq.tool.record.function;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the picker. The picker in use draws its own thumbnails, so it asks
 * nothing of this engine.
 */
public class GlideImageEngine implements ImageEngine {
}
