// Stand-in for the uCrop image-cropping library: the version served on Maven Central predates
// AndroidX and can't start from an androidx Fragment. Only the members the app calls. It starts
// UCropActivity, which crops the source image to the asked aspect ratio (centred) into the
// destination file and hands its Uri back to the fragment with request code REQUEST_CROP (69).
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class UCrop {
    public static final int REQUEST_CROP = 69;
    static final String EXTRA_INPUT = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT, source);
        intent.putExtra(EXTRA_OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra(EXTRA_RATIO_X, x);
        intent.putExtra(EXTRA_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Context context, Fragment fragment) {
        intent.setClass(context, UCropActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }

    /** Display options; the stand-in shows no controls, so they change nothing. */
    public static class Options {
        public void setHideBottomControls(boolean hide) {
        }
    }
}
