/*
 * Abstract binding for the item_closed_purchase_header layout, exposing one view,
 * recentVodAlertText, and a bindable PurchaseViewHolder stored in item. Subclasses implement
 * setHolder, and getHolder returns item. The static inflate and bind overloads hand the layout to
 * the data binding library, and those without a component argument use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class AlertTextBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View recentVodAlertText;

  /**
   * Set by subclasses through setHolder and read by getHolder; null until set.
   */
  @Bindable
  protected com.evtavik.smartrc.my.adapter.ClosedPurchaseAdapter.PurchaseViewHolder item;

  protected AlertTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View recentVodAlertText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recentVodAlertText = recentVodAlertText;
  }

  public abstract void setHolder(@Nullable com.evtavik.smartrc.my.adapter.ClosedPurchaseAdapter.PurchaseViewHolder holder);

  @Nullable
  public com.evtavik.smartrc.my.adapter.ClosedPurchaseAdapter.PurchaseViewHolder getHolder() {
    return item;
  }

  @NonNull
  public static AlertTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library builds the concrete binding it associates with this layout, and adds the view to
    // root only when attachToRoot is true.
    return ViewDataBinding.<AlertTextBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_closed_purchase_header, root, attachToRoot, component);
  }

  @NonNull
  public static AlertTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates the view detached, with no parent.
    return ViewDataBinding.<AlertTextBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_closed_purchase_header, null, false, component);
  }

  public static AlertTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast expects the library to return a
    // subclass of this type.
    return (AlertTextBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_closed_purchase_header);
  }
}
