/*
 * Declares the view fields and the bindable model for a screen layout. A concrete subclass maps
 * the inflated views and passes them into this constructor, which only stores them. Callers reach
 * the views through these final fields and set the SubBlockFragment through setModel, which the
 * subclass implements.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.main.SubBlockFragment;

public abstract class MainScreenBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerInScroll;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAdult;

  @NonNull
  public final RelativeLayout rlAuthAdult;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final TextView tvLock;

  @Bindable
  protected SubBlockFragment model;

  /**
   * The argument order must match the subclass's call exactly: several parameters share a type, so
   * a swap would still compile but bind the wrong view.
   */
  protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerInScroll, ImageView icLock, NestedScrollView nestedScroll,
      RecyclerView recyclerView, RelativeLayout rlAdult, RelativeLayout rlAuthAdult,
      ConstraintLayout root, RecyclerView tabRecyclerView, TextView tvLock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerInScroll = containerInScroll;
    this.icLock = icLock;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
    this.rlAdult = rlAdult;
    this.rlAuthAdult = rlAuthAdult;
    // The parameter named root is stored as rootLayout, separately from _root, which goes to the
    // superclass.
    this.rootLayout = root;
    this.tabRecyclerView = tabRecyclerView;
    this.tvLock = tvLock;
  }

  public abstract void setModel(@Nullable SubBlockFragment model);
}
