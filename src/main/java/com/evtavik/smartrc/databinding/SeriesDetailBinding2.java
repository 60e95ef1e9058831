/*
 * Concrete synopsis binding for a layout with seven slots: the root ConstraintLayout and six
 * mapped views. The constructor maps ids to slots, passes six views to the parent in the parent's
 * parameter order, and keeps the root itself. No variables are accepted. executeBindings only
 * clears dirtyFlags, which invalidateAll sets before requesting a rebind.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class SeriesDetailBinding2 extends SeriesSynopsisBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Gives the slot for each view id, with the root at 0. For example, R.id.btn_confirm maps to
	 * 6, and bindings[6] becomes the Button argument.
	 */
	@Nullable
	private static final SparseIntArray viewIdToIndex = new SparseIntArray();
	static {
		viewIdToIndex.put(R.id.tv_series_title, 1);
		viewIdToIndex.put(R.id.tv_title, 2);
		viewIdToIndex.put(R.id.div, 3);
		viewIdToIndex.put(R.id.scroll_view, 4);
		viewIdToIndex.put(R.id.tv_synopsis, 5);
		viewIdToIndex.put(R.id.btn_confirm, 6);
	}

	@NonNull
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;

	public SeriesDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

		// The count 7 is the root plus the six mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdToIndex));
	}

	private SeriesDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments follow the parent constructor's order, not slot order: 6, 3, 4, 1, 5, 2.
		// Each cast must match that parameter's type.
		super(bindingComponent, root, 0
			, (Button) bindings[6]
			, (View) bindings[3]
			, (ScrollView) bindings[4]
			, (TextView) bindings[1]
			, (TextView) bindings[5]
			, (TextView) bindings[2]
			);

		this.rootLayout = (ConstraintLayout) bindings[0];

		// Clears the root tag left for mapping; setRootTag then lets the binding be found from the
		// view.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Reads under the same lock the writers use, so it sees the latest flag.
			return (dirtyFlags != 0);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Every variable id returns false.
		boolean variableSet = false;

		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
