/*
 * Binds a content item layout by finding its thirteen id-mapped views once and handing them to the
 * EventItemBinding superclass. It declares no variables and observes no fields, so a rebind only
 * clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ZemContentItemBinding extends EventItemBinding  {
	
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	
	/**
	 * Maps each layout id to its slot in the bindings array built by mapBindings; slot 0 is the
	 * root and is not listed here.
	 */
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		viewIdMap.put(R.id.iv_image, 1);
		viewIdMap.put(R.id.iv_gradation, 2);
		viewIdMap.put(R.id.iv_ppm_icon, 3);
		viewIdMap.put(R.id.tv_price, 4);
		viewIdMap.put(R.id.iv_flag, 5);
		viewIdMap.put(R.id.iv_19flag, 6);
		viewIdMap.put(R.id.iv_event, 7);
		viewIdMap.put(R.id.tv_title, 8);
		viewIdMap.put(R.id.ll_icon_container, 9);
		viewIdMap.put(R.id.tv_percent, 10);
		viewIdMap.put(R.id.tv_watcha, 11);
		viewIdMap.put(R.id.tv_grade, 12);
		viewIdMap.put(R.id.tv_desc, 13);
	}
	
	/**
	 * Starts at -1, with all bits set, so a new binding reports pending work until its first
	 * executeBindings; invalidateAll sets it to 1 and executeBindings sets it to 0.
	 */
	private long dirtyFlags = -1L;
	
	public ZemContentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The slot count is fourteen: the root in slot 0 plus slots 1 to 13 from viewIdMap, so it
		// has to grow with any new mapped id.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
	}
	
	@Override
	protected void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}
	
	private ZemContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass parameter order, not slot order; for example slot 6
		// (iv_19flag) goes second and slot 7 (iv_event) is cast to TabletImageView, so a different
		// view type there fails with ClassCastException.
		super(bindingComponent, root, 0
			, (android.view.View) bindings[0]
			, (android.view.View) bindings[6]
			, (com.evtavik.smartrc.ui.TabletImageView) bindings[7]
			, (android.view.View) bindings[5]
			, (android.view.View) bindings[2]
			, (android.view.View) bindings[1]
			, (android.view.View) bindings[3]
			, (android.view.View) bindings[9]
			, (android.view.View) bindings[13]
			, (android.view.View) bindings[12]
			, (android.view.View) bindings[10]
			, (android.view.View) bindings[4]
			, (android.view.View) bindings[8]
			, (android.view.View) bindings[11]
		);
		// Clears the tag on body once the view has been mapped; setRootTag then stores this
		// binding on root, and invalidateAll queues the first pass.
		this.body.setTag(null);
		
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed (local field count 0), so no change ever triggers a rebind.
		return false;
	}
	
	
	/**
	 * Accepts every id and value and stores nothing, because this binding declares no variables.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		
		return true;
	}
	
	
	
}
