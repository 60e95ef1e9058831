package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupItemBinding2 extends ViewDataBinding {

	@NonNull
	public final ImageView popupItemIcon;

	/**
	 * The single image view is stored as popupItemIcon, whatever the parameter is called.
	 */
	protected PopupItemBinding2(Object bindingComponent, View root, int localFieldCount
		, ImageView ivPopupItem) {
		super(bindingComponent, root, localFieldCount);
		this.popupItemIcon = ivPopupItem;
	}

}
