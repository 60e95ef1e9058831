/*
 * Binds a tab header layout. mapBindings fills three slots with the ConstraintLayout root, the
 * Material TabLayout and the tv_tab_nm TextView, and the private constructor passes the latter two
 * to the superclass and keeps the root. invalidateAll sets one dirty flag and requests a rebind,
 * and executeBindings clears it without changing any view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.evtavik.smartrc.R;

public class TabLayoutBindingImpl extends TabHeaderBinding {
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts	sIncludes	= null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tab_layout, 1);
		sViewsWithIds.put(R.id.tv_tab_nm, 2);
	}
	@NonNull
	private final ConstraintLayout	mboundView0;
	private long					mDirtyFlags	= -1;

	public TabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent,
				root, 3, sIncludes, sViewsWithIds));
	}

	private TabLayoutBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TabLayout) bindings[1],
				(TextView) bindings[2]);
		mboundView0 = (ConstraintLayout) bindings[0];
		// Clears the root's tag after lookup; setRootTag then tags the root with this binding.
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
		// No observable fields are registered, since the superclass receives a local field count
		// of 0, so any change report is ignored.
		return false;
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}
}
