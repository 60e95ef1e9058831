/*
 * Binds an empty-state layout and routes clicks on its turnOnPlusText view to a MyNotiFragment.
 * mapBindings fills seven slots: slots 2–6 through the id table, slot 0 for the root
 * TabletRelativeLayout and slot 1 without an id entry. setViewModel, or setVariable with id 17,
 * stores the fragment, sets dirty bit 0x1 and requests a rebind. executeBindings then points a
 * lazily created, reused NotiClickListener at the fragment and installs it, or installs null when
 * no fragment is set.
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

public class PlusToggleBinding extends EmptyPlusViewBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIdToIndex = new SparseIntArray();
	static {

		// Numbering starts at 2 because slot 0 is the root and slot 1 is a view bound without an
		// id entry.
		viewIdToIndex.put(R.id.rv, 2);
		viewIdToIndex.put(R.id.layout_empty_plus_on, 3);
		viewIdToIndex.put(R.id.img_empty_plus_on, 4);
		viewIdToIndex.put(R.id.layout_empty_plus_off, 5);
		viewIdToIndex.put(R.id.img_empty_plus_off, 6);
	}

	@NonNull
	private final TabletRelativeLayout rootLayout;
	/**
	 * Created the first time executeBindings needs it and reused afterwards.
	 */
	private NotiClickListener notiClickListener;

	/**
	 * Bit 0x1 means the fragment changed and bit 0x2 means a full invalidate. It holds -1 until
	 * invalidateAll runs in the constructor.
	 */
	private long dirtyFlags = -1L;

	public PlusToggleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdToIndex));
	}

	@Override
	public void setViewModel(@Nullable MyNotiFragment viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// Raises the change for id 17, the same id setVariable accepts.
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Copy and clear under one lock, so any change made during binding stays pending for
			// the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		NotiClickListener viewModelOnClickListener = null;
		MyNotiFragment viewModel = this.viewModel;

		// The 0x3 mask covers both bits. For example, right after construction dirtyFlags is 0x2,
		// the mask passes, and with no fragment set the listener stays null.
		if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {

			NotiClickListener notiClickListener = this.notiClickListener;

			if (notiClickListener == null) {
				notiClickListener = new NotiClickListener();
				this.notiClickListener = notiClickListener;
			}

			// Retargets the cached listener; withNotiItem returns it for a non-null fragment.
			viewModelOnClickListener = notiClickListener.withNotiItem(viewModel);
		}

		// Applied even when the listener is null, which removes any earlier click listener from
		// the view.
		if ((dirtyFlags & 0x3L) != 0) {
			((TabletTextView) this.turnOnPlusText).setOnClickListener(viewModelOnClickListener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// True while any dirty bit remains, that is, until executeBindings has consumed them.
			return (dirtyFlags != 0);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {

				this.dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Other ids return false, meaning the variable is not part of this layout.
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
		return false;
	}

private PlusToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 6, 4, 5, 3, 2, 1 follow the base constructor's parameter order, which differs from
    // slot order.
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
/**
 * Forwards each click, with the clicked view, to the stored fragment's onClick.
 */
public static class NotiClickListener implements View.OnClickListener{
		private MyNotiFragment notiItem;

        public NotiClickListener withNotiItem(MyNotiFragment value) {
            notiItem = value;

            // Returning null tells executeBindings to install no listener; the stored field is
            // updated either way.
            return (value == null) ? null : this;
        }

		@Override
		public void onClick(View arg0) {
			this.notiItem.onClick(arg0);
		}

	}
}
