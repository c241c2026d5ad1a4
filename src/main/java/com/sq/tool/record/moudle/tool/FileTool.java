/*
 * Ensures a directory path exists and returns 1 if the path already existed, 0 if it was created,
 * or -1 if creating it failed.
 */
package com.sq.tool.record.moudle.tool;

import java.io.File;

public class FileTool {
    public static int createDir(String folderPath) {
        int result = 0;
        File file = new File(folderPath);
        // An existing regular file at the path also returns 1.
        if (file.exists()) {
            result = 1;
        } else {
            if (file.mkdirs()) {
                result = 0;
            } else {
                result = -1;
            }
        }
        return result;
    }
}
