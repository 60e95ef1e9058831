/*
 * Abstract binding holder for a coupon list header. A subclass constructor hands in five views,
 * which are kept as final non-null references. One bindable item of the adapter's HeaderViewHolder
 * type is declared but never set or read in this class.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.adapter.CouponPointAdapter;

public abstract class CouponListBinding extends ViewDataBinding {
  @NonNull
  public final View llSort;

  @NonNull
  public final View tvAddCoupon;

  @NonNull
  public final View tvAvailableCoupon;

  @NonNull
  public final View tvAvailableCouponCnt;

  @NonNull
  public final View tvSort;

  @Bindable
  protected CouponPointAdapter.HeaderViewHolder item;

  protected CouponListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View llSort, View tvAddCoupon, View tvAvailableCoupon, View tvAvailableCouponCnt,
      View tvSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSort = llSort;
    this.tvAddCoupon = tvAddCoupon;
    this.tvAvailableCoupon = tvAvailableCoupon;
    this.tvAvailableCouponCnt = tvAvailableCouponCnt;
    this.tvSort = tvSort;
  }
}
