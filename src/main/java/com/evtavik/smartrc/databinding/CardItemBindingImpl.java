/*
 * Binds a card item layout whose root is a TabletConstraintLayout. The public constructor has
 * mapBindings fill a six-slot array with the root in slot 0 and the five ids of sViewsWithIds in
 * slots 1 to 5, and the private constructor hands those five views to the superclass. A single
 * dirty flag is set by invalidateAll and cleared by executeBindings, which writes nothing to any
 * view, so the binding only keeps view references and accepts no variables.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletConstraintLayout;

public class CardItemBindingImpl extends PosterItemBinding2 {
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts	sIncludes	= null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Each id maps to its slot in the bindings array; slot 0 is reserved for the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.cv_layer, 1);
		sViewsWithIds.put(R.id.iv_image, 2);
		sViewsWithIds.put(R.id.iv_study_flag, 3);
		sViewsWithIds.put(R.id.tv_price, 4);
		sViewsWithIds.put(R.id.iv_ppm_badge, 5);
	}
	@NonNull
	private final TabletConstraintLayout	mboundView0;
	private long						mDirtyFlags	= -1;

	public CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent,
				root, 6, sIncludes, sViewsWithIds));
	}

	private CardItemBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// Slots reach the superclass out of index order: 1 cv_layer, 2 iv_image, 5 iv_ppm_badge, 3
		// iv_study_flag, 4 tv_price.
		super(bindingComponent, root, 0, (View) bindings[1],
				(View) bindings[2], (View) bindings[5],
				(View) bindings[3], (View) bindings[4]);
		mboundView0 = (TabletConstraintLayout) bindings[0];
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
