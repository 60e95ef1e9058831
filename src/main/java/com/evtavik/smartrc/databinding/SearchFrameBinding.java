/*
 * Binds a layout whose only tracked view is its FrameLayout root, which is passed to the
 * superclass. setVariable routes id 23 to setViewModel, which stores the SearchViewModel.
 * executeBindings just clears dirtyFlags, so the model is held but applied to no view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel;

public class SearchFrameBinding extends SearchBodyBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		// With no id map, mapBindings fills only slot 0, the root, matching the count of 1.
		viewIdMap = null;
	}

	private long dirtyFlags = -1L;

	public SearchFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
	}

	@Override
	public void setViewModel(@Nullable SearchViewModel viewModel) {
		// Only assigns; it sets no dirty bit and requests no rebind.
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
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Id 23 is the only variable, and other ids return false. A value of another type for id
		// 23 fails the SearchViewModel cast.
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

	private SearchFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0]
			);
		// Clears bodyContainer's tag before setRootTag records this binding on the root.
		this.bodyContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
