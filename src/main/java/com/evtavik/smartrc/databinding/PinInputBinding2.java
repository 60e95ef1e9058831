/*
 * Binds a PIN input popup layout that has no binding expressions. The constructor maps 21 views,
 * hands every slot to the AuthPopupBinding superclass, and schedules a first pass with
 * invalidateAll. executeBindings only clears the flag word, and setPopupOwner stores the ZemPopup
 * in the superclass field without raising anything. As a result, hasPendingBindings reports true
 * from construction until the first pass has run.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.popup.ZemPopup;

public class PinInputBinding2 extends AuthPopupBinding{
	 
	@Nullable 
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable 
	private static final SparseIntArray viewIdToIndex = new SparseIntArray();
	static {
		// Slots 1 to 20 come from this map; slot 0 is not listed and goes to the superclass with
		// the rest.
		viewIdToIndex.put(R.id.tv_title, 1);
		viewIdToIndex.put(R.id.rl_input_layout, 2);
		viewIdToIndex.put(R.id.et_input_password, 3);
		viewIdToIndex.put(R.id.input_layout, 4);
		viewIdToIndex.put(R.id.layout_input_1, 5);
		viewIdToIndex.put(R.id.iv_input_1, 6);
		viewIdToIndex.put(R.id.layout_input_2, 7);
		viewIdToIndex.put(R.id.iv_input_2, 8);
		viewIdToIndex.put(R.id.layout_input_3, 9);
		viewIdToIndex.put(R.id.iv_input_3, 10);
		viewIdToIndex.put(R.id.layout_input_4, 11);
		viewIdToIndex.put(R.id.iv_input_4, 12);
		viewIdToIndex.put(R.id.btn_number_delete, 13);
		viewIdToIndex.put(R.id.layout_guide, 14);
		viewIdToIndex.put(R.id.tv_auth_fail, 15);
		viewIdToIndex.put(R.id.tv_auth_message, 16);
		viewIdToIndex.put(R.id.tv_auth_guide, 17);
		viewIdToIndex.put(R.id.ll_confirm, 18);
		viewIdToIndex.put(R.id.bt_left, 19);
		viewIdToIndex.put(R.id.bt_right, 20);
	}

	/**
	 * Starts at -1 so that a pass is pending from construction.
	 */
	private long dirtyFlags = -1L;

	public PinInputBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewIdToIndex));
	}

	public void setPopupOwner(@Nullable 
	ZemPopup popupOwner) {
		// No dirty bit or notifyPropertyChanged is used, so setting the popup never triggers a
		// rebind.
		this.popupViewModel = popupOwner;
	}

	@Override
	protected void executeBindings() {
		// There is nothing to bind, and clearing the flags under the lock is what makes
		// hasPendingBindings return false afterwards.
		synchronized(this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return (dirtyFlags != 0);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Any non-zero value has the same effect, because executeBindings ignores which
				// bits are set.
				this.dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only id 18 is accepted; every other id returns false.
		if (18 == variableId) {
			setPopupOwner((ZemPopup) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	private PinInputBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		// The argument order follows the superclass constructor, not the slot numbers; each of the
		// 21 slots, 0 to 20, is passed exactly once.
		super(bindingComponent, root, 0
			, (View) bindings[19]
			, (View) bindings[20]
			, (View) bindings[13]
			, (View) bindings[3]
			, (View) bindings[4]
			, (View) bindings[6]
			, (View) bindings[8]
			, (View) bindings[10]
			, (View) bindings[12]
			, (View) bindings[14]
			, (View) bindings[5]
			, (View) bindings[7]
			, (View) bindings[9]
			, (View) bindings[11]
			, (View) bindings[18]
			, (View) bindings[0]
			, (View) bindings[2]
			, (View) bindings[15]
			, (View) bindings[17]
			, (View) bindings[16]
			, (View) bindings[1]
			);
		this.rlAuthPopup.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
