/*
 * Abstract data-binding base that exposes one non-null ConstraintLayout, bodyFooter, to callers; a
 * subclass passes the binding component, root view, local field count and that view through the
 * protected constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ZemBodyFooterBinding extends ViewDataBinding  {
	
	// views
	@NonNull
	public final ConstraintLayout bodyFooter;
	
	protected ZemBodyFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ConstraintLayout bodyFooter
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bodyFooter = bodyFooter;
	}
	
}
