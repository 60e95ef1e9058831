/*
 * Binds one purchase list row. mapBindings fills an eleven-slot array, with the root at slot 0 and
 * the checkbox, poster, badges and text views at 1 to 10, which the constructor reorders into the
 * parent's parameter list. Only one variable, id 7, is accepted, and setViewHolder stores it as
 * item. executeBindings writes nothing to views; it only copies and clears the dirty flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class PurchaseItemBinding7 extends BasePurchaseItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();

	static
	{
		viewIdMap.put(R.id.cb_selected, 1);
		viewIdMap.put(R.id.rl_list, 2);
		viewIdMap.put(R.id.iv_poster, 3);
		viewIdMap.put(R.id.iv_adult, 4);
		viewIdMap.put(R.id.iv_badge, 5);
		viewIdMap.put(R.id.tv_oksusu_badge, 6);
		viewIdMap.put(R.id.tv_purchase_item_flag, 7);
		viewIdMap.put(R.id.tv_purchase_item_title, 8);
		viewIdMap.put(R.id.tv_purchase_item_cost, 9);
		viewIdMap.put(R.id.tv_purchase_item_date, 10);
	}

	private long dirtyFlags = -1L;

//	region Life Cycle Methods.
	public PurchaseItemBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdMap));
	}

	private PurchaseItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the parent constructor's order: slot 1 (cb_selected) first, then 4, 5,
		// 3 and 2, then the root at slot 0, then 6, 9, 10, 7 and 8.
		super(bindingComponent, root, 0, (CheckBox) bindings[1], (View) bindings[4], (View) bindings[5], (View) bindings[3], (View) bindings[2], (View) bindings[0], (View) bindings[6], (View) bindings[9], (View) bindings[10], (View) bindings[7],
			(View) bindings[8]);
		purchaseContent.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = PurchaseItemBinding7.this.dirtyFlags;
			PurchaseItemBinding7.this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Value 2 marks a full pass as pending; setViewHolder sets no bit, so storing a holder
			// does not by itself schedule a rebind.
			dirtyFlags = 2;
		}

		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if(7 == variableId) {
			setViewHolder((com.evtavik.smartrc.my.adapter.PurchaseListAdapter.ShortPurchaseViewHolder) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
//	endregion

//	region Override Methods.
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	//endregion

//	region Binder Methods.
	public void setViewHolder(@Nullable com.evtavik.smartrc.my.adapter.PurchaseListAdapter.ShortPurchaseViewHolder viewHolder) {
		// Stored in the inherited item field only; no dirty bit is set and no rebind follows.
		this.item = viewHolder;
	}
	//endregion
}
