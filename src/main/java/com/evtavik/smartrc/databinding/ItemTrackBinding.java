/*
 * Gives typed access to the views of the zem_landscape_sliding_panel_item layout: a
 * ConstraintLayout body, an image, sequence and title texts, and separate playing and non-playing
 * frames. Instances are built by inflating that layout or by binding an existing view. Each
 * non-deprecated factory fills in DataBindingUtil's default component and forwards to the
 * deprecated overload that takes one.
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

public abstract class ItemTrackBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout body;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.view.View nonPlayingFrame;

  @NonNull
  public final android.view.View playingFrame;

  @NonNull
  public final android.widget.TextView seqText;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * A subclass must pass the views in exactly this order. nonPlayingFrame and playingFrame are
   * both plain View, and seqText and titleText are both TextView, so swapping either pair compiles
   * but stores the wrong view.
   */
  protected ItemTrackBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout body
      , android.widget.ImageView ivImage
      , android.view.View nonPlayingFrame
      , android.view.View playingFrame
      , android.widget.TextView seqText
      , android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.ivImage = ivImage;
    this.nonPlayingFrame = nonPlayingFrame;
    this.playingFrame = playingFrame;
    this.seqText = seqText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory here names zem_landscape_sliding_panel_item, so that is the layout inflated
    // and expected by bind.
    return ViewDataBinding.<ItemTrackBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.zem_landscape_sliding_panel_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the layout's root is created without layout parameters from a
    // container.
    return ViewDataBinding.<ItemTrackBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.zem_landscape_sliding_panel_item, null, false, component);
  }

  public static ItemTrackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated zem_landscape_sliding_panel_item
    // layout.
    return (ItemTrackBinding)bind(component, view, com.evtavik.smartrc.R.layout.zem_landscape_sliding_panel_item);
  }
}
