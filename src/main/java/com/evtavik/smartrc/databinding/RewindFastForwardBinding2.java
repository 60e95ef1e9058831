/*
 * Binds a layout with several root views, so it works on a View array. mapBindings scans every
 * root and fills 8 slots: six are found by id, and slots 0 and 1 are not in the id table. The
 * private constructor gives FastForwardRewindBinding2 roots[0] as its root, along with the eight
 * views. It clears the tags on ffContainer and rewContainer, registers every root with
 * setRootTag(roots) and schedules a first bind. There are no variables, so executeBindings only
 * resets the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class RewindFastForwardBinding2 extends FastForwardRewindBinding2 {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	private static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();

	static {
		VIEWS_WITH_IDS.put(R.id.rew_box, 2);
		VIEWS_WITH_IDS.put(R.id.iv_rew, 3);
		VIEWS_WITH_IDS.put(R.id.tv_rew, 4);
		VIEWS_WITH_IDS.put(R.id.ff_box, 5);
		VIEWS_WITH_IDS.put(R.id.iv_FF, 6);
		VIEWS_WITH_IDS.put(R.id.tv_FF, 7);
	}

	private long dirtyFlags = -1;

	/**
	 * roots must hold at least one view, because the private constructor reads roots[0].
	 */
	public RewindFastForwardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
		this(bindingComponent, roots,
				ViewDataBinding.mapBindings(bindingComponent, roots, 8, INCLUDES, VIEWS_WITH_IDS));
	}

	/**
	 * No expressions exist to evaluate, so a pass only marks the binding clean.
	 */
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

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private RewindFastForwardBinding2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
		// Slots 0 and 1 are the two ConstraintLayouts missing from the id table. The casts fail
		// with ClassCastException if a slot holds a different view type.
		super(bindingComponent, roots[0], 0, (android.widget.LinearLayout) bindings[5],
				(androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.ImageView) bindings[6],
				(android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[2],
				(androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[7],
				(android.widget.TextView) bindings[4]);
		this.ffContainer.setTag(null);
		this.rewContainer.setTag(null);
		// Uses the array form so that each root, not only roots[0], is linked to this binding.
		setRootTag(roots);
		invalidateAll();
	}
}
