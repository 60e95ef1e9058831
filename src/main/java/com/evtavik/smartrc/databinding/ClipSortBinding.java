/*
 * Declares the views and bindable data of the view_clip_header_item layout: a body container, a
 * sort row with its label, and a total-count label. Two bindable fields hold a BlockItem and a
 * ClipHeaderViewHolder. The generated subclass implements setClipItem and setHolder, while the
 * getters here read the fields directly. Static inflate and bind overloads create the binding or
 * attach it to a view, using the default component when the caller gives none.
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

public abstract class ClipSortBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout body;

  @NonNull
  public final android.widget.LinearLayout llSort;

  @NonNull
  public final android.widget.TextView tvSort;

  @NonNull
  public final android.widget.TextView tvTotalCount;

  /**
   * Both bindable fields start as null and are read back by the getters below.
   */
  @Bindable
  protected com.evtavik.smartrc.main.list.block.clip.BlockItem clipItem;

  /**
   * getHolder returns this field, so the holder accessor pair works on clipSubItem rather than on
   * a field named after the holder.
   */
  @Bindable
  protected com.evtavik.smartrc.main.list.block.clip.ClipHeaderViewHolder clipSubItem;

  protected ClipSortBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout body
      , android.widget.LinearLayout llSort
      , android.widget.TextView tvSort
      , android.widget.TextView tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.llSort = llSort;
    this.tvSort = tvSort;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * Both setters are abstract; this class only exposes, through the getters, whatever the subclass
   * has stored.
   */
  public abstract void setClipItem(@Nullable com.evtavik.smartrc.main.list.block.clip.BlockItem clipItem);

  @Nullable
  public com.evtavik.smartrc.main.list.block.clip.BlockItem getClipItem() {
    // Returns null until a subclass stores an item.
    return clipItem;
  }

  public abstract void setHolder(@Nullable com.evtavik.smartrc.main.list.block.clip.ClipHeaderViewHolder holder);

  @Nullable
  public com.evtavik.smartrc.main.list.block.clip.ClipHeaderViewHolder getHolder() {
    // Returns null until a holder has been stored in clipSubItem.
    return clipSubItem;
  }

  @NonNull
  public static ClipSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClipSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each overload ends in inflateInternal or bind with view_clip_header_item, so this binding
    // type always goes with that layout. attachToRoot true adds the view to root.
    return ViewDataBinding.<ClipSortBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_clip_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static ClipSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClipSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root has no parent and no layout
    // params taken from a parent.
    return ViewDataBinding.<ClipSortBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_clip_header_item, null, false, component);
  }

  public static ClipSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClipSortBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from view_clip_header_item.
    return (ClipSortBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_clip_header_item);
  }
}
