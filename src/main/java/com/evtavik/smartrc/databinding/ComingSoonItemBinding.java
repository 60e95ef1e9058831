/*
 * Declares the sixteen views of the view_comingsoon_item layout as public final fields, plus two
 * bindable values, a ComingsoonVODItem and a ComingsoonVodViewHolder. Callers set the data through
 * the abstract setItem and setHolder and read it back through the getters. The static inflate
 * overloads create the views from the layout, and bind attaches to an already inflated view.
 * Overloads without a component use DataBindingUtil's default.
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

public abstract class ComingSoonItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View alarmBtn;

  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout bind;

  @NonNull
  public final android.widget.ImageView dimed;

  @NonNull
  public final android.view.View duedate;

  @NonNull
  public final android.view.View duedatePpmInfoContainer;

  @NonNull
  public final android.view.View infoContainer;

  @NonNull
  public final android.view.View ivAdult;

  @NonNull
  public final android.view.View ivOcean;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;

  @NonNull
  public final android.view.View overview;

  @NonNull
  public final android.widget.ImageButton playButton;

  @NonNull
  public final com.evtavik.smartrc.media.player.HttpMediaView player;

  @NonNull
  public final android.widget.ImageView poster;

  @NonNull
  public final android.view.View ratingBtn;

  @NonNull
  public final android.view.View rootLayout;

  @NonNull
  public final android.view.View title;

  /**
   * Both bindable fields are protected and start as null. getItem and getHolder return null until
   * the subclass stores values from setItem or setHolder.
   */
  @Bindable
  protected com.evtavik.smartrc.comingsoon.recycler.item.ComingsoonVODItem mItem;

  @Bindable
  protected com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder mHolder;

  /**
   * The view parameters follow the alphabetical field order. Several share the type View, so a
   * subclass that swaps two of them still compiles but fills the wrong fields.
   */
  protected ComingSoonItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View alarmBtn
      , androidx.constraintlayout.widget.ConstraintLayout bind
      , android.widget.ImageView dimed
      , android.view.View duedate
      , android.view.View duedatePpmInfoContainer
      , android.view.View infoContainer
      , android.view.View ivAdult
      , android.view.View ivOcean
      , androidx.constraintlayout.widget.ConstraintLayout mainLayout
      , android.view.View overview
      , android.widget.ImageButton playButton
      , com.evtavik.smartrc.media.player.HttpMediaView player
      , android.widget.ImageView poster
      , android.view.View ratingBtn
      , android.view.View rootLayout
      , android.view.View title) {
    // The base receives the component, root and local field count before any view is stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmBtn = alarmBtn;
    this.bind = bind;
    this.dimed = dimed;
    this.duedate = duedate;
    this.duedatePpmInfoContainer = duedatePpmInfoContainer;
    this.infoContainer = infoContainer;
    this.ivAdult = ivAdult;
    this.ivOcean = ivOcean;
    this.mainLayout = mainLayout;
    this.overview = overview;
    this.playButton = playButton;
    this.player = player;
    this.poster = poster;
    this.ratingBtn = ratingBtn;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  /**
   * Abstract: how the item reaches the views is left to the generated subclass.
   */
  public abstract void setItem(@Nullable com.evtavik.smartrc.comingsoon.recycler.item.ComingsoonVODItem item);

  @Nullable
  public com.evtavik.smartrc.comingsoon.recycler.item.ComingsoonVODItem getItem() {
    return mItem;
  }

  /**
   * Abstract like setItem; the stored holder is read back through getHolder.
   */
  public abstract void setHolder(@Nullable com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder holder);

  @Nullable
  public com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ComingSoonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComingSoonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. Otherwise root, which may be null, only
    // supplies layout params.
    return ViewDataBinding.<ComingSoonItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_comingsoon_item, root, attachToRoot, component);
  }

  @NonNull
  public static ComingSoonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComingSoonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent; the caller must place the returned root view itself.
    return ViewDataBinding.<ComingSoonItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_comingsoon_item, null, false, component);
  }

  public static ComingSoonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComingSoonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view was inflated from view_comingsoon_item.
    return (ComingSoonItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_comingsoon_item);
  }
}
