package com.evtavik.smartrc.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.k;
import com.bumptech.glide.manager.l;
import com.bumptech.glide.manager.q;
import com.bumptech.glide.request.g;

public class ImageRequestManager extends k {

    public ImageRequestManager(@NonNull com.bumptech.glide.c glide, @NonNull l lifecycle, @NonNull q treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Bitmap> i() {
        return (ImageRequestBuilder<Bitmap>) super.i();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> j() {
        return (ImageRequestBuilder<Drawable>) super.j();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> p(@DrawableRes @Nullable @RawRes Integer id) {
        return (ImageRequestBuilder<Drawable>) super.p(id);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> q(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.q(string);
    }

    /**
     * The superclass only ever receives an ImageRequestOptions from this method. Any other options
     * object is first merged into a fresh ImageRequestOptions.
     */
    @Override
    protected void v(@NonNull g toSet) {
        if (toSet instanceof ImageRequestOptions) {
            super.v(toSet);
        } else {
            super.v(new ImageRequestOptions().a(toSet));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> h(@NonNull Class<ResourceType> resourceClass) {
        // Builds an ImageRequestBuilder directly instead of calling the superclass, so this method
        // always returns the subclass type.
        return new ImageRequestBuilder<ResourceType>(d, this, resourceClass, e);
    }
}
