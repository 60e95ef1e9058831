package com.evtavik.smartrc.util.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

public final class GlideProvider {

    @NonNull
    public static ImageRequestManager with(@NonNull Context context) {
        // The cast throws ClassCastException unless with returns an ImageRequestManager.
        return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
    }
}
