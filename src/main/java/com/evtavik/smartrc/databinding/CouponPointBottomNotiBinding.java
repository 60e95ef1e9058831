/*
 * Gives typed access to five views of the coupon_point_bottom_noti layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * short inflate overloads and the one-argument bind pass DataBindingUtil's default component to
 * their deprecated counterparts. Those hand this layout id to ViewDataBinding.inflateInternal or
 * bind, which resolve the binding for the layout and return it cast to this type. Each view field
 * is final and set once by the protected constructor, so a subclass must locate all five views
 * before calling it.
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

public abstract class CouponPointBottomNotiBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View ivClose;

  @NonNull
  public final android.view.View ivIcon;

  @NonNull
  public final android.view.View rlNotiContainer;

  @NonNull
  public final android.view.View tvMessage;

  @NonNull
  public final android.view.View tvSubMessage;

  /**
   * Subclasses pass the views they found in the parameter order shown. _localFieldCount is
   * forwarded to ViewDataBinding as the number of observed local fields the subclass tracks.
   */
  protected CouponPointBottomNotiBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View ivClose
      , android.view.View ivIcon
      , android.view.View rlNotiContainer
      , android.view.View tvMessage
      , android.view.View tvSubMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.rlNotiContainer = rlNotiContainer;
    this.tvMessage = tvMessage;
    this.tvSubMessage = tvSubMessage;
  }

  @NonNull
  public static CouponPointBottomNotiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponPointBottomNotiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponPointBottomNotiBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.coupon_point_bottom_noti, root, attachToRoot, component);
  }

  @NonNull
  public static CouponPointBottomNotiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponPointBottomNotiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere, so the caller must add getRoot() to its hierarchy itself.
    return ViewDataBinding.<CouponPointBottomNotiBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.coupon_point_bottom_noti, null, false, component);
  }

  public static CouponPointBottomNotiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponPointBottomNotiBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponPointBottomNotiBinding)bind(component, view, com.evtavik.smartrc.R.layout.coupon_point_bottom_noti);
  }
}
