/*
 * Wraps a private SharedPreferences file named PolicyView that holds one boolean: whether the
 * policy was agreed. isAgreed returns false until setAgreed(true) has been stored. setAgreed uses
 * apply, so the new value is visible in memory at once and is written to disk in the background.
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static final String TAG_AGREED = "agreed";

    private SharedPreferences sharedPreferences;
    private String tag = "PolicyView";


    private SpUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on each call, and every wrapper reads the same preferences file.
     */
    public static SpUtil get(Context context) {
        return new SpUtil(context);
    }


    public boolean isAgreed() {
        return sharedPreferences.getBoolean(TAG_AGREED, false);
    }

    public void setAgreed(boolean isAgreed) {
        sharedPreferences.edit()
                .putBoolean(TAG_AGREED, isAgreed)
                .apply();
    }
}
