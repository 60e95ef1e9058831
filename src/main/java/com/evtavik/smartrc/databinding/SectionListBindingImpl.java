/*
 * Binds a section list layout with a ConstraintLayout root, a title bar and a RecyclerView.
 * mapBindings fills four slots, the root first and then rl_title, tv_title and recycler_view by
 * sViewsWithIds, and the private constructor passes the last three to the superclass in its own
 * order. executeBindings only clears the dirty flag set by invalidateAll, so no view is updated.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;

public class SectionListBindingImpl extends RecyclerSectionBinding5 {
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts	sIncludes	= null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_title, 1);
		sViewsWithIds.put(R.id.tv_title, 2);
		sViewsWithIds.put(R.id.recycler_view, 3);
	}
	@NonNull
	private final ConstraintLayout	mboundView0;
	private long					mDirtyFlags	= -1;

	public SectionListBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent,
				root, 4, sIncludes, sViewsWithIds));
	}

	private SectionListBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// The order is the RecyclerView from slot 3, the RelativeLayout from slot 1 and the
		// TextView from slot 2; each cast throws ClassCastException if the layout uses another
		// view type.
		super(bindingComponent, root, 0, (RecyclerView) bindings[3],
				(RelativeLayout) bindings[1], (TextView) bindings[2]);
		mboundView0 = (ConstraintLayout) bindings[0];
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

	/**
	 * Returns true for any id without storing it, so callers cannot tell that an unknown variable
	 * was dropped.
	 */
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}
}
