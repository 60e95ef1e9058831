/*
 * Abstract binding for the item_close_stb_purchase_content layout that exposes eight views and a
 * bindable ClosedPurchaseAdapter.PurchaseViewHolder. A subclass resolves the views, passes them
 * positionally to the protected constructor and implements setHolder. getHolder returns the stored
 * value. The static inflate and bind overloads either create the view tree or wrap an existing
 * one. The short forms fill in the default component and delegate to the deprecated forms that
 * carry the layout id.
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
import com.evtavik.smartrc.my.adapter.ClosedPurchaseAdapter;

public abstract class PurchaseItemBinding4 extends ViewDataBinding {
  @NonNull
  public final android.view.View ivAdult;

  @NonNull
  public final android.view.View ivBadge;

  @NonNull
  public final android.view.View ivPoster;

  @NonNull
  public final android.view.View tvOksusuBadge;

  @NonNull
  public final android.view.View tvPurchaseItemCost;

  @NonNull
  public final android.view.View tvPurchaseItemDate;

  @NonNull
  public final android.view.View tvPurchaseItemTitle;

  @NonNull
  public final android.view.View view4;

  /**
   * Protected and unprefixed, so subclasses such as PurchaseItemLayoutBinding assign it directly.
   * It holds null until they do.
   */
  @Bindable
  protected ClosedPurchaseAdapter.PurchaseViewHolder holder;

  protected PurchaseItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View ivAdult
      , android.view.View ivBadge
      , android.view.View ivPoster
      , android.view.View tvOksusuBadge
      , android.view.View tvPurchaseItemCost
      , android.view.View tvPurchaseItemDate
      , android.view.View tvPurchaseItemTitle
      , android.view.View view4) {
    // The superclass must be set up before the view fields are assigned, and being final they stay
    // fixed afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdult = ivAdult;
    this.ivBadge = ivBadge;
    this.ivPoster = ivPoster;
    this.tvOksusuBadge = tvOksusuBadge;
    this.tvPurchaseItemCost = tvPurchaseItemCost;
    this.tvPurchaseItemDate = tvPurchaseItemDate;
    this.tvPurchaseItemTitle = tvPurchaseItemTitle;
    this.view4 = view4;
  }

  /**
   * Left to subclasses. PurchaseItemLayoutBinding's version only assigns the holder field.
   */
  public abstract void setHolder(@Nullable ClosedPurchaseAdapter.PurchaseViewHolder holder);

  @Nullable
  public ClosedPurchaseAdapter.PurchaseViewHolder getHolder() {
    return holder;
  }

  @NonNull
  public static PurchaseItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_close_stb_purchase_content under root. attachToRoot controls whether the view
    // is added to root or root only provides layout parameters.
    return ViewDataBinding.<PurchaseItemBinding4>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_close_stb_purchase_content, root, attachToRoot, component);
  }

  @NonNull
  public static PurchaseItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Two-argument shortcut that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attach set to false produce a detached view with no inherited layout
    // parameters, ready for an adapter to place.
    return ViewDataBinding.<PurchaseItemBinding4>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_close_stb_purchase_content, null, false, component);
  }

  public static PurchaseItemBinding4 bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchaseItemBinding4 bind(@NonNull View view, @Nullable Object component) {
    // Passes the item_close_stb_purchase_content layout id with the view. The result is cast to
    // PurchaseItemBinding4, so the view must come from that layout.
    return (PurchaseItemBinding4)bind(component, view, com.evtavik.smartrc.R.layout.item_close_stb_purchase_content);
  }
}
