/*
 * Binds a LinearLayout root holding one tvScale TextView. mapBindings fills two slots, the root in
 * slot 0 and tvScale in slot 1, and only the TextView is passed to the superclass while the root
 * is kept privately. The binding carries no data, so executeBindings just clears the dirty flag
 * that invalidateAll set.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;

public class ScaleBindingImpl extends TvScaleBinding {
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts	sIncludes	= null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tvScale, 1);
	}
	@NonNull
	private final LinearLayout	mboundView0;
	/**
	 * Starts at -1 so hasPendingBindings is true even before the constructor's invalidateAll sets
	 * it to 1.
	 */
	private long				mDirtyFlags	= -1;

	public ScaleBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent,
				root, 2, sIncludes, sViewsWithIds));
	}

	private ScaleBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// The cast throws ClassCastException if the view with id tvScale is not a TextView.
		super(bindingComponent, root, 0, (TextView) bindings[1]);
		mboundView0 = (LinearLayout) bindings[0];
		mboundView0.setTag(null);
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

	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}
}
