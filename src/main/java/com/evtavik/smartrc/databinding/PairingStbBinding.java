/*
 * Binds a set-top-box pairing list item. mapBindings fills a five-slot array, with the root
 * container at slot 0 and the image, nickname, model and MAC views at 1 to 4, and the constructor
 * passes these to the parent in the parent's own order. No variables or click handlers are bound,
 * so executeBindings only consumes the dirty flag set by invalidateAll.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletImageView;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletTextView;

public class PairingStbBinding extends PairingStbItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();

	static
	{
		// These indexes decide the slots. The constructor reads slot 4 (mac) before 3 (model) and
		// 2 (nickname), so reordering either side swaps the text views without any error.
		viewIdMap.put(R.id.pairing_fragment_stb_image, 1);
		viewIdMap.put(R.id.pairing_fragment_stb_nickname, 2);
		viewIdMap.put(R.id.pairing_fragment_stb_model, 3);
		viewIdMap.put(R.id.pairing_fragment_stb_mac, 4);
	}

	private long dirtyFlags = -1L;

//	region Life Cycle Methods.
	public PairingStbBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
	}

	private PairingStbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TabletLinearLayout) bindings[0], (TabletImageView) bindings[1], (TabletTextView) bindings[4], (TabletTextView) bindings[3], (TabletTextView) bindings[2]);
		itemContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = PairingStbBinding.this.dirtyFlags;
			PairingStbBinding.this.dirtyFlags = 0;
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
			dirtyFlags = 1;
		}

		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Nothing is stored, and the result is true for any id.
		boolean variableSet = true;
		return variableSet;
	}
//	endregion

//	region Override Methods.
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	//endregion
}
