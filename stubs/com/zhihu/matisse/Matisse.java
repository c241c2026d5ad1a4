/*
 * Stand-in for the Matisse picker (com.zhihu.matisse; not served by any registry here).
 * It hands the choice on to the host's own picker: an ACTION_GET_CONTENT request for the chosen
 * MIME types, started from the caller's fragment for the caller's request code; obtainResult
 * reads the Uris the host answered.
 */
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final WeakReference<Fragment> fragment;

    private Matisse(Fragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        // mediaTypeExclusive is ignored, while in Matisse it keeps images and videos from being
        // picked together.
        return new SelectionCreator(this, mimeTypes);
    }

    /** The Uris of the host's answer: its clip data when several were chosen, else its data. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // A null intent gives an empty list here, where Matisse would throw on it.
        if (data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    Fragment getFragment() {
        return fragment.get();
    }
}
