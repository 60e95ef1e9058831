/*
 * Concrete binding for the native search activity layout, whose root is itself the FrameLayout
 * body container, so mapping the tree needs just one slot. The view model arrives through
 * setVariable or setViewModel and is only stored; executeBindings has no expressions that read it.
 * invalidateAll marks the binding dirty and schedules a rebind that simply clears the flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel;

public class SearchBindingImpl extends SearchBodyBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;

		viewIdMap = null;
	}

	private long dirtyFlags = -1L;

	public SearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// One slot: slot 0 is the root, which is also the body container.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
	}

	@Override
	public void setViewModel(@Nullable SearchViewModel viewModel) {
		// Storing the field alone requests no rebind, so no view is refreshed by this call.
		this.viewModel = viewModel;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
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

			// Any nonzero value makes hasPendingBindings return true until executeBindings runs.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;

		// Only id 23 is accepted; a non-null value of another type makes the cast throw, and other
		// ids return false so the caller knows the variable was not taken.
		if (23 == variableId) {
			setViewModel((SearchViewModel) variable);
		} else {
			variableSet = false;
        }
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

		super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0]
			);
		// Clears the root's tag before setRootTag stores this binding on it.
		this.bodyContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
