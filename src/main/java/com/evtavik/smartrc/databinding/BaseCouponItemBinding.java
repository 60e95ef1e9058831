/*
 * Abstract binding for the item_coupon_content layout. It holds three of that layout's views and a
 * bindable coupon item holder, and offers static factories that inflate the layout or bind an
 * existing view. The inflate overloads that take no component argument pass
 * DataBindingUtil.getDefaultComponent(), and each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Assigning the holder is left to subclasses
 * through setHolder.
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

public abstract class BaseCouponItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View tvCouponFlag;

  @NonNull
  public final android.view.View tvCouponTitle;

  @NonNull
  public final android.view.View tvExpireDate;

  /**
   * This class never assigns it, so getHolder returns whatever a subclass or other package code
   * last stored; before that it returns null.
   */
  @Bindable
  protected com.evtavik.smartrc.my.adapter.CouponPointAdapter.ContentViewHolder couponItem;

  protected BaseCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View tvCouponFlag
      , android.view.View tvCouponTitle
      , android.view.View tvExpireDate) {
    // The view references are stored only after the superclass has registered the root and local
    // field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCouponFlag = tvCouponFlag;
    this.tvCouponTitle = tvCouponTitle;
    this.tvExpireDate = tvExpireDate;
  }

  public abstract void setHolder(@Nullable com.evtavik.smartrc.my.adapter.CouponPointAdapter.ContentViewHolder holder);

  @Nullable
  public com.evtavik.smartrc.my.adapter.CouponPointAdapter.ContentViewHolder getHolder() {
    return couponItem;
  }

  @NonNull
  public static BaseCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters, and
    // the inflated view is not added to it.
    return ViewDataBinding.<BaseCouponItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_coupon_content, root, attachToRoot, component);
  }

  @NonNull
  public static BaseCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the inflated view is detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<BaseCouponItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_coupon_content, null, false, component);
  }

  public static BaseCouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseCouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from item_coupon_content, because the binding type is
    // chosen from the layout id passed here.
    return (BaseCouponItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_coupon_content);
  }
}
