/*
 * Binds a seek overlay with two text views, tvSeekRelative and tvSeekTo, handing them to
 * SeekOverlayBinding and keeping the LinearLayout root privately. It has no variables or observed
 * fields, so a rebind only clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ZemSeekRelativeBinding extends SeekOverlayBinding  {
	
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		viewIdMap.put(R.id.tvSeekRelative, 1);
		viewIdMap.put(R.id.tvSeekTo, 2);
	}
	// views
	@NonNull
	private final LinearLayout rootLayout;
	
	/**
	 * Starts at -1, with all bits set, so a new binding reports pending work until its first
	 * executeBindings; invalidateAll sets it to 1.
	 */
	private long dirtyFlags = -1L;
	
	public ZemSeekRelativeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Three slots: the root in slot 0 and the two text views in slots 1 and 2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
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
	
	private ZemSeekRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (TextView) bindings[1]
			, (TextView) bindings[2]
		);
		// Slot 0 must be a LinearLayout or this cast fails; its tag is cleared once it has been
		// mapped.
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	
	
	/**
	 * Accepts every id and value and stores nothing, because the overlay declares no variables.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		
		return true;
	}
	
	
	
}
