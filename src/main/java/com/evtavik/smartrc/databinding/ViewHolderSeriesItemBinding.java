/*
 * Gives typed access to five child views of the view_holder_series_item layout, and offers static
 * factories that inflate that layout or attach to a view already inflated from it. Each factory
 * without a component argument passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin, so every call reaches ViewDataBinding through a single path. Concrete subclasses fill the
 * final view fields through the protected constructor. Callers hold this abstract type, so any
 * subclass can stand behind it.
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

public abstract class ViewHolderSeriesItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View body;

  @NonNull
  public final android.view.View groupCurrentPlaying;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.TextView tvDuration;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and the subclasses
   * in this document pass 0. Each view argument must already be cast to its field's type.
   */
  protected ViewHolderSeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View body
      , android.view.View groupCurrentPlaying
      , android.widget.ImageView ivImage
      , android.widget.TextView tvDuration
      , android.widget.TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.groupCurrentPlaying = groupCurrentPlaying;
    this.ivImage = ivImage;
    this.tvDuration = tvDuration;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  public static ViewHolderSeriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderSeriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_holder_series_item and returns the binding made for
    // the resulting root view, typed by the explicit type argument.
    return ViewDataBinding.<ViewHolderSeriesItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_series_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderSeriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false builds the view without any parent's layout parameters.
    return ViewDataBinding.<ViewHolderSeriesItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_series_item, null, false, component);
  }

  public static ViewHolderSeriesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderSeriesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a view_holder_series_item layout.
    return (ViewHolderSeriesItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_series_item);
  }
}
