/*
 * Declares typed references to the views of the view_clipblock_item layout, plus two bindable
 * variables: a ClipBlockVODItem and a ClipBlockVodViewHolder. A concrete subclass implements the
 * setters and the binding logic. Each static inflate or bind helper ends in the library's
 * inflateInternal or bind with that layout id. They use the default binding component unless one
 * is passed.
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

public abstract class MediaClipBinding extends ViewDataBinding {
  /**
   * This is the only view marked nullable, so callers must check it before use; every other view
   * is non-null.
   */
  @Nullable
  public final android.view.View view0;

  @NonNull
  public final android.widget.ImageView dimed;

  @NonNull
  public final android.view.View duedatePpmInfoContainer;

  @NonNull
  public final android.view.View infoContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletTextView overview;

  @NonNull
  public final android.widget.ImageButton playButton;

  @NonNull
  public final android.widget.TextView playTime;

  @NonNull
  public final com.evtavik.smartrc.media.player.HttpMediaView player;

  @NonNull
  public final android.widget.ImageView poster;

  @NonNull
  public final android.widget.TextView subTitle;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.view.View titleContainer;

  /**
   * The getters return whatever the subclass last stored here, and null before any setter call.
   */
  @Bindable
  protected com.evtavik.smartrc.main.list.block.clip.ClipBlockVodViewHolder mClipInfo;

  @Bindable
  protected com.evtavik.smartrc.main.list.block.clip.ClipBlockVODItem mClip;

  /**
   * The local field count tells the base binding how many observable fields it tracks; the views
   * arrive already mapped and are only stored.
   */
  protected MediaClipBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View view0
      , android.widget.ImageView dimed
      , android.view.View duedatePpmInfoContainer
      , android.view.View infoContainer
      , androidx.constraintlayout.widget.ConstraintLayout mainLayout
      , com.evtavik.smartrc.ui.TabletTextView overview
      , android.widget.ImageButton playButton
      , android.widget.TextView playTime
      , com.evtavik.smartrc.media.player.HttpMediaView player
      , android.widget.ImageView poster
      , android.widget.TextView subTitle
      , android.widget.TextView title
      , android.view.View titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view0 = view0;
    this.dimed = dimed;
    this.duedatePpmInfoContainer = duedatePpmInfoContainer;
    this.infoContainer = infoContainer;
    this.mainLayout = mainLayout;
    this.overview = overview;
    this.playButton = playButton;
    this.playTime = playTime;
    this.player = player;
    this.poster = poster;
    this.subTitle = subTitle;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  /**
   * Abstract, so each subclass decides whether setting the holder marks bindings dirty.
   */
  public abstract void setClipInfo(@Nullable com.evtavik.smartrc.main.list.block.clip.ClipBlockVodViewHolder clipInfo);

  @Nullable
  public com.evtavik.smartrc.main.list.block.clip.ClipBlockVodViewHolder getClipInfo() {
    return mClipInfo;
  }

  public abstract void setClip(@Nullable com.evtavik.smartrc.main.list.block.clip.ClipBlockVODItem clip);

  @Nullable
  public com.evtavik.smartrc.main.list.block.clip.ClipBlockVODItem getClip() {
    return mClip;
  }

  /**
   * With attachToRoot true, the inflated root is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static MediaClipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the shorter overloads pass the default one.
   */
  @NonNull
  @Deprecated
  public static MediaClipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaClipBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_clipblock_item, root, attachToRoot, component);
  }

  @NonNull
  public static MediaClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and unattached, so the caller must add the root view itself.
   */
  @NonNull
  @Deprecated
  public static MediaClipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MediaClipBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_clipblock_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from view_clipblock_item and casts the result to this type.
   */
  public static MediaClipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaClipBinding bind(@NonNull View view, @Nullable Object component) {
    return (MediaClipBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_clipblock_item);
  }
}
