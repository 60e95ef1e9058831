/*
 * Binds a notification list layout to a MyNotiFragment and wires one text view's click to it. The
 * constructor maps seven views from the root, passes six of them to EmptyPlusViewBinding, keeps
 * the root layout itself, and calls invalidateAll to schedule a first pass. setViewModel stores
 * the fragment, raises bit 0x1 and requests a rebind. executeBindings later takes the flags and
 * clears them under the same lock, then sets the turnOnPlusText click handler to the shared
 * NotiClickListener. The flag word is guarded by synchronized(this) in every method that reads or
 * writes it.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.subfragment.MyNotiFragment;
import com.evtavik.smartrc.ui.TabletRelativeLayout;
import com.evtavik.smartrc.ui.TabletTextView;

public class EmptyPlusListBinding extends EmptyPlusViewBinding {
	 
	@Nullable 
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable 
	private static final SparseIntArray viewIdToIndex = new SparseIntArray();
	static {
		// Ids map to slots 2 to 6; slots 0 and 1 are not listed here, and the size 7 given to
		// mapBindings covers slots 0 to 6.
		viewIdToIndex.put(R.id.rv, 2);
		viewIdToIndex.put(R.id.layout_empty_plus_on, 3);
		viewIdToIndex.put(R.id.img_empty_plus_on, 4);
		viewIdToIndex.put(R.id.layout_empty_plus_off, 5);
		viewIdToIndex.put(R.id.img_empty_plus_off, 6);
	}
	// views
	@NonNull
	private final TabletRelativeLayout rootLayout;
	/**
	 * Created on the first bind that has a view model and reused after that; withNotiItem points
	 * it at the current fragment.
	 */
	private NotiClickListener notiClickListener;
	/**
	 * Starts at -1, with all bits set, so a binding pass counts as pending until the first
	 * executeBindings clears it.
	 */
	private long dirtyFlags = -1L;

	public EmptyPlusListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdToIndex));
	}

	@Override
	public void setViewModel(@Nullable MyNotiFragment viewModel) {
		// Only the flag update is synchronized; 17 is the variable id that setVariable also routes
		// here.
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Copying and resetting under the lock keeps any flags a concurrent setter raises
			// during this pass for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		NotiClickListener viewModelOnClickListener = null;
		MyNotiFragment viewModel = this.viewModel;

		// 0x3 covers the view-model bit 0x1 from setViewModel and the bit 0x2 from invalidateAll;
		// with a null view model the listener stays null.
		if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
			// reuse one click listener per binding, bound to the current view model
			NotiClickListener notiClickListener = this.notiClickListener;
			if (notiClickListener == null) {
				notiClickListener = new NotiClickListener();
				this.notiClickListener = notiClickListener;
			}
			viewModelOnClickListener = notiClickListener.withNotiItem(viewModel);
		}
		// Runs even when viewModel is null, so clearing the view model also removes the click
		// handler by passing null.
		if ((dirtyFlags & 0x3L) != 0) {
			((TabletTextView) this.turnOnPlusText).setOnClickListener(viewModelOnClickListener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return (dirtyFlags != 0);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs, replacing a pending 0x1 with 0x2, which still passes
				// the 0x3 test in executeBindings.
				this.dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Any id other than 17 returns false, so the caller learns this layout has no such
		// variable.
		if (17 == variableId) {
			setViewModel((MyNotiFragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count is 0, so no observable fields are registered and there is no
		// change to report.
		return false;
	}

private EmptyPlusListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 6, 4, 5, 3 and 2 go to the superclass in this order, then slot 1; slot 0 is kept in
    // this class as the root.
    super(bindingComponent, root, 0
        , (View) bindings[6]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[3]
        , (View) bindings[2]
        , (View) bindings[1]
        );
            this.turnOnPlusText.setTag(null);
            this.rootLayout = (TabletRelativeLayout) bindings[0];
            this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
        }
public static class NotiClickListener implements View.OnClickListener{
		private MyNotiFragment notiItem;

        public NotiClickListener withNotiItem(MyNotiFragment value) {
            notiItem = value;
            // A null fragment yields null, which lets the caller install no listener.
            return (value == null) ? null : this;
        }
		 
		@Override
		public void onClick(View arg0) {
			// Passes each click, with the clicked view, to the bound fragment.
			this.notiItem.onClick(arg0);
		}

	}
}
