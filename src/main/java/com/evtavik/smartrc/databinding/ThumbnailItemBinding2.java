/*
 * Binds a list item made of a thumbnail image and a title, and adds a bindable item slot that
 * holds a RecentWatchAdapter. setHolder is left abstract for the subclass. getHolder returns
 * whatever the item field holds, which is null until it is assigned. The static inflate and bind
 * helpers create the binding from the recent-watch content layout and use DataBindingUtil's
 * default component when none is given.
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

public abstract class ThumbnailItemBinding2 extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivThumbnail;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Backing field for the holder property. It is named item, while the accessors use holder.
   */
  @Bindable
  protected com.evtavik.smartrc.zemkids.adapter.RecentWatchAdapter item;

  protected ThumbnailItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivThumbnail
      , android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumbnail = ivThumbnail;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the adapter in item and decides how the change reaches the views.
   */
  public abstract void setHolder(@Nullable com.evtavik.smartrc.zemkids.adapter.RecentWatchAdapter holder);

  @Nullable
  public com.evtavik.smartrc.zemkids.adapter.RecentWatchAdapter getHolder() {
    return item;
  }

  @NonNull
  public static ThumbnailItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThumbnailItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the recent-watch content layout against root. With attachToRoot false, the caller
    // must add the view itself.
    return ViewDataBinding.<ThumbnailItemBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_recent_watch_content, root, attachToRoot, component);
  }

  @NonNull
  public static ThumbnailItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThumbnailItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the layout parameters of the XML root are not applied.
    return ViewDataBinding.<ThumbnailItemBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_recent_watch_content, null, false, component);
  }

  public static ThumbnailItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThumbnailItemBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view whose tree came from the recent-watch content layout.
    return (ThumbnailItemBinding2)bind(component, view, com.evtavik.smartrc.R.layout.item_zem_recent_watch_content);
  }
}
