/*
 * Binds the loading_fullscreen layout, exposing a RelativeLayout container and an ImageView inside
 * it as final fields. Inflation goes through inflateInternal with that layout id, either attached
 * to a parent or detached. bind wraps an existing view, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class LoadingFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout fullscreenLoading;

  @NonNull
  public final android.widget.ImageView fullscreenLoadingImgLoading;

  /**
   * Receives both views already located in the inflated tree; the component, root and field count
   * go to ViewDataBinding unchanged.
   */
  protected LoadingFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout fullscreenLoading
      , android.widget.ImageView fullscreenLoadingImgLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenLoading = fullscreenLoading;
    this.fullscreenLoadingImgLoading = fullscreenLoadingImgLoading;
  }

  @NonNull
  public static LoadingFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout parameters
    // and returns the view detached.
    return ViewDataBinding.<LoadingFullscreenBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.loading_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoadingFullscreenBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.loading_fullscreen, null, false, component);
  }

  public static LoadingFullscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingFullscreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by the loading_fullscreen layout id, so the view should be that
    // layout's root.
    return (LoadingFullscreenBinding)bind(component, view, com.evtavik.smartrc.R.layout.loading_fullscreen);
  }
}
