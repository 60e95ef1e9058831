/*
 * Binds a layout made only of a ConstraintLayout root. With no id map, mapBindings fills a
 * one-slot array whose slot 0, the root, is passed to the superclass as body. invalidateAll sets a
 * single dirty flag and requests a rebind, and executeBindings clears it without updating any
 * view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ContainerBindingImpl extends BodyBinding {
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts	sIncludes	= null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = null;
	}
	private long					mDirtyFlags	= -1;

	public ContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent,
				root, 1, sIncludes, sViewsWithIds));
	}

	private ContainerBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]);
		// Clears the tag that the binding lookup read from the root layout before setRootTag tags
		// the root with this binding.
		this.body.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Returns true for any variable id and stores nothing, since this binding keeps no variables.
	 */
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}
}
