/*
 * Abstract binding for the item_purchase_content row. It exposes eleven views: a CheckBox plus ten
 * others typed only as View, so callers must cast them to reach widget methods. It also keeps a
 * bindable purchase view holder in the field item. Static factories inflate the layout or bind an
 * inflated view, and their default forms pass DataBindingUtil.getDefaultComponent(). Subclasses
 * implement setViewHolder, while getViewHolder simply reads item.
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

public abstract class BasePurchaseItemBinding extends ViewDataBinding {
  /**
   * This is the only view here with a concrete widget type, so its checked state can be used
   * without a cast.
   */
  @NonNull
  public final android.widget.CheckBox cbSelected;

  @NonNull
  public final android.view.View ivAdult;

  @NonNull
  public final android.view.View ivBadge;

  @NonNull
  public final android.view.View ivPoster;

  @NonNull
  public final android.view.View purchaseContent;

  @NonNull
  public final android.view.View view0;

  @NonNull
  public final android.view.View tvOksusuBadge;

  @NonNull
  public final android.view.View tvPurchaseItemCost;

  @NonNull
  public final android.view.View tvPurchaseItemDate;

  @NonNull
  public final android.view.View tvPurchaseItemFlag;

  @NonNull
  public final android.view.View tvPurchaseItemTitle;

  /**
   * The field is named item, but it is read by getViewHolder and set by subclasses through
   * setViewHolder; this class itself never writes it.
   */
  @Bindable
  protected com.evtavik.smartrc.my.adapter.PurchaseListAdapter.ShortPurchaseViewHolder item;

  /**
   * The eleven views arrive in the same order as the fields are declared, and each is assigned to
   * the field of the same name.
   */
  protected BasePurchaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.CheckBox cbSelected
      , android.view.View ivAdult
      , android.view.View ivBadge
      , android.view.View ivPoster
      , android.view.View purchaseContent
      , android.view.View view0
      , android.view.View tvOksusuBadge
      , android.view.View tvPurchaseItemCost
      , android.view.View tvPurchaseItemDate
      , android.view.View tvPurchaseItemFlag
      , android.view.View tvPurchaseItemTitle) {
    // Superclass construction comes first, so the root and local field count are registered before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelected = cbSelected;
    this.ivAdult = ivAdult;
    this.ivBadge = ivBadge;
    this.ivPoster = ivPoster;
    this.purchaseContent = purchaseContent;
    this.view0 = view0;
    this.tvOksusuBadge = tvOksusuBadge;
    this.tvPurchaseItemCost = tvPurchaseItemCost;
    this.tvPurchaseItemDate = tvPurchaseItemDate;
    this.tvPurchaseItemFlag = tvPurchaseItemFlag;
    this.tvPurchaseItemTitle = tvPurchaseItemTitle;
  }

  public abstract void setViewHolder(@Nullable com.evtavik.smartrc.my.adapter.PurchaseListAdapter.ShortPurchaseViewHolder viewHolder);

  @Nullable
  public com.evtavik.smartrc.my.adapter.PurchaseListAdapter.ShortPurchaseViewHolder getViewHolder() {
    return item;
  }

  @NonNull
  public static BasePurchaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasePurchaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_purchase_content through inflateInternal; with attachToRoot false a non-null
    // root only supplies layout parameters for the row.
    return ViewDataBinding.<BasePurchaseItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_purchase_content, root, attachToRoot, component);
  }

  @NonNull
  public static BasePurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasePurchaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the returned row is detached, and the caller or adapter must
    // add it to a parent.
    return ViewDataBinding.<BasePurchaseItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_purchase_content, null, false, component);
  }

  public static BasePurchaseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasePurchaseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view by the item_purchase_content layout id, and the cast
    // assumes the view was inflated from that layout.
    return (BasePurchaseItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_purchase_content);
  }
}
