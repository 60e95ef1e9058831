/*
 * Concrete SubtitleSettingBindingBase that wires btnClose to the onClickClose method of the
 * SubtitleSettingFragment held in viewModel. Two dirty bits drive the work: 0x1 is set when the
 * view model changes and 0x2 by invalidateAll. executeBindings installs the click listener only
 * for 0x2. The listener reads viewModel when a click arrives, so replacing the view model never
 * requires reattaching it.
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

public class SubtitleLanguageBinding extends SubtitleSettingBindingBase implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;

	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();

	static
	{
		// Slots 2 to 7 are found by id; btnClose takes slot 1 and the root slot 0, and neither is
		// listed here.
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

	private long dirtyFlags = -1L;

	public SubtitleLanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
	}

	private SubtitleLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

		// Superclass order differs from slot order: guidelineSecond is slot 5 and the two
		// RecyclerViews are 6 and 7, placed ahead of the TextViews in slots 3 and 4.
		super(bindingComponent, root, 0, (Button) bindings[1], (Guideline) bindings[2], (Guideline) bindings[5], (RecyclerView) bindings[6], (RecyclerView) bindings[7], (TextView) bindings[3], (TextView) bindings[4]);
		btnClose.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);

		// One listener object per binding, created with source id 1 and before invalidateAll so
		// the first pass can attach it.
		clickCallback = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and clearing under the lock means a setViewModel that runs during the pass
			// sets its bit for the next pass instead of being lost.
			dirtyFlags = SubtitleLanguageBinding.this.dirtyFlags;
			SubtitleLanguageBinding.this.dirtyFlags = 0;
		}

		// Example: after the constructor the flags are 2, 2 & 0x2 is non-zero, and the listener is
		// set. A later setViewModel leaves 1, and 1 & 0x2 is 0, so nothing is redone.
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

		if(18 == variableId) {
			setViewModel((com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment) variable);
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

	@Override
	public void setViewModel(@Nullable com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 0x1 on its own schedules a pass that changes no views.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {

		// Read into a local once so the null check and the call use the same reference; with no
		// view model set, the click is ignored.
		com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment viewModel = this.viewModel;

		boolean viewModelJavaLangObjectNull = false;

		if ((viewModel != null)) {
			viewModelJavaLangObjectNull = true;
		}
		if (viewModelJavaLangObjectNull) {
			viewModel.onClickClose();
		}
	}

}
