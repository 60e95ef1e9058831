/*
 * Adds no views or variables to ViewDataBinding; its one constructor forwards the binding
 * component, root and observable-field count.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {

	protected ViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
