/*
 * Abstract base binding for a detail screen made of an AppBarLayout, a FrameLayout content
 * container, a ZemDetailHeaderView header and a top image. It also declares one bindable variable,
 * typed as ZemDetailViewAllFragment. Subclasses supply the views through the constructor and must
 * implement setViewAllViewModel.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evtavik.smartrc.zemkids.detail.ZemDetailHeaderView;
import com.evtavik.smartrc.zemkids.detail.viewall.ZemDetailViewAllFragment;

public abstract class ZemDetailViewAllBinding extends ViewDataBinding {
	@NonNull
	public final AppBarLayout appBar;
	@NonNull
	public final FrameLayout contentContainer;
	@NonNull
	public final ZemDetailHeaderView header;
	@NonNull
	public final ImageView topImage;

	@Bindable
	protected ZemDetailViewAllFragment viewAllViewModel;

	/**
	 * Parameter names differ from the fields: appbarLayout is stored as appBar,
	 * contentFragmentContainer as contentContainer and ivTop as topImage.
	 */
	protected ZemDetailViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, FrameLayout contentFragmentContainer, ZemDetailHeaderView header, ImageView ivTop) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appBar = appbarLayout;
		this.contentContainer = contentFragmentContainer;
		this.header = header;
		this.topImage = ivTop;
	}

	public abstract void setViewAllViewModel(@Nullable ZemDetailViewAllFragment viewAllViewModel);
}
