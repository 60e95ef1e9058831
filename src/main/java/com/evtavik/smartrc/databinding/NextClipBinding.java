/*
 * Binds a "next clip" overlay so that two of its views report clicks to a ClipInformView. The
 * constructor accepts an array of root views, maps five slots, creates two SourceClickAdapter
 * callbacks with source ids 1 and 2, then invalidates. A full pass installs the callbacks, and
 * onViewClicked sends id 1 to clickOriginContent and id 2 to clickNext on whichever ClipInformView
 * is set at click time.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;
import com.evtavik.smartrc.media.player.ui.ClipInformView;

public class NextClipBinding extends ClipNextBinding
		implements SourceClickAdapter.SourceClickListener {
	@Nullable
	private static final IncludedLayouts INCLUDED_LAYOUTS = null;

	/**
	 * Covers slots 2 to 4; slots 0 and 1 are not listed and come from binding tags.
	 */
	@Nullable
	private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

	static {
		VIEW_ID_MAP.put(R.id.pb_next, 2);
		VIEW_ID_MAP.put(R.id.tv_next_clip, 3);
		VIEW_ID_MAP.put(R.id.v_arrow, 4);
	}

	/**
	 * callback1 reports source id 1 and callback2 source id 2; both are built in the constructor
	 * and never replaced.
	 */
	@Nullable
	private final View.OnClickListener callback1;
	@Nullable
	private final View.OnClickListener callback2;

	/**
	 * All bits set until the first pass; bit 1 is set by setClipInformView and bit 2 by
	 * invalidateAll.
	 */
	private long dirtyFlags = -1;

	public NextClipBinding(@Nullable DataBindingComponent bindingComponent,
							 @NonNull View[] root) {
		// The roots come as an array and mapBindings fills five slots, 0 to 4, from all of them.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_ID_MAP));
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		// Bit 2 is set only by invalidateAll, so the listeners are installed on full passes only;
		// bit 1 from setClipInformView does not reinstall them, and it does not need to, because
		// onViewClicked reads the view at click time.
		if ((dirtyFlags & 2) != 0) {
			this.nextButton.setOnClickListener(this.callback2);
			this.originContent.setOnClickListener(this.callback1);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {

			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;

		// Variable id 18 goes to setClipInformView, and any other id returns false.
		if (18 == variableId) {
			setClipInformView((ClipInformView) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setClipInformView(@Nullable ClipInformView ClipInformView) {
		this.mClipInformView = ClipInformView;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}

		// Uses the same id 18 that setVariable accepts.
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	public final void onViewClicked(int sourceId , View callbackArg_0) {
		// Id 1 goes to clickOriginContent, id 2 goes to clickNext, and any other id is ignored.
		if (sourceId != 1) {
			if (sourceId == 2) {

				ClipInformView clipInformView = this.mClipInformView;
				// A click made while no ClipInformView is set does nothing.
				if (clipInformView != null) {
					mClipInformView.clickNext();
				}
			}
		} else {

			ClipInformView clipInformView = this.mClipInformView;
			if (clipInformView != null) {
				mClipInformView.clickOriginContent();
			}
		}
	}

	private NextClipBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {

		// Only the first root is passed to the parent as its root; the 0 is the local field count,
		// and each cast must match the view type at that slot.
		super(bindingComponent, root[0]
				, 0
				, (ConstraintLayout) bindings[1]
				, (LinearLayout) bindings[0]
				, (ProgressBar) bindings[2]
				, (TextView) bindings[3]
				, (View) bindings[4]
		);
		this.nextButton.setTag(null);
		this.originContent.setTag(null);
		// The whole root array is tagged with this binding.
		setRootTag(root);

		// The callbacks are created before invalidateAll schedules the pass that installs them.
		callback1 = new SourceClickAdapter(this, 1);
		callback2 = new SourceClickAdapter(this, 2);
		invalidateAll();
	}

}
