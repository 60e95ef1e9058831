/*
 * Binds a player control layout and routes play/pause clicks to a MediaControlUi view model. The
 * constructor maps four slots (the root, the play/pause Button, the control container and the
 * loading image) and creates a SourceClickAdapter that calls back into onViewClicked.
 * invalidateAll then makes executeBindings attach that listener to the button. setViewModel only
 * stores the model and marks a dirty bit, and the click handler reads whichever model is current
 * at click time.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;
import com.evtavik.smartrc.media.player.ui.MediaControlUi;

public class PlayerControlBindingImpl extends PlayerControlBinding
		implements
			SourceClickAdapter.SourceClickListener {
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts	sIncludes			= null;
	@Nullable
	private static final SparseIntArray											sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.control_container, 2);
		sViewsWithIds.put(R.id.loading, 3);
	}
	@Nullable
	private final View.OnClickListener mCallback1;
	@NonNull
	private final RelativeLayout	mboundView0;
	/**
	 * Bit 1 marks a view model change and bit 2 a full invalidation; starting at -1 keeps
	 * hasPendingBindings true until the first executeBindings.
	 */
	private long				mDirtyFlags	= -1;

	public PlayerControlBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent,
				root, 4, sIncludes, sViewsWithIds));
	}

	private PlayerControlBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		super(bindingComponent, root, 0, (Button) bindings[1],
				(RelativeLayout) bindings[2], (ImageView) bindings[3]);
		this.playPauseButton.setTag(null);
		this.mboundView0 = (RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Source id 1 is handed back to onViewClicked, which has a single path
		// and ignores it.
		this.mCallback1 = new SourceClickAdapter(this, 1);
		invalidateAll();
	}

	protected void executeBindings() {
		long dirtyFlags;
		// Copies and clears the flags under the lock, so a flag set while views are being updated
		// is left for the next pass.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		// Only the invalidation bit attaches the listener. After a later setViewModel the flags
		// are 1, and 1 & 2 = 0, so the listener is not reattached; that is enough because it
		// resolves the model on each click.
		if ((dirtyFlags & 2) != 0) {
			this.playPauseButton.setOnClickListener(this.mCallback1);
		}
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 2;
		}
		requestRebind();
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Only variable id 18 is accepted; any other id returns false and leaves the binding
		// unchanged.
		if (18 != variableId) {
			return false;
		}
		setViewModel((MediaControlUi) variable);
		return true;
	}

	@Override
	public void setViewModel(@Nullable MediaControlUi Owner) {
		this.viewModel = Owner;
		synchronized (this) {
			this.mDirtyFlags |= 1;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	public final void onViewClicked(int sourceId, View callbackArg_0) {
		MediaControlUi viewModel = this.viewModel;
		// Despite its name the flag is true when the model is non-null, so clicks before a model
		// is set are ignored.
		boolean viewModelJavaLangObjectNull = false;
		if (viewModel != null) {
			viewModelJavaLangObjectNull = true;
		}
		if (viewModelJavaLangObjectNull) {
			viewModel.onClickPlayPause2(callbackArg_0);
		}
	}
}
