/*
 * Gives typed access to the five views of the landscape_sliding_panel_item layout: a
 * ConstraintLayout body, a dimmed view, an ImageView, a playingIcon view and a title TextView. No
 * layout variable is declared, so callers read and change these views directly. Every inflate
 * overload and bind overload resolves through the layout id landscape_sliding_panel_item, not
 * through a name derived from the class.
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

public abstract class MediaThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout body;

  @NonNull
  public final android.view.View dimmed;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.view.View playingIcon;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Views are stored in parameter order under the field of the same name. The two plain View
   * parameters, dimmed and playingIcon, can be swapped by a caller without a compile error.
   */
  protected MediaThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout body
      , android.view.View dimmed
      , android.widget.ImageView ivImage
      , android.view.View playingIcon
      , android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.dimmed = dimmed;
    this.ivImage = ivImage;
    this.playingIcon = playingIcon;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static MediaThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaThumbnailBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.landscape_sliding_panel_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is detached until the caller adds it somewhere.
   */
  @NonNull
  public static MediaThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MediaThumbnailBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.landscape_sliding_panel_item, null, false, component);
  }

  /**
   * The given view must be the root of a landscape_sliding_panel_item tree, since the result is
   * cast to this class.
   */
  public static MediaThumbnailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaThumbnailBinding bind(@NonNull View view, @Nullable Object component) {
    return (MediaThumbnailBinding)bind(component, view, com.evtavik.smartrc.R.layout.landscape_sliding_panel_item);
  }
}
