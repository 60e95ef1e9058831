/*
 * Binds a payments tab layout to a MyPaymentsCashbagFragment2 owner and routes two view clicks to
 * it. The constructor maps twelve views, passes ten of them to MyNotiPagerBinding2, and keeps the
 * root and one text view. It also creates two SourceClickAdapter callbacks with source ids 1 and
 * 2, which call back into onViewClicked. invalidateAll raises bit 0x4, and executeBindings
 * attaches both callbacks only when that bit is set. setOwner raises bit 0x2, and onViewClicked
 * reads the owner at click time.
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

public class MyPaymentsBinding extends MyNotiPagerBinding2 implements SourceClickAdapter.SourceClickListener{
	 
	@Nullable 
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable 
	private static final SparseIntArray viewIdToIndex = new SparseIntArray();
	static {
		// Slots 0, 1 and 2 are not in this map; the constructor uses 0 as the root and 2 as the
		// cashbag text view, out of 12 slots in total.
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
	// views
	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	private final TextView cashbagButton;
	// listeners
	@Nullable
	private final View.OnClickListener mCallback1;
	@Nullable
	private final View.OnClickListener mCallback2;
	private long dirtyFlags = -1L;

	public MyPaymentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdToIndex));
	}

	@Override
	public final void onViewClicked(int sourceId, View callbackArg_0) {
		switch(sourceId) {
			case 1: {
				// Reading the field into a local means the null check and the call see the same
				// owner.
				MyPaymentsCashbagFragment2 tabOwner = MyPaymentsBinding.this.tabOwner;

				boolean tabOwnerNotNull = (tabOwner) != (null);
				if (tabOwnerNotNull) {
					tabOwner.showMasterDialog();
				}
				break;
			}
			case 2: {
				MyPaymentsCashbagFragment2 tabOwner = MyPaymentsBinding.this.tabOwner;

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
		// Bit 0x2 marks the owner dirty; 22 is the id that setVariable routes here.
		this.tabOwner = owner;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}
	/**
	 * Stores the pager owner without raising any flag or requesting a rebind.
	 */
	public void setOkcashbagFragment(@Nullable MyPaymentsCashbagFragment2 okcashbagFragment) {
		this.pagerOwner = okcashbagFragment;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Listeners are attached only when 0x4 is set; passes that see just the 0x2 owner bit
		// leave the earlier listeners in place.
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
		// Id 14 goes to the pager owner and id 22 to the click owner; a non-null value of another
		// type fails the cast with ClassCastException.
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

	private MyPaymentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
		// listeners
		mCallback1 = new SourceClickAdapter(this, 1);
		mCallback2 = new SourceClickAdapter(this, 2);
		invalidateAll();
		}
}
