package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewHolderCompositionContentItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPoster;

  @NonNull
  public final android.view.View run;

  protected ViewHolderCompositionContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivPoster
      , android.view.View run) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoster = ivPoster;
    this.run = run;
  }

  @NonNull
  public static ViewHolderCompositionContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderCompositionContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHolderCompositionContentItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_composition_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderCompositionContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderCompositionContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewHolderCompositionContentItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_composition_content_item, null, false, component);
  }

  public static ViewHolderCompositionContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderCompositionContentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHolderCompositionContentItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_composition_content_item);
  }
}
