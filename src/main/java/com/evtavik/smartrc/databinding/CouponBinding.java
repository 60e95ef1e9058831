/*
 * Abstract binding for a coupon row that keeps the flag, title and expiry-date views passed to its
 * constructor. A bindable couponItem field of the adapter's view holder type is left for
 * subclasses to set.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CouponBinding extends ViewDataBinding {

	/**
	 * Protected, so only subclasses write it; the Bindable mark lets them notify observers when it
	 * changes.
	 */
	@Bindable
	protected com.evtavik.smartrc.my.adapter.CouponPointAdapter.ContentViewHolder couponItem;
	@NonNull
	public final View couponFlag;
	@NonNull
	public final View couponTitle;
	@NonNull
	public final View expireDate;

//	region Life Cycle Methods.
	protected CouponBinding(Object bindingComponent, View root, int localFieldCount, View tvCouponFlag, View tvCouponTitle, View tvExpireDate) {
		super(bindingComponent, root, localFieldCount);
		this.couponFlag = tvCouponFlag;
		this.couponTitle = tvCouponTitle;
		this.expireDate = tvExpireDate;
	}
	//endregion
}
