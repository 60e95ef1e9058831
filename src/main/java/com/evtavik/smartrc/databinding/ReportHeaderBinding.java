/*
 * Binds a small report header layout of three views: the root TabletRelativeLayout kept here, plus
 * two views handed to the superclass. setVariable routes id 34 to setReport, which stores the
 * activity in viewModel. executeBindings only clears dirtyFlags, so nothing is pushed to the
 * views.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletRelativeLayout;
import com.evtavik.smartrc.zemkids.my.report.ZemMyReportActivity;

public class ReportHeaderBinding extends ZemMyReportBinding3  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		// Two mapped ids in slots 1 and 2, plus the root in slot 0, account for the 3 slots
		// requested from mapBindings.
		viewIdMap.put(R.id.iv_back, 1);
		viewIdMap.put(R.id.tv_title, 2);
	}

	@NonNull
	private final TabletRelativeLayout rootLayout;
	private long dirtyFlags = -1L;

	public ReportHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
	}

	/**
	 * Only assigns; it sets no dirty bit and schedules no rebind.
	 */
	public void setReport(@Nullable ZemMyReportActivity ZemMyReport) {
		this.viewModel = ZemMyReport;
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
			// Non-zero, so hasPendingBindings reports true until the pass that clears it.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only id 34 is accepted. A value for that id that is not a ZemMyReportActivity throws
		// ClassCastException at the cast.
		if (34 == variableId) {
			setReport((ZemMyReportActivity) variable);
		} else {
			variableSet = false;
        }
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private ReportHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (android.view.View) bindings[1]
			, (android.view.View) bindings[2]
			);
		// Slot 0 is the root, which is not in viewIdMap. Its tag is cleared and setRootTag records
		// this binding on it.
		this.rootLayout = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
