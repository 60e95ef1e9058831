/*
 * Binds a clip information layout to a ClipInformView, turning clicks on two views into
 * clickOriginContent and clickNext calls. The constructor maps five views, makes two
 * SourceClickAdapter listeners with source IDs 1 and 2, and calls invalidateAll. The next
 * executeBindings attaches those listeners, and onViewClicked routes each ID to the ClipInformView
 * held at click time.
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

public class ClipInformBinding extends ClipNextBinding
		implements SourceClickAdapter.SourceClickListener {
	@Nullable
	private static final IncludedLayouts INCLUDED_LAYOUTS = null;

	@Nullable
	private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

	static {
		VIEW_ID_MAP.put(R.id.pb_next, 2);
		VIEW_ID_MAP.put(R.id.tv_next_clip, 3);
		VIEW_ID_MAP.put(R.id.v_arrow, 4);
	}

	@Nullable
	private final View.OnClickListener callback1;
	@Nullable
	private final View.OnClickListener callback2;

	/**
	 * Pending-work bits: 0x1 marks a new ClipInformView and 0x2 a full rebind. The constructor's
	 * invalidateAll replaces the -1 start with 2.
	 */
	private long dirtyFlags = -1;

	public ClipInformBinding(@Nullable DataBindingComponent bindingComponent,
							 @NonNull View[] root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_ID_MAP));
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the flags under the lock, so bits set while binding runs wait for the
		// next pass.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Only bit 0x2 attaches listeners. After construction, 2 & 2 attaches them, while
		// setClipInformView leaves 1 and 1 & 2 is 0. The attached listeners read mClipInformView
		// on each click, so none need reattaching.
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
		// Only ID 18 is accepted, and its value is cast to ClipInformView; any other ID returns
		// false.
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
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	public final void onViewClicked(int sourceId , View callbackArg_0) {
		// Source 1 calls clickOriginContent and source 2 calls clickNext; other IDs, or a null
		// view, do nothing.
		if (sourceId != 1) {
			if (sourceId == 2) {
				// localize variables for thread safety
				ClipInformView clipInformView = this.mClipInformView;
				if (clipInformView != null) {
					mClipInformView.clickNext();
				}
			}
		} else {
			// localize variables for thread safety
			ClipInformView clipInformView = this.mClipInformView;
			if (clipInformView != null) {
				mClipInformView.clickOriginContent();
			}
		}
	}

	private ClipInformBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
		super(bindingComponent, root[0]
				, 0
				, (ConstraintLayout) bindings[1]
				, (LinearLayout) bindings[0]
				, (ProgressBar) bindings[2]
				, (TextView) bindings[3]
				, (View) bindings[4]
		);
		// Clears the tags of the two views that have no ID in VIEW_ID_MAP.
		this.nextButton.setTag(null);
		this.originContent.setTag(null);
		setRootTag(root);
		// listeners
		callback1 = new SourceClickAdapter(this, 1);
		callback2 = new SourceClickAdapter(this, 2);
		invalidateAll();
	}

}
