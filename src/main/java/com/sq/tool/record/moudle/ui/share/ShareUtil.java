/*
 * Builds ACTION_SEND intents and opens a chooser titled by the caller; the voice and PDF helpers
 * both end in shareFile.
 */
package com.sq.tool.record.moudle.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Shares through the system chooser; files go out through the app's FileProvider.
 */
public class ShareUtil {

    /**
     * Must equal the authority of the app's FileProvider; getUriForFile fails for any other
     * authority or for a file outside the provider's paths.
     */
    public static final String AUTHORITY = "com.sq.tool.record.fileprovider";

    private ShareUtil() {
    }

    public static void shareVoiceAction(Activity activity, String title, String filePath) {
        shareFile(activity, new File(filePath), title);
    }

    public static void sharePdf(Activity activity, File file, String title) {
        shareFile(activity, file, title);
    }

    public static void shareFile(Activity activity, File file, String title) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without a storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareTextAction(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        }
        return type == null ? "*/*" : type;
    }
}
