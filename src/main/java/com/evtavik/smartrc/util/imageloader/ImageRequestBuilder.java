package com.evtavik.smartrc.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.h;
import com.bumptech.glide.j;
import com.bumptech.glide.k;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.resource.bitmap.l;

/**
 * Every override delegates to the superclass and casts the result, so chained calls stay typed as
 * ImageRequestBuilder with the same TranscodeType. The cast on the type argument is unchecked, so
 * a wrong TranscodeType would only fail later, where the result is used.
 */
public class ImageRequestBuilder<TranscodeType> extends j<TranscodeType> implements Cloneable {

    /**
     * Package-private. In this package ImageRequestManager.h creates instances, passing its own d
     * and e along with the requested resource class.
     */
    ImageRequestBuilder(@NonNull com.bumptech.glide.c glide, @NonNull k requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> u0(@Nullable com.bumptech.glide.request.f<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.u0(listener);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.request.a<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.a(options);
    }

    /**
     * Returns the superclass copy cast to this type, so a request can be branched without a cast
     * at the call site.
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> h(@NonNull Class<?> clazz) {
        return (ImageRequestBuilder<TranscodeType>) super.h(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> i(@NonNull com.bumptech.glide.load.engine.j strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.i(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> k(@NonNull l strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.k(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> l(@DrawableRes int id) {
        return (ImageRequestBuilder<TranscodeType>) super.l(id);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> J0(@Nullable com.bumptech.glide.request.f<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.J0(listener);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> K0(@DrawableRes @Nullable @RawRes Integer id) {
        // Takes a drawable or raw resource id, or null; the annotations are lint hints, not
        // runtime checks.
        return (ImageRequestBuilder<TranscodeType>) super.K0(id);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> L0(@Nullable Object o) {
        // L0 takes any object, including null, and M0 takes only a string. Both just forward to
        // the superclass.
        return (ImageRequestBuilder<TranscodeType>) super.L0(o);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> M0(@Nullable String string) {
        return (ImageRequestBuilder<TranscodeType>) super.M0(string);
    }

    /**
     * T is the one override without CheckResult, so ignoring its result raises no lint warning.
     */
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> T() {
        return (ImageRequestBuilder<TranscodeType>) super.T();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> U() {
        return (ImageRequestBuilder<TranscodeType>) super.U();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> V() {
        return (ImageRequestBuilder<TranscodeType>) super.V();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> W() {
        return (ImageRequestBuilder<TranscodeType>) super.W();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> a0(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.a0(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> b0(@DrawableRes int id) {
        return (ImageRequestBuilder<TranscodeType>) super.b0(id);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> c0(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.c0(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> e0(@NonNull h priority) {
        return (ImageRequestBuilder<TranscodeType>) super.e0(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> ImageRequestBuilder<TranscodeType> k0(@NonNull g<Y> option, @NonNull Y y) {
        return (ImageRequestBuilder<TranscodeType>) super.k0(option, y);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> l0(@NonNull com.bumptech.glide.load.f key) {
        return (ImageRequestBuilder<TranscodeType>) super.l0(key);
    }

    /**
     * The 0.0 to 1.0 range on value is not checked here.
     */
    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> m0(@FloatRange(from = 0.0, to = 1.0) float value) {
        return (ImageRequestBuilder<TranscodeType>) super.m0(value);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> n0(boolean skip) {
        return (ImageRequestBuilder<TranscodeType>) super.n0(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> o0(@NonNull com.bumptech.glide.load.l<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.o0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> t0(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.t0(flag);
    }
}
