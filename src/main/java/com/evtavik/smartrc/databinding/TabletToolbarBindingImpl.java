/*
 * Binds a toolbar layout whose root is a ConstraintLayout holding a back view and a menu-name
 * view, and it has no data variables. The public constructor maps the view tree into a three-slot
 * array. The private constructor passes slots 1 and 2 to the superclass and keeps slot 0 as the
 * root. The dirty flag only records whether a binding pass is still pending.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class TabletToolbarBindingImpl extends MenuHeaderBinding2 {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	private static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();

	static {

		// These slot numbers match the casts in the private constructor: slot 1 becomes the back
		// view and slot 2 the menu-name view. The root, which is not listed here, fills slot 0.
		VIEWS_WITH_IDS.put(R.id.iv_back, 1);
		VIEWS_WITH_IDS.put(R.id.tv_menu_name, 2);
	}

	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	/**
	 * Starts with every bit set. The constructor's call to invalidateAll then narrows it to 0x1.
	 */
	private long dirtyFlags = -1;

	public TabletToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root,
				ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// There is nothing to bind, so a pass only clears the pending flag that invalidateAll
			// raised.
			this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private TabletToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (android.view.View) bindings[1],
				(android.view.View) bindings[2]);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
