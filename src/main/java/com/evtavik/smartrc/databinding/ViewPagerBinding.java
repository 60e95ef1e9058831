/*
 * Binds a RelativeLayout containing a ViewPager2 and two clickable text views to a
 * MyPaymentsCashbagFragment2 owner. The constructor maps twelve view slots, passes ten of them to
 * the superclass and creates two click adapters. invalidateAll then schedules executeBindings,
 * which attaches the adapters as click listeners. Clicks return through onViewClicked, which reads
 * the owner at click time and opens one of its dialogs.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;
import com.evtavik.smartrc.my.subfragment.MyPaymentsCashbagFragment2;

public class ViewPagerBinding extends MyNotiPagerBinding2 implements SourceClickAdapter.SourceClickListener{

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIdToIndex = new SparseIntArray();
	static {

		// Slots 0 to 2 are not listed here. The constructor clears the tags of the root,
		// cashbagButton and tvMaster after mapping.
		viewIdToIndex.put(R.id.vp_container, 3);
		viewIdToIndex.put(R.id.view_pager, 4);
		viewIdToIndex.put(R.id.layout_middle, 5);
		viewIdToIndex.put(R.id.v_line, 6);
		viewIdToIndex.put(R.id.layout_guide, 7);
		viewIdToIndex.put(R.id.v_dot1, 8);
		viewIdToIndex.put(R.id.tv_noti1, 9);
		viewIdToIndex.put(R.id.v_dot2, 10);
		viewIdToIndex.put(R.id.tv_noti2, 11);
	}

	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	private final TextView cashbagButton;

	@Nullable
	private final View.OnClickListener mCallback1;
	@Nullable
	private final View.OnClickListener mCallback2;
	/**
	 * Bit 0x4 is set by invalidateAll and makes executeBindings attach the listeners. Bit 0x2 is
	 * set by setOwner.
	 */
	private long dirtyFlags = -1L;

	public ViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdToIndex));
	}

	/**
	 * Source 1 is tvMaster's listener and opens the master dialog, while source 2 is
	 * cashbagButton's and opens the delete dialog. With a null owner the click does nothing.
	 */
	@Override
	public final void onViewClicked(int sourceId, View callbackArg_0) {
		switch(sourceId) {
			case 1: {
				MyPaymentsCashbagFragment2 tabOwner = ViewPagerBinding.this.tabOwner;

				boolean tabOwnerNotNull = (tabOwner) != (null);
				if (tabOwnerNotNull) {
					tabOwner.showMasterDialog();
				}
				break;
			}
			case 2: {
				MyPaymentsCashbagFragment2 tabOwner = ViewPagerBinding.this.tabOwner;

				boolean tabOwnerNotNull = (tabOwner) != (null);
				if (tabOwnerNotNull) {
					tabOwner.showDeleteDialog();
				}
				break;
			}
		}
	}

	@Override
	public void setOwner(@Nullable MyPaymentsCashbagFragment2 owner) {
		this.tabOwner = owner;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		// Uses the same id 22 that setVariable routes to this method.
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	/**
	 * Only stores the fragment. No dirty bit, change notification or rebind follows.
	 */
	public void setOkcashbagFragment(@Nullable MyPaymentsCashbagFragment2 okcashbagFragment) {
		this.pagerOwner = okcashbagFragment;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// The lock covers the snapshot and reset, so a change arriving mid-pass sets bits for the
		// next pass.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		// Example: after construction the flags are 0x4, so the first pass attaches both
		// listeners. A later setOwner leaves 0x2 and attaches nothing, since the listeners read
		// the owner when clicked.
		if ((dirtyFlags & 0x4L) != 0) {
			this.cashbagButton.setOnClickListener(mCallback2);
			((TextView) this.tvMaster).setOnClickListener(mCallback1);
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
				this.dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;

		// Unknown ids fall to the else branch and report false. The casts are unchecked.
		if (14 == variableId) {
			setOkcashbagFragment((MyPaymentsCashbagFragment2) variable);
		}
		else if (22 == variableId) {
			setOwner((MyPaymentsCashbagFragment2) variable);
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

	private ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (View) bindings[7]
			, (View) bindings[5]
			, (View) bindings[1]
			, (View) bindings[9]
			, (View) bindings[11]
			, (View) bindings[8]
			, (View) bindings[10]
			, (View) bindings[6]
			, (ViewPager2) bindings[4]
			, (View) bindings[3]
			);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);

		this.cashbagButton = (TextView) bindings[2];
		this.cashbagButton.setTag(null);
		this.tvMaster.setTag(null);
		setRootTag(root);

		// Ids 1 and 2 match the cases in onViewClicked. Both adapters exist before invalidateAll
		// requests the pass that attaches them.
		mCallback1 = new SourceClickAdapter(this, 1);
		mCallback2 = new SourceClickAdapter(this, 2);
		invalidateAll();
		}
}
