/*
 * Binds the remote control screen: a RelativeLayout root and 67 views found by id are handed to
 * RemoconBinding. These range from a ScrollView and constraint containers to the navigation,
 * playback, volume, channel and input controls, their guidelines and an earphone
 * CheckBoxForTalkBack. There are no variables and no observed fields, so nothing is ever written
 * to the views from here. Construction maps and tags the views, and the dirty flag only records
 * whether the first, empty execution pass has happened.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.CheckBoxForTalkBack;

public class RemoconBinding2 extends RemoconBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array that mapBindings returns; slots run
        // from 1 to 67 because slot 0 is the root. Several controls come in pairs, each with its
        // own slot: a touch View such as remocon_navi_up in slot 32 and an ImageView such as
        // remocon_navi_up_iv in slot 24.
        sViewIds = new android.util.SparseIntArray();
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
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts at -1L, with every bit set, and the constructor replaces it with 0x1L through
     * invalidateAll. Each method that touches it holds this object's monitor.
     */
    private long mDirtyFlags = -1L;
    public RemoconBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 68 must exceed every slot in sViewIds; a smaller array would leave no room
        // for slot 67, the earphone loading layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewIds));
    }
    private RemoconBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of slots 1 to 67 is passed exactly once, in superclass parameter order rather than
        // slot order. The first argument is slot 8, cast to CheckBoxForTalkBack, followed by the
        // four Guidelines gl_down, gl_left, gl_right and gl_up from slots 31, 28, 29 and 30. Each
        // cast must match the view type in the layout, or construction fails with a
        // ClassCastException. Changing a view's class therefore means changing the cast and the
        // superclass field together.
        super(bindingComponent, root, 0
            , (CheckBoxForTalkBack) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (android.widget.RelativeLayout) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[61]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[60]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[62]
            , (android.view.View) bindings[34]
            , (android.widget.ImageView) bindings[25]
            , (android.view.View) bindings[33]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[36]
            , (android.view.View) bindings[35]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[50]
            , (android.view.View) bindings[32]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[49]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[48]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[63]
            , (android.view.View) bindings[56]
            , (android.widget.ImageView) bindings[54]
            , (android.view.View) bindings[55]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that data binding sets on the layout root, after which setRootTag
        // attaches this binding to the root view so it can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding as pending, and requestRebind then asks the
                // base class to schedule executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
            // value set on another thread is seen.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is registered for observation, so there is
        // nothing here that could need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this pass does. After the first execution,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
