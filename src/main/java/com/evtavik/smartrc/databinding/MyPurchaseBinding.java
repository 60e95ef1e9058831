/*
 * Abstract base for the purchase list binding, exposing four views as plain View fields and a
 * bindable fragment item. The constructor stores the views; setItem is left abstract, so each
 * concrete subclass decides how the item is stored and whether setting it triggers a rebind.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.subfragment.MyPurchaseSubFragment;

public abstract class MyPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final View containerRoot;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View recyclerView;

  @NonNull
  public final View tvMyPurchaseNoContents;

  @Bindable
  protected MyPurchaseSubFragment mItem;

  protected MyPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View containerRoot, View emptyView, View recyclerView, View tvMyPurchaseNoContents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerRoot = containerRoot;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.tvMyPurchaseNoContents = tvMyPurchaseNoContents;
  }

  public abstract void setItem(@Nullable MyPurchaseSubFragment item);
}
