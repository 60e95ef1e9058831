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

  @NonNull
  public final android.widget.ImageView duedate;

  @NonNull
  public final android.view.View infoContainer;

  @NonNull
  public final android.view.View overview;

  @NonNull
  public final android.view.View playButton;

  @NonNull
  public final android.view.View ratingBtn;

  @NonNull
  public final android.view.View rootLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout title;

  @NonNull
  public final android.view.View view7;

  @NonNull
  public final android.widget.ImageButton view1;

  @NonNull
  public final com.evtavik.smartrc.media.player.HttpMediaView player;

  @NonNull
  public final android.widget.ImageView poster;

  @NonNull
  public final android.view.View view3;

  @NonNull
  public final android.view.View view2;

  @NonNull
  public final android.view.View titleContainer;

  @Bindable
  protected com.evtavik.smartrc.comingsoon.recycler.item.VodItem2 mItem;

  @Bindable
  protected com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder mHolder;

  protected ComingSoonItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View alarmBtn
      , android.widget.ImageView duedate
      , android.view.View infoContainer
      , android.view.View overview
      , android.view.View playButton
      , android.view.View ratingBtn
      , android.view.View rootLayout
      , androidx.constraintlayout.widget.ConstraintLayout title
      , android.view.View view7
      , android.widget.ImageButton view1
      , com.evtavik.smartrc.media.player.HttpMediaView player
      , android.widget.ImageView poster
      , android.view.View view3
      , android.view.View view2
      , android.view.View titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmBtn = alarmBtn;
    this.duedate = duedate;
    this.infoContainer = infoContainer;
    this.overview = overview;
    this.playButton = playButton;
    this.ratingBtn = ratingBtn;
    this.rootLayout = rootLayout;
    this.title = title;
    this.view7 = view7;
    this.view1 = view1;
    this.player = player;
    this.poster = poster;
    this.view3 = view3;
    this.view2 = view2;
    this.titleContainer = titleContainer;
  }

  public abstract void setItem(@Nullable com.evtavik.smartrc.comingsoon.recycler.item.VodItem2 item);

  public abstract void setHolder(@Nullable com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder holder);

  @Nullable
  public com.evtavik.smartrc.comingsoon.recycler.item.VodItem2 getMItem() {
    return mItem;
  }

  @Nullable
  public com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder getMHolder() {
    return mHolder;
  }

  @NonNull
  public static ComingSoonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComingSoonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComingSoonItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_comingsoon_item, root, attachToRoot, component);
  }

  @NonNull
  public static ComingSoonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComingSoonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComingSoonItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_comingsoon_item, null, false, component);
  }

  public static ComingSoonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComingSoonItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComingSoonItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_comingsoon_item);
  }
}
