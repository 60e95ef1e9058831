/*
 * Declares the view fields and the inflate and bind factories for the view_poster_item layout,
 * whose root is a ConstraintLayout holding a frame body, preview and watch buttons, an image and a
 * selection border. Each factory that takes no component fills in DataBindingUtil's default one
 * and forwards to an overload that does. Both inflate paths go through
 * ViewDataBinding.inflateInternal, and bind goes through ViewDataBinding.bind, so data binding
 * picks the concrete subclass for the layout.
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

public abstract class PreviewWatchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bind;

  @NonNull
  public final android.widget.FrameLayout bodyLayout;

  @NonNull
  public final android.widget.Button btnPreview;

  @NonNull
  public final android.widget.Button btnWatch;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.view.View selectedBorder;

  /**
   * Stores each view reference once, so the public fields stay final and are read directly by
   * callers. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected PreviewWatchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout bind
      , android.widget.FrameLayout bodyLayout
      , android.widget.Button btnPreview
      , android.widget.Button btnWatch
      , android.widget.ImageView ivImage
      , android.view.View selectedBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bind = bind;
    this.bodyLayout = bodyLayout;
    this.btnPreview = btnPreview;
    this.btnWatch = btnWatch;
    this.ivImage = ivImage;
    this.selectedBorder = selectedBorder;
  }

  @NonNull
  public static PreviewWatchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewWatchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_poster_item into root, attaching it only when attachToRoot is true, and casts
    // the result to this type.
    return ViewDataBinding.<PreviewWatchLayoutBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_poster_item, root, attachToRoot, component);
  }

  @NonNull
  public static PreviewWatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewWatchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is inflated detached (root null, attach false), so the caller must
    // add binding.getRoot() to a parent itself.
    return ViewDataBinding.<PreviewWatchLayoutBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_poster_item, null, false, component);
  }

  public static PreviewWatchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviewWatchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from view_poster_item, since the layout id passed here
    // selects the binding.
    return (PreviewWatchLayoutBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_poster_item);
  }
}
