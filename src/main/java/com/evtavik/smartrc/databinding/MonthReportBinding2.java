/*
 * Binds the monthly-report screen: 22 slots, with an included appbar binding in slot 3, id-mapped
 * views in slots 4 to 21, and slots 0 to 2 left for the root and two untagged views. An activity
 * set through setActivity or setVariable(31, …) is wrapped in one reused click listener.
 * executeBindings attaches that listener to ivNextMonth and ivPrevMonth. Dirty bits are 0x1 for an
 * appbar change, 0x2 for a new activity and 0x4 for a full invalidate. Invalidation, pending
 * checks, lifecycle owner and rebinding are all forwarded to the appbar binding.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletImageView;
import com.evtavik.smartrc.zemkids.my.monthreport.ZemMyMonthReportActivity;

public class MonthReportBinding2 extends MonthReportBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;

	@Nullable
	private static final SparseIntArray viewIdMap;
	static {

		// The include is declared inside slot 0, the root. It puts the
		// view_zem_my_month_report_appbar binding into slot 3.
		includedLayouts = new ViewDataBinding.IncludedLayouts(22);
		includedLayouts.setIncludes(0,
			new String[] {"view_zem_my_month_report_appbar"},
			new int[] {3},
			new int[] {R.layout.view_zem_my_month_report_appbar});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.tab_layout, 4);
		viewIdMap.put(R.id.create_data_container, 5);
		viewIdMap.put(R.id.tv_result_month, 6);
		viewIdMap.put(R.id.tv_view_time_run, 7);
		viewIdMap.put(R.id.tv_view_time, 8);
		viewIdMap.put(R.id.v_monthly_time_bg, 9);
		viewIdMap.put(R.id.iv_monthly_reco_value_y, 10);
		viewIdMap.put(R.id.iv_monthly_time_value, 11);
		viewIdMap.put(R.id.iv_monthly_time_char_img, 12);
		viewIdMap.put(R.id.tv_view_time_ave, 13);
		viewIdMap.put(R.id.tv_view_count_run, 14);
		viewIdMap.put(R.id.tv_view_count, 15);
		viewIdMap.put(R.id.v_monthly_chapter_bg, 16);
		viewIdMap.put(R.id.iv_monthly_chapter_value, 17);
		viewIdMap.put(R.id.iv_monthly_reco_value_g, 18);
		viewIdMap.put(R.id.iv_monthly_chapter_char_img, 19);
		viewIdMap.put(R.id.tv_view_cnt_ave, 20);
		viewIdMap.put(R.id.tv_monthly_review, 21);
	}

	@Nullable
	private ZemMonthReportClickListener clickListener;

	/**
	 * -1 reports pending bindings until the first executeBindings clears it.
	 */
	private long dirtyFlags = -1L;

	public MonthReportBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
	}

	/**
	 * Reached through onFieldChange for local field 0. Only fieldId 0 sets bit 0x1 and returns
	 * true; any other fieldId is ignored and returns false.
	 */
	private boolean markAppbarChanged(
		com.evtavik.smartrc.databinding.ZemMyMonthReportBinding appbar,
		int fieldId
	) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}

		}
		return false;
	}

	@Override
	public void setActivity(@Nullable ZemMyMonthReportActivity ZemMyMonthReport) {
		// mActivity is the superclass field that executeBindings reads.
		this.mActivity = ZemMyMonthReport;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}

		// Notifies with id 31, the same id that setVariable routes here.
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Takes the flags and zeroes them under the lock, so changes made during this pass set
			// fresh bits for the next one.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ZemMyMonthReportActivity mActivity = this.mActivity;
		ZemMonthReportClickListener llZemMonthReportClickListenerActivity = null;

		// Mask 0x6 combines the activity bit 0x2 and the invalidate bit 0x4. Flags of 0x1 alone,
		// an appbar change, give 0x1 & 0x6 = 0 and skip listener work; flags of 0x4 give a nonzero
		// result.
		if (((dirtyFlags & 0x6L) != 0) && (mActivity != null)) {

			// The listener is created once and reused. withActivity returns the same instance
			// because mActivity is non-null here.
			llZemMonthReportClickListenerActivity = (((clickListener == null) ? (clickListener = new ZemMonthReportClickListener()) : clickListener).withActivity(mActivity));
		}

		// This step also runs when mActivity is null; the listener then stays null and both image
		// views have their click handlers removed.
		if ((dirtyFlags & 0x6L) != 0) {

			((TabletImageView) this.ivNextMonth).setOnClickListener(llZemMonthReportClickListenerActivity);
			((TabletImageView) this.ivPrevMonth).setOnClickListener(llZemMonthReportClickListenerActivity);
		}

		// The appbar rebinds after this binding's own views are updated.
		executeBindingsOn(appbar);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(dirtyFlags != 0) {
				return true;
			}
		}

		// Pending work in the included appbar also counts as pending for this binding.
		if (appbar.hasPendingBindings())  { return true; }
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigning 0x4 replaces any other bits. It falls inside mask 0x6, so the next rebind
			// reattaches the listeners.
			dirtyFlags = 0x4L;
		}

		// Invalidation is passed down so the appbar also rebinds fully.
		appbar.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :

				// Local field 0 is the appbar, the single field declared in the superclass call
				// below.
				return markAppbarChanged((com.evtavik.smartrc.databinding.ZemMyMonthReportBinding) object, fieldId);

		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		appbar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only id 31 is accepted; any other id returns false.
		if (31 == variableId) {
			setActivity((ZemMyMonthReportActivity) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	private MonthReportBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The local field count is 1, covering only the appbar binding taken from slot 3. Every
		// other slot is passed by position.
		super(bindingComponent, root, 1
			, (com.evtavik.smartrc.databinding.ZemMyMonthReportBinding) bindings[3]
			, (android.view.View) bindings[0]
			, (android.view.View) bindings[5]
			, (android.view.View) bindings[19]
			, (android.view.View) bindings[17]
			, (android.view.View) bindings[18]
			, (android.view.View) bindings[10]
			, (android.view.View) bindings[12]
			, (android.view.View) bindings[11]
			, (android.view.View) bindings[2]
			, (android.view.View) bindings[1]
			, (android.view.View) bindings[4]
			, (android.view.View) bindings[21]
			, (android.view.View) bindings[6]
			, (android.view.View) bindings[20]
			, (android.view.View) bindings[15]
			, (android.view.View) bindings[14]
			, (android.view.View) bindings[8]
			, (android.view.View) bindings[13]
			, (android.view.View) bindings[7]
			, (android.view.View) bindings[16]
			, (android.view.View) bindings[9]
		);

		// Registers this binding as the appbar's container.
		setContainedBinding(this.appbar);
		// Clears the plain tags of the three views the superclass exposes as containerRoot,
		// ivMonthlyChapterCharImg and createDataContainer.
		this.containerRoot.setTag(null);
		this.ivMonthlyChapterCharImg.setTag(null);
		this.createDataContainer.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Forwards each click to the stored activity's onClick. withActivity returns null for a null
	 * activity, so setOnClickListener then receives null.
	 */
	public static class ZemMonthReportClickListener implements android.view.View.OnClickListener{
		private ZemMyMonthReportActivity mActivity;

		public ZemMonthReportClickListener withActivity(ZemMyMonthReportActivity mActivity) {
			this.mActivity = mActivity;
			return (mActivity == null) ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {

			// Passes through the clicked view, so the activity can tell the previous-month view
			// from the next-month one.
			this.mActivity.onClick(arg0);
		}
	}

}
