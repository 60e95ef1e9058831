/*
 * Maps a profile item layout's five views into ProfileItemBinding5; the layout has no variables or
 * expressions to bind. mapBindings fills slot 0 with the root and slots 1 to 4 by id. The private
 * constructor passes these views up, clears the root's tag and marks the binding dirty.
 * executeBindings only clears that flag, so hasPendingBindings turns false after the first pass.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ProfileItemBinding6 extends ProfileItemBinding5 {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	private static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();

	static {
		VIEWS_WITH_IDS.put(R.id.iv_profile, 1);
		VIEWS_WITH_IDS.put(R.id.iv_profile_lock, 2);
		VIEWS_WITH_IDS.put(R.id.tv_profile_name, 3);
		VIEWS_WITH_IDS.put(R.id.tv_profile_desc, 4);
	}

	/**
	 * Starts at -1 but is set to 0x1 by the constructor's invalidateAll, and is cleared to 0 by
	 * executeBindings.
	 */
	private long dirtyFlags = -1;

	public ProfileItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root,
				ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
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

	/**
	 * Returns true for any id while storing nothing, because this layout declares no variables.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private ProfileItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments do not follow slot order: slot 4, tv_profile_desc, comes before slot 3,
		// tv_profile_name.
		super(bindingComponent, root, 0, (android.view.View) bindings[0], (android.view.View) bindings[1],
				(android.view.View) bindings[2], (android.view.View) bindings[4],
				(android.view.View) bindings[3]);
		this.clRoot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
