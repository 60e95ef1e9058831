/*
 * Abstract base for a layout with a NestedScrollView, a list view, a sort row, an order label and
 * a total-count label. The constructor stores each view a subclass supplies into a public final
 * field. The nScrollView parameter becomes nestedScrollView, and the other parameters keep their
 * names.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class NestedScrollBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View recyclerView;

  @NonNull
  public final View rlSort;

  @NonNull
  public final View tvOrder;

  @NonNull
  public final View tvTotalCount;

  protected NestedScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView nScrollView, View recyclerView, View rlSort, View tvOrder,
      View tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedScrollView = nScrollView;
    this.recyclerView = recyclerView;
    this.rlSort = rlSort;
    this.tvOrder = tvOrder;
    this.tvTotalCount = tvTotalCount;
  }
}
