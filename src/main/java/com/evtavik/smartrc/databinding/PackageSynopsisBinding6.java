/*
 * Binds a package synopsis screen by mapping fifteen views into the parent's fields and wiring the
 * purchase button to the fragment held as viewModel. Dirty bits carry state between calls:
 * setViewModel sets 0x1, invalidateAll sets 0x2, and executeBindings snapshots and clears them
 * under the object lock. The click listener is built once in the constructor and forwards to
 * onViewClicked. That method reads viewModel at click time, so a listener attached before
 * setViewModel still reaches a fragment set later.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView;

public class PackageSynopsisBinding6 extends PackageSynopsisBinding4 implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

	static
	{
		// Indexes start at 2: slot 0 holds the root layout and slot 1 has no id entry here, which
		// is why the array size is 15 for indexes 0 to 14.
		VIEW_ID_MAP.put(R.id.guideline, 2);
		VIEW_ID_MAP.put(R.id.iv_bg, 3);
		VIEW_ID_MAP.put(R.id.iv_main, 4);
		VIEW_ID_MAP.put(R.id.tv_product_description, 5);
		VIEW_ID_MAP.put(R.id.tv_purchase, 6);
		VIEW_ID_MAP.put(R.id.tv_sale_price, 7);
		VIEW_ID_MAP.put(R.id.tv_price, 8);
		VIEW_ID_MAP.put(R.id.iv_back, 9);
		VIEW_ID_MAP.put(R.id.nested_scroll, 10);
		VIEW_ID_MAP.put(R.id.tv_composition_content, 11);
		VIEW_ID_MAP.put(R.id.tv_composition_content_count, 12);
		VIEW_ID_MAP.put(R.id.recycler_view, 13);
		VIEW_ID_MAP.put(R.id.synopsis_header, 14);
	}

	@Nullable
	private final View.OnClickListener clickCallback;
	@NonNull
	private final ConstraintLayout rootLayout;
	/**
	 * Starts at -1 (all bits set), so hasPendingBindings reports work even before the
	 * constructor's invalidateAll narrows it to 2.
	 */
	private long dirtyFlags = -1L;

//	region Life Cycle Methods.
	public PackageSynopsisBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_ID_MAP));
	}

	private PackageSynopsisBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (Guideline) bindings[2], (ImageView) bindings[9], (ImageView) bindings[3], (ImageView) bindings[4], (NestedScrollView) bindings[10], (RecyclerView) bindings[13], (SynopsisHeaderView) bindings[14], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[8],
			(TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
		purchaseButton.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);

		// clickCallback
		clickCallback = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
		// Called last so the first rebind finds clickCallback already built; with the flags at 2,
		// that pass attaches the listener.
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copy-and-clear happens under the lock, so a bit set by setViewModel on another thread
		// during the pass is kept for the next pass rather than lost.
		synchronized (this) {
			dirtyFlags = PackageSynopsisBinding6.this.dirtyFlags;
			PackageSynopsisBinding6.this.dirtyFlags = 0;
		}

		// Only the 0x2 bit from invalidateAll attaches the listener. A pass with just 0x1 from
		// setViewModel changes nothing here, since the listener reads viewModel at click time; a
		// snapshot of 0x3 attaches it once.
		if ((dirtyFlags & 0x2L) != 0) {
			purchaseButton.setOnClickListener(clickCallback);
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
			dirtyFlags = 2;
		}

		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Id 18 is the only variable accepted; any other id returns false, and a value of another
		// type fails the cast with ClassCastException.
		if(18 == variableId) {
			setViewModel((com.evtavik.smartrc.media.packagesynopsis.PackageSynopsisFragment) variable);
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
	@Override
	public void setViewModel(@Nullable com.evtavik.smartrc.media.packagesynopsis.PackageSynopsisFragment viewModel) {
		// The field is written before the dirty bit and the notify, so observers and the rebind
		// see the new fragment.
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}
	//endregion

//	region Callback Methods.

	@Override
	public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
		// viewModel != null
		com.evtavik.smartrc.media.packagesynopsis.PackageSynopsisFragment viewModel = this.viewModel;
		boolean viewModelJavaLangObjectNull = false;

		if ((viewModel != null)) {
			viewModelJavaLangObjectNull = true;
		}
		// The fragment is read once into a local, so the null check and onPurchaseOrPlayClick use
		// the same reference even if setViewModel runs between them.
		if (viewModelJavaLangObjectNull) {
			viewModel.onPurchaseOrPlayClick();
		}
	}
	//endregion
}
