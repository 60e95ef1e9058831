/*
 * Binds a root view that holds a LinearLayout, into which a layout_zem_area_selector is included
 * and exposed as a SelectorBinding child. The parent passes invalidation, its lifecycle owner and
 * rebinds on to the child. It reports pending work if either itself or the child is dirty. The
 * child is observed as local field 0, so a change notice from it with field id 0 sets a dirty bit
 * here.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.R;

public class ZemAreaSelectorBindingImpl extends com.evtavik.smartrc.databinding.ReportEmptyBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewIds;
	static {
		// The include sits inside the view at slot 1, the LinearLayout, and its binding lands in
		// slot 2. That makes three slots in all, with the root at 0.
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(1,
				new String[]{"layout_zem_area_selector"},
				new int[]{2},
				new int[]{R.layout.layout_zem_area_selector});
		// Null because every bound view is reached either through its slot or through the include.
		sViewIds = null;
	}
	private long mDirtyFlags = -1L;
	@NonNull
	private final LinearLayout mContainer;

	public ZemAreaSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
	}
	private ZemAreaSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 reserves one observed local field, which setContainedBinding uses for
		// reportSelector as field 0.
		super(bindingComponent, root, 1
				, (View) bindings[0]
				, (SelectorBinding) bindings[2]
		);
		this.emptyReportRoot.setTag(null);
		this.mContainer = (LinearLayout) bindings[1];
		this.mContainer.setTag(null);
		// Makes the parent listen to reportSelector. Without it, onFieldChange never receives the
		// child's change notices.
		setContainedBinding(this.reportSelector);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 4;
		}
		// Invalidating the child as well makes its next rebind redo all of its bindings along with
		// the parent's.
		this.reportSelector.invalidateAll();
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Checked after the parent's own flags, so a dirty child alone is enough to report pending
		// work.
		if (this.reportSelector.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (2 == variableId) {
			setDiagHolder((com.evtavik.smartrc.zemkids.my.ZemMyMainFragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.reportSelector.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onSelectorChanged((SelectorBinding) object, fieldId);
		}
		return false;
	}
	/**
	 * Field id 0 sets bit 1 and returns true so that a rebind follows. Any other id returns false
	 * and leaves the flags unchanged.
	 */
	private boolean onSelectorChanged(SelectorBinding Selector, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 1;
				}
				return true;
			}
		}
		return false;
	}

	public void setDiagHolder(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment DiagHolder) {
		this.mdiagHolder = DiagHolder;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
		// Runs the child's pending bindings right after the parent clears its own flags.
		executeBindingsOn(this.reportSelector);
	}
}
