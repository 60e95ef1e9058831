/*
 * Binds a dialog layout with a title, a terms list, message and sub-message lines and a two-button
 * row, finding all of them once by id and handing them to TermsDialogBinding. The RelativeLayout
 * root is kept privately. With no variables or observed fields, a rebind only clears the dirty
 * flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ZemDialogBinding extends TermsDialogBinding  {
	
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	
	/**
	 * Maps layout ids to bindings slots 1 to 13; slot 0 is the root and is cast to RelativeLayout
	 * in the constructor.
	 */
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		viewIdMap.put(R.id.tv_title, 1);
		viewIdMap.put(R.id.ll_terms, 2);
		viewIdMap.put(R.id.tv_message_1, 3);
		viewIdMap.put(R.id.tv_message_1_sub, 4);
		viewIdMap.put(R.id.tv_message_2, 5);
		viewIdMap.put(R.id.tv_message_2_sub, 6);
		viewIdMap.put(R.id.tv_message_3, 7);
		viewIdMap.put(R.id.tv_message_3_sub, 8);
		viewIdMap.put(R.id.tv_message_4, 9);
		viewIdMap.put(R.id.tv_sub_message, 10);
		viewIdMap.put(R.id.buttons_container, 11);
		viewIdMap.put(R.id.btn_left, 12);
		viewIdMap.put(R.id.btn_right, 13);
	}
	// views
	@NonNull
	private final RelativeLayout rootLayout;
	
	/**
	 * Starts at -1, with all bits set, so the binding reports pending work until its first
	 * executeBindings; invalidateAll sets it to 1.
	 */
	private long dirtyFlags = -1L;
	
	public ZemDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Fourteen slots: the root plus the thirteen ids in viewIdMap.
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
	
	private ZemDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass parameter order: the buttons (slots 12 and 13) and their
		// container (11) come first, and the title (slot 1) comes last.
		super(bindingComponent, root, 0
			, (android.widget.Button) bindings[12]
			, (android.widget.Button) bindings[13]
			, (android.widget.LinearLayout) bindings[11]
			, (android.widget.LinearLayout) bindings[2]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[10]
			, (android.widget.TextView) bindings[1]
		);
		// The root is taken from slot 0 and its tag is cleared once it has been mapped.
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		
		// Stores this binding on the root view; invalidateAll then queues the first pass.
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	
	
	/**
	 * Accepts every id and value and stores nothing, because the dialog declares no variables.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		
		return true;
	}
	
	
	
}
