/*
 * Binds the subtitle setting dialog and routes clicks on its close button to the fragment stored
 * as viewModel. The constructor maps eight slots, builds one click adapter and calls
 * invalidateAll; that sets bit 0x2, so the first executeBindings attaches the adapter to btnClose.
 * setViewModel later sets bit 0x1 and requests a rebind. The click handler reads viewModel when
 * the click happens, so it calls the current fragment, or does nothing if none is set.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;

public class SubtitleDialogBinding extends SubtitleSettingBindingBase implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();

	static
	{
		// Indexes start at 2: slot 0 is the root, and slot 1, the Button, has no id entry here.
		viewIdMap.put(R.id.guideline_first, 2);
		viewIdMap.put(R.id.tv_subtitle_language, 3);
		viewIdMap.put(R.id.tv_subtitle_size, 4);
		viewIdMap.put(R.id.guideline_second, 5);
		viewIdMap.put(R.id.rv_languages, 6);
		viewIdMap.put(R.id.rv_sizes, 7);
	}

	@Nullable
	private final View.OnClickListener clickCallback;
	@NonNull
	private final ConstraintLayout rootLayout;
	/**
	 * Starts at -1 (all bits set), so a pending check before the constructor finishes reports
	 * work; invalidateAll then sets it to 2.
	 */
	private long dirtyFlags = -1L;

//	region Life Cycle Methods.
	public SubtitleDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
	}

	private SubtitleDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (Button) bindings[1], (Guideline) bindings[2], (Guideline) bindings[5], (RecyclerView) bindings[6], (RecyclerView) bindings[7], (TextView) bindings[3], (TextView) bindings[4]);
		btnClose.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);

		// clickCallback
		clickCallback = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
		// Called after clickCallback is built, so the first pass has a listener to attach.
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Snapshot and clear happen under the lock, so a bit set during the pass survives for
			// the next one.
			dirtyFlags = SubtitleDialogBinding.this.dirtyFlags;
			SubtitleDialogBinding.this.dirtyFlags = 0;
		}

		// Only the 0x2 bit attaches the listener; a snapshot of 0x1 from setViewModel alone
		// changes no view.
		if ((dirtyFlags & 0x2L) != 0) {
			btnClose.setOnClickListener(clickCallback);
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
		// Id 18 is the view model slot; other ids return false, and a value of another type fails
		// the cast with ClassCastException.
		if(18 == variableId) {
			setViewModel((com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment) variable);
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
	public void setViewModel(@Nullable com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment viewModel) {
		// Written before the dirty bit and the notify, so the rebind and any observers see the new
		// fragment.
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
		com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment viewModel = this.viewModel;
		boolean viewModelJavaLangObjectNull = false;

		// The field is read once into a local, so the check and the onClickClose call use the same
		// fragment even if setViewModel runs in between.
		if ((viewModel != null)) {
			viewModelJavaLangObjectNull = true;
		}
		if (viewModelJavaLangObjectNull) {
			viewModel.onClickClose();
		}
	}
	//endregion
}
