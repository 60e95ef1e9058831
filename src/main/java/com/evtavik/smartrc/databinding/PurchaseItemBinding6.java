/*
 * Concrete BasePurchaseItemBinding for a selectable purchase row. It maps ten views found by id,
 * plus slot 0, into the superclass fields and accepts a
 * PurchaseListAdapter.ShortPurchaseViewHolder. The constructor maps, clears the inherited
 * purchaseContent tag, registers itself on the root and calls invalidateAll. executeBindings reads
 * and resets the flags without writing to any view. setVariable forwards a single id to
 * setViewHolder, which stores the holder in the inherited item field.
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

public class PurchaseItemBinding6 extends BasePurchaseItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();

	static
	{

		// Ids map to slots 1 to 10 in order from cb_selected to tv_purchase_item_date, and slot 0
		// is left for the remaining view.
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

	public PurchaseItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Eleven slots hold slot 0 plus the ten id-mapped views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdMap));
	}

	private PurchaseItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {

		// Positional order matters here: slot 1 is cast to CheckBox and goes first, slot 0 goes
		// sixth, and slot 8 (title) goes last. Slot 1 must really be a CheckBox or the cast
		// throws.
		super(bindingComponent, root, 0, (CheckBox) bindings[1], (View) bindings[4], (View) bindings[5], (View) bindings[3], (View) bindings[2], (View) bindings[0], (View) bindings[6], (View) bindings[9], (View) bindings[10], (View) bindings[7],
			(View) bindings[8]);
		// purchaseContent is the only view whose tag is cleared.
		purchaseContent.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Reading and resetting in one synchronized block keeps another thread from setting a bit
		// between the read and the reset.
		synchronized (this) {
			dirtyFlags = PurchaseItemBinding6.this.dirtyFlags;
			PurchaseItemBinding6.this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero value counts, from the initial -1 through the 2 set by invalidateAll.
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces every earlier bit with 2, then requests a rebind outside the lock.
			dirtyFlags = 2;
		}

		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;

		// When variableId equals 7, the value is cast to ShortPurchaseViewHolder, and a different
		// type throws ClassCastException. Other ids return false.
		if(7 == variableId) {
			setViewHolder((com.evtavik.smartrc.my.adapter.PurchaseListAdapter.ShortPurchaseViewHolder) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	public void setViewHolder(@Nullable com.evtavik.smartrc.my.adapter.PurchaseListAdapter.ShortPurchaseViewHolder viewHolder) {

		// Stores the holder in the inherited item field without marking anything dirty.
		this.item = viewHolder;
	}

}
