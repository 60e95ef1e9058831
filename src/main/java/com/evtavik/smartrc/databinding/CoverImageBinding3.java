/*
 * Abstract binding for the view_cover_image_screen2 layout that exposes the back and play buttons,
 * two image views, a container and two text views as typed final fields. It also holds a
 * CoverImageScreen in the bindable mScreen. Subclasses supply the views through the protected
 * constructor and implement setScreen, which is the only writer of mScreen here; getScreen just
 * returns it and gives null before anything is set. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, with the short forms supplying
 * DataBindingUtil's default component.
 */
package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CoverImageBinding3 extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.ImageView btnPlay;

  @NonNull
  public final android.widget.LinearLayout btvOnly;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ImageView imagePortrait;

  @NonNull
  public final android.widget.TextView tvBtvOnlyMsg;

  @NonNull
  public final android.widget.TextView tvMessage;

  @Bindable
  protected com.evtavik.smartrc.media.screen.CoverImageScreen mScreen;

  /**
   * Unlike CouponPointBottomNotiBinding, the views arrive already typed as ImageView, LinearLayout
   * or TextView, so callers can use widget methods without casting.
   */
  protected CoverImageBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView btnBack
      , android.widget.ImageView btnPlay
      , android.widget.LinearLayout btvOnly
      , android.widget.ImageView image
      , android.widget.ImageView imagePortrait
      , android.widget.TextView tvBtvOnlyMsg
      , android.widget.TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnPlay = btnPlay;
    this.btvOnly = btvOnly;
    this.image = image;
    this.imagePortrait = imagePortrait;
    this.tvBtvOnlyMsg = tvBtvOnlyMsg;
    this.tvMessage = tvMessage;
  }

  public abstract void setScreen(@Nullable com.evtavik.smartrc.media.screen.CoverImageScreen screen);

  @Nullable
  public com.evtavik.smartrc.media.screen.CoverImageScreen getScreen() {
    return mScreen;
  }

  @NonNull
  public static CoverImageBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoverImageBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoverImageBinding3>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_cover_image_screen2, root, attachToRoot, component);
  }

  @NonNull
  public static CoverImageBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoverImageBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is neither attached nor given a container's layout
    // params; the caller must add getRoot() itself.
    return ViewDataBinding.<CoverImageBinding3>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_cover_image_screen2, null, false, component);
  }

  public static CoverImageBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverImageBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that was inflated from this layout, then casts it
    // to this type.
    return (CoverImageBinding3)bind(component, view, com.evtavik.smartrc.R.layout.view_cover_image_screen2);
  }
}
