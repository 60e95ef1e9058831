/*
 * Binds the remote-control screen. It covers a scroll view with power, multiview, chart, earphone
 * and close controls, and a program info block with channel, station, title, running time and a
 * refresh progress bar. It also covers navigation arrows with guidelines for live and VOD layouts,
 * playback, volume, channel and input buttons, and an earphone loading overlay. It holds no bound
 * variables: construction collects 67 child views plus the root once, and a rebind only clears the
 * dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.CheckBoxForTalkBack;

public class RemoconBindingImpl extends com.evtavik.smartrc.databinding.RemoconBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewIds;
	static {
		sIncludes = null;
		// Each of the 67 ids gets its own slot, from 1 to 67 in the order listed, and the root
		// takes slot 0.
		sViewIds = new SparseIntArray();
		sViewIds.put(R.id.scroll_view, 1);
		sViewIds.put(R.id.layout_remocon_container, 2);
		sViewIds.put(R.id.remocon_stb_power, 3);
		sViewIds.put(R.id.remocon_multiview, 4);
		sViewIds.put(R.id.v_1, 5);
		sViewIds.put(R.id.remocon_live_chart, 6);
		sViewIds.put(R.id.v_2, 7);
		sViewIds.put(R.id.cb_earphone, 8);
		sViewIds.put(R.id.remocon_close, 9);
		sViewIds.put(R.id.layout_info, 10);
		sViewIds.put(R.id.remocon_info_layout, 11);
		sViewIds.put(R.id.remocon_channel_no, 12);
		sViewIds.put(R.id.remocon_broadcast_stations, 13);
		sViewIds.put(R.id.remocon_title, 14);
		sViewIds.put(R.id.remocon_running_time, 15);
		sViewIds.put(R.id.remocon_tag, 16);
		sViewIds.put(R.id.tv_no_program, 17);
		sViewIds.put(R.id.remocon_refresh, 18);
		sViewIds.put(R.id.remocon_progressbar, 19);
		sViewIds.put(R.id.layout_middle, 20);
		sViewIds.put(R.id.remocon_play_control_back, 21);
		sViewIds.put(R.id.remocon_play_control_foward, 22);
		sViewIds.put(R.id.remocon_arrow_layout, 23);
		sViewIds.put(R.id.remocon_navi_up_iv, 24);
		sViewIds.put(R.id.remocon_navi_down_iv, 25);
		sViewIds.put(R.id.remocon_navi_right_iv, 26);
		sViewIds.put(R.id.remocon_navi_left_iv, 27);
		sViewIds.put(R.id.gl_left, 28);
		sViewIds.put(R.id.gl_right, 29);
		sViewIds.put(R.id.gl_up, 30);
		sViewIds.put(R.id.gl_down, 31);
		sViewIds.put(R.id.remocon_navi_up, 32);
		sViewIds.put(R.id.remocon_navi_left, 33);
		sViewIds.put(R.id.remocon_navi_down, 34);
		sViewIds.put(R.id.remocon_navi_right, 35);
		sViewIds.put(R.id.remocon_navi_ok, 36);
		sViewIds.put(R.id.remocon_arrow_vod_layout, 37);
		sViewIds.put(R.id.remocon_navi_skip_left_iv, 38);
		sViewIds.put(R.id.remocon_navi_skip_right_iv, 39);
		sViewIds.put(R.id.remocon_navi_vod_up_iv, 40);
		sViewIds.put(R.id.remocon_navi_vod_down_iv, 41);
		sViewIds.put(R.id.gl_vod_left, 42);
		sViewIds.put(R.id.gl_vod_right, 43);
		sViewIds.put(R.id.gl_vod_up, 44);
		sViewIds.put(R.id.gl_vod_down, 45);
		sViewIds.put(R.id.remocon_play_control_prev, 46);
		sViewIds.put(R.id.remocon_play_control_next, 47);
		sViewIds.put(R.id.remocon_play_control_up, 48);
		sViewIds.put(R.id.remocon_play_control_down, 49);
		sViewIds.put(R.id.remocon_navi_stop, 50);
		sViewIds.put(R.id.remocon_out, 51);
		sViewIds.put(R.id.remocon_before, 52);
		sViewIds.put(R.id.remocon_volume_up_iv, 53);
		sViewIds.put(R.id.remocon_volume_down_iv, 54);
		sViewIds.put(R.id.remocon_volume_up, 55);
		sViewIds.put(R.id.remocon_volume_down, 56);
		sViewIds.put(R.id.remocon_home, 57);
		sViewIds.put(R.id.remocon_channel_up_iv, 58);
		sViewIds.put(R.id.remocon_channel_down_iv, 59);
		sViewIds.put(R.id.remocon_channel_up, 60);
		sViewIds.put(R.id.remocon_channel_down, 61);
		sViewIds.put(R.id.remocon_mute, 62);
		sViewIds.put(R.id.remocon_vibration, 63);
		sViewIds.put(R.id.remocon_input_character, 64);
		sViewIds.put(R.id.remocon_input_channel, 65);
		sViewIds.put(R.id.remocon_input_search, 66);
		sViewIds.put(R.id.layout_earphone_loading, 67);
	}
	/**
	 * Starts with all bits set so the binding is pending until the constructor's invalidateAll
	 * sets it to 1. executeBindings sets it to 0.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final RelativeLayout mRootLayout;

	public RemoconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// A count of 68 covers slots 0 to 67, that is, the 67 mapped ids plus the root.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 68, sIncludes, sViewIds));
	}
	private RemoconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments follow the superclass parameter order, not slot order. The checkbox from
		// slot 8 comes first, then the live guidelines from slots 31, 28, 29 and 30, and the VOD
		// guidelines from slots 45, 42, 43 and 44. After changing an id's slot in sViewIds, the
		// index and cast here must be updated to match. Otherwise the wrong view is assigned or a
		// ClassCastException is thrown during construction.
		super(bindingComponent, root, 0
				, (CheckBoxForTalkBack) bindings[8]
				, (Guideline) bindings[31]
				, (Guideline) bindings[28]
				, (Guideline) bindings[29]
				, (Guideline) bindings[30]
				, (Guideline) bindings[45]
				, (Guideline) bindings[42]
				, (Guideline) bindings[43]
				, (Guideline) bindings[44]
				, (RelativeLayout) bindings[67]
				, (ConstraintLayout) bindings[10]
				, (ConstraintLayout) bindings[20]
				, (ConstraintLayout) bindings[2]
				, (ConstraintLayout) bindings[23]
				, (ConstraintLayout) bindings[37]
				, (ImageView) bindings[52]
				, (TextView) bindings[13]
				, (View) bindings[61]
				, (ImageView) bindings[59]
				, (TextView) bindings[12]
				, (View) bindings[60]
				, (ImageView) bindings[58]
				, (ImageView) bindings[9]
				, (ImageView) bindings[57]
				, (ConstraintLayout) bindings[11]
				, (ImageView) bindings[65]
				, (ImageView) bindings[64]
				, (ImageView) bindings[66]
				, (ImageView) bindings[6]
				, (ImageView) bindings[4]
				, (ImageView) bindings[62]
				, (View) bindings[34]
				, (ImageView) bindings[25]
				, (View) bindings[33]
				, (ImageView) bindings[27]
				, (ImageView) bindings[36]
				, (View) bindings[35]
				, (ImageView) bindings[26]
				, (ImageView) bindings[38]
				, (ImageView) bindings[39]
				, (ImageView) bindings[50]
				, (View) bindings[32]
				, (ImageView) bindings[24]
				, (ImageView) bindings[41]
				, (ImageView) bindings[40]
				, (ImageView) bindings[51]
				, (ImageView) bindings[21]
				, (View) bindings[49]
				, (ImageView) bindings[22]
				, (View) bindings[47]
				, (View) bindings[46]
				, (View) bindings[48]
				, (ProgressBar) bindings[19]
				, (ImageView) bindings[18]
				, (TextView) bindings[15]
				, (ImageView) bindings[3]
				, (ImageView) bindings[16]
				, (TextView) bindings[14]
				, (ImageView) bindings[63]
				, (View) bindings[56]
				, (ImageView) bindings[54]
				, (View) bindings[55]
				, (ImageView) bindings[53]
				, (ScrollView) bindings[1]
				, (TextView) bindings[17]
				, (View) bindings[5]
				, (View) bindings[7]
		);
		// The root RelativeLayout is kept privately because slot 0 is not passed to the
		// superclass. Its tag is cleared after mapping, and the root is then registered with
		// setRootTag.
		this.mRootLayout = (RelativeLayout) bindings[0];
		this.mRootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Sets flag 1 and schedules executeBindings through requestRebind. With no variables, this
	 * flag is the only state a rebind touches.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}
	/**
	 * Returns true from construction until the first executeBindings runs, and again after each
	 * invalidateAll.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	/**
	 * Returns false because the superclass was given 0 observed fields, so no change notice is
	 * tracked.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Only resets the flag; no view is written here.
	 */
	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
