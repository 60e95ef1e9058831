package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewCoverImageScreen2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ImageView imagePortrait;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.view.View btvOnly;

  @NonNull
  public final android.widget.TextView tvBtvOnlyMsg;

  @NonNull
  public final android.view.View btnPlay;

  @NonNull
  public final android.view.View btnBack;

  protected ViewCoverImageScreen2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView image
      , android.widget.ImageView imagePortrait
      , android.widget.TextView tvMessage
      , android.view.View btvOnly
      , android.widget.TextView tvBtvOnlyMsg
      , android.view.View btnPlay
      , android.view.View btnBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imagePortrait = imagePortrait;
    this.tvMessage = tvMessage;
    this.btvOnly = btvOnly;
    this.tvBtvOnlyMsg = tvBtvOnlyMsg;
    this.btnPlay = btnPlay;
    this.btnBack = btnBack;
  }

  @NonNull
  public static ViewCoverImageScreen2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCoverImageScreen2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCoverImageScreen2Binding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_cover_image_screen2, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCoverImageScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCoverImageScreen2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewCoverImageScreen2Binding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_cover_image_screen2, null, false, component);
  }

  public static ViewCoverImageScreen2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCoverImageScreen2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCoverImageScreen2Binding)bind(component, view, com.evtavik.smartrc.R.layout.view_cover_image_screen2);
  }
}
