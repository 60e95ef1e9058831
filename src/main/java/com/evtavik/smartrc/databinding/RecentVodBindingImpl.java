/*
 * Binds a recent-VOD layout whose root is a TabletLinearLayout. mapBindings fills seven slots,
 * with the root in slot 0 and the six ids of sViewsWithIds in slots 1 to 6, and the private
 * constructor passes those six views to the superclass. A single dirty flag is set by
 * invalidateAll and cleared by executeBindings, which writes nothing to the views.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletLinearLayout;

public class RecentVodBindingImpl extends KidsWatchlistBinding {
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts	sIncludes	= null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.root_layout, 1);
		sViewsWithIds.put(R.id.recent_vod_alert, 2);
		sViewsWithIds.put(R.id.recent_vod_alert_text, 3);
		sViewsWithIds.put(R.id.ll_btn_kids_watch_list, 4);
		sViewsWithIds.put(R.id.tv_btn_delete_all, 5);
		sViewsWithIds.put(R.id.ll_btv_watching_guide, 6);
	}
	@NonNull
	private final TabletLinearLayout	mboundView0;
	private long					mDirtyFlags	= -1;

	public RecentVodBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent,
				root, 7, sIncludes, sViewsWithIds));
	}

	private RecentVodBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// Superclass order differs from slot order: 4 ll_btn_kids_watch_list, 6
		// ll_btv_watching_guide, 2 recent_vod_alert, 3 recent_vod_alert_text, 1 root_layout, 5
		// tv_btn_delete_all; root_layout is a view separate from the slot 0 root.
		super(bindingComponent, root, 0, (View) bindings[4],
				(View) bindings[6], (View) bindings[2],
				(View) bindings[3], (View) bindings[1],
				(View) bindings[5]);
		mboundView0 = (TabletLinearLayout) bindings[0];
		mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Accepts every id without storing it.
	 */
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}
}
