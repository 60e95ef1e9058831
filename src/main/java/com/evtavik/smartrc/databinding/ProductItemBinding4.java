/*
 * Holds a product item layout's views: a ConstraintLayout body, two icons typed as plain View, a
 * main image, a badge image and a price text. The constructor stores each one once, after
 * ViewDataBinding receives the binding component, root and field count.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProductItemBinding4 extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout body;
	@NonNull
	public final View icon19;
	@NonNull
	public final View iconDiscount;
	@NonNull
	public final ImageView ivImage;
	@NonNull
	public final ImageView ivPpmBadge;
	@NonNull
	public final TextView tvPrice;

	/**
	 * icon19 and iconDiscount are typed as View, so this class does not fix their concrete widget
	 * type.
	 */
	protected ProductItemBinding4(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bodyParam,
			android.view.View icon19Param, View iconDiscountParam, ImageView ivImageParam, ImageView ivPpmBadgeParam,
			TextView tvPriceParam) {
		super(_bindingComponent, _root, _localFieldCount);
		body = bodyParam;
		icon19 = icon19Param;
		iconDiscount = iconDiscountParam;
		ivImage = ivImageParam;
		ivPpmBadge = ivPpmBadgeParam;
		tvPrice = tvPriceParam;
	}
}
