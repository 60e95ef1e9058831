/*
 * Connects an authentication popup layout to the superclass's view fields. The constructor pulls
 * 21 views out of the layout through mapBindings and passes them to the superclass, and
 * setVariable routes variable id 18 to setPopupOwner. executeBindings only clears dirtyFlags, so
 * no view is updated from the popup owner; the owner is only stored in popupViewModel.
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

public class PasswordInputBinding extends AuthPopupBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		// Slots 1 to 20 come from these ids and slot 0 is the root, giving the 21 slots requested
		// from mapBindings.
		viewIdMap.put(R.id.tv_title, 1);
		viewIdMap.put(R.id.rl_input_layout, 2);
		viewIdMap.put(R.id.et_input_password, 3);
		viewIdMap.put(R.id.input_layout, 4);
		viewIdMap.put(R.id.layout_input_1, 5);
		viewIdMap.put(R.id.iv_input_1, 6);
		viewIdMap.put(R.id.layout_input_2, 7);
		viewIdMap.put(R.id.iv_input_2, 8);
		viewIdMap.put(R.id.layout_input_3, 9);
		viewIdMap.put(R.id.iv_input_3, 10);
		viewIdMap.put(R.id.layout_input_4, 11);
		viewIdMap.put(R.id.iv_input_4, 12);
		viewIdMap.put(R.id.btn_number_delete, 13);
		viewIdMap.put(R.id.layout_guide, 14);
		viewIdMap.put(R.id.tv_auth_fail, 15);
		viewIdMap.put(R.id.tv_auth_message, 16);
		viewIdMap.put(R.id.tv_auth_guide, 17);
		viewIdMap.put(R.id.ll_confirm, 18);
		viewIdMap.put(R.id.bt_left, 19);
		viewIdMap.put(R.id.bt_right, 20);
	}

	private long dirtyFlags = -1L;

	public PasswordInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewIdMap));
	}

	/**
	 * Stores the owner without touching dirtyFlags or requesting a rebind. executeBindings binds
	 * nothing, so no pass would read it.
	 */
	public void setPopupOwner(@Nullable ZemPopup popupViewModel) {
		this.popupViewModel = popupViewModel;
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
			// 0x2 is non-zero, so hasPendingBindings reports true from here until executeBindings
			// runs.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only id 18 is handled. The value is cast to ZemPopup, so passing another type for this
		// id throws ClassCastException.
		if (18 == variableId) {
			setPopupOwner((ZemPopup) variable);
		} else {
			variableSet = false;
        }
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private PasswordInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 goes to the superclass as its sixteenth view. The other slots are ordered by the
		// superclass's parameters rather than by index.
		super(bindingComponent, root, 0, (android.view.View) bindings[19]
			, (android.view.View) bindings[20]
			, (android.view.View) bindings[13]
			, (android.view.View) bindings[3]
			, (android.view.View) bindings[4]
			, (android.view.View) bindings[6]
			, (android.view.View) bindings[8]
			, (android.view.View) bindings[10]
			, (android.view.View) bindings[12]
			, (android.view.View) bindings[14]
			, (android.view.View) bindings[5]
			, (android.view.View) bindings[7]
			, (android.view.View) bindings[9]
			, (android.view.View) bindings[11]
			, (android.view.View) bindings[18]
			, (android.view.View) bindings[0]
			, (android.view.View) bindings[2]
			, (android.view.View) bindings[15]
			, (android.view.View) bindings[17]
			, (android.view.View) bindings[16]
			, (android.view.View) bindings[1]
			);
		this.rlAuthPopup.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
