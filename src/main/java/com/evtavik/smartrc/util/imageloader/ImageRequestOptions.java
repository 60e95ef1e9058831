package com.evtavik.smartrc.util.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.h;
import com.bumptech.glide.load.engine.j;
import com.bumptech.glide.load.resource.bitmap.l;
import com.bumptech.glide.request.g;

/**
 * Each override calls the superclass method and casts its result to ImageRequestOptions, so
 * chained calls keep this type. A cast fails with ClassCastException if the superclass returns an
 * object of another class.
 */
public final class ImageRequestOptions extends g implements Cloneable {

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions a(@NonNull com.bumptech.glide.request.a<?> options) {
        // Accepts options with any type argument; the merged result is still returned as
        // ImageRequestOptions.
        return (ImageRequestOptions) super.a(options);
    }

    /**
     * c and T are not marked CheckResult, so their result may be dropped without a lint warning.
     */
    @NonNull
    @Override
    public ImageRequestOptions c() {
        return (ImageRequestOptions) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions d() {
        return (ImageRequestOptions) super.d();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions e() {
        return (ImageRequestOptions) super.e();
    }

    /**
     * Returns the superclass copy cast to this type, so callers need no cast of their own.
     */
    @CheckResult
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions h(@NonNull Class<?> clazz) {
        return (ImageRequestOptions) super.h(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions i(@NonNull j strategy) {
        return (ImageRequestOptions) super.i(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions j() {
        return (ImageRequestOptions) super.j();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions k(@NonNull l strategy) {
        return (ImageRequestOptions) super.k(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions l(@DrawableRes int id) {
        return (ImageRequestOptions) super.l(id);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions m() {
        return (ImageRequestOptions) super.m();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions n(@NonNull com.bumptech.glide.load.b format) {
        return (ImageRequestOptions) super.n(format);
    }

    @NonNull
    @Override
    public ImageRequestOptions T() {
        return (ImageRequestOptions) super.T();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions U() {
        return (ImageRequestOptions) super.U();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions V() {
        return (ImageRequestOptions) super.V();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions W() {
        return (ImageRequestOptions) super.W();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions Z(int size) {
        return (ImageRequestOptions) super.Z(size);
    }

    /**
     * Width and height are passed on unchanged; no range check is done here.
     */
    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions a0(int width, int height) {
        return (ImageRequestOptions) super.a0(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions b0(@DrawableRes int id) {
        return (ImageRequestOptions) super.b0(id);
    }

    /**
     * The drawable may be null and is passed on as is.
     */
    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions c0(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.c0(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions e0(@NonNull h priority) {
        return (ImageRequestOptions) super.e0(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> ImageRequestOptions k0(@NonNull com.bumptech.glide.load.g<Y> option, @NonNull Y y) {
        return (ImageRequestOptions) super.k0(option, y);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions l0(@NonNull com.bumptech.glide.load.f key) {
        return (ImageRequestOptions) super.l0(key);
    }

    /**
     * The 0.0 to 1.0 range is a lint hint only; nothing here rejects values outside it.
     */
    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions m0(@FloatRange(from = 0.0, to = 1.0) float value) {
        return (ImageRequestOptions) super.m0(value);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions n0(boolean skip) {
        return (ImageRequestOptions) super.n0(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions o0(@NonNull com.bumptech.glide.load.l<Bitmap> transformation) {
        return (ImageRequestOptions) super.o0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions t0(boolean flag) {
        return (ImageRequestOptions) super.t0(flag);
    }

}
