/*
 * Collects every view of the layout into one binding. The static table gives sixty-seven view ids
 * the slots 1 to 67, and the public constructor lets ViewDataBinding.mapBindings fill a 68-slot
 * array from the inflated root. The private constructor casts each slot to its widget type and
 * passes it to the superclass, keeping the root RelativeLayout itself. The layout declares no
 * variables or observable fields, so a binding pass writes nothing into views. The only state is a
 * dirty-flag word, read and written under the binding's own lock, that invalidateAll sets and
 * executeBindings clears.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class RemoconBinding3 extends RemoconBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout layoutRoot;

    static {
        // Each value is the slot that mapBindings fills for that id. The values run from 1 to 67
        // with no gaps or repeats, which leaves slot 0 for the tagged root. Adding a view means
        // adding an entry with the next free slot, raising the count passed to mapBindings, and
        // adding its argument to the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.layout_remocon_container, 2);
        sViewsWithIds.put(R.id.remocon_stb_power, 3);
        sViewsWithIds.put(R.id.remocon_multiview, 4);
        sViewsWithIds.put(R.id.v_1, 5);
        sViewsWithIds.put(R.id.remocon_live_chart, 6);
        sViewsWithIds.put(R.id.v_2, 7);
        sViewsWithIds.put(R.id.cb_earphone, 8);
        sViewsWithIds.put(R.id.remocon_close, 9);
        sViewsWithIds.put(R.id.layout_info, 10);
        sViewsWithIds.put(R.id.remocon_info_layout, 11);
        sViewsWithIds.put(R.id.remocon_channel_no, 12);
        sViewsWithIds.put(R.id.remocon_broadcast_stations, 13);
        sViewsWithIds.put(R.id.remocon_title, 14);
        sViewsWithIds.put(R.id.remocon_running_time, 15);
        sViewsWithIds.put(R.id.remocon_tag, 16);
        sViewsWithIds.put(R.id.tv_no_program, 17);
        sViewsWithIds.put(R.id.remocon_refresh, 18);
        sViewsWithIds.put(R.id.remocon_progressbar, 19);
        sViewsWithIds.put(R.id.layout_middle, 20);
        sViewsWithIds.put(R.id.remocon_play_control_back, 21);
        sViewsWithIds.put(R.id.remocon_play_control_foward, 22);
        sViewsWithIds.put(R.id.remocon_arrow_layout, 23);
        sViewsWithIds.put(R.id.remocon_navi_up_iv, 24);
        sViewsWithIds.put(R.id.remocon_navi_down_iv, 25);
        sViewsWithIds.put(R.id.remocon_navi_right_iv, 26);
        sViewsWithIds.put(R.id.remocon_navi_left_iv, 27);
        sViewsWithIds.put(R.id.gl_left, 28);
        sViewsWithIds.put(R.id.gl_right, 29);
        sViewsWithIds.put(R.id.gl_up, 30);
        sViewsWithIds.put(R.id.gl_down, 31);
        sViewsWithIds.put(R.id.remocon_navi_up, 32);
        sViewsWithIds.put(R.id.remocon_navi_left, 33);
        sViewsWithIds.put(R.id.remocon_navi_down, 34);
        sViewsWithIds.put(R.id.remocon_navi_right, 35);
        sViewsWithIds.put(R.id.remocon_navi_ok, 36);
        sViewsWithIds.put(R.id.remocon_arrow_vod_layout, 37);
        sViewsWithIds.put(R.id.remocon_navi_skip_left_iv, 38);
        sViewsWithIds.put(R.id.remocon_navi_skip_right_iv, 39);
        sViewsWithIds.put(R.id.remocon_navi_vod_up_iv, 40);
        sViewsWithIds.put(R.id.remocon_navi_vod_down_iv, 41);
        sViewsWithIds.put(R.id.gl_vod_left, 42);
        sViewsWithIds.put(R.id.gl_vod_right, 43);
        sViewsWithIds.put(R.id.gl_vod_up, 44);
        sViewsWithIds.put(R.id.gl_vod_down, 45);
        sViewsWithIds.put(R.id.remocon_play_control_prev, 46);
        sViewsWithIds.put(R.id.remocon_play_control_next, 47);
        sViewsWithIds.put(R.id.remocon_play_control_up, 48);
        sViewsWithIds.put(R.id.remocon_play_control_down, 49);
        sViewsWithIds.put(R.id.remocon_navi_stop, 50);
        sViewsWithIds.put(R.id.remocon_out, 51);
        sViewsWithIds.put(R.id.remocon_before, 52);
        sViewsWithIds.put(R.id.remocon_volume_up_iv, 53);
        sViewsWithIds.put(R.id.remocon_volume_down_iv, 54);
        sViewsWithIds.put(R.id.remocon_volume_up, 55);
        sViewsWithIds.put(R.id.remocon_volume_down, 56);
        sViewsWithIds.put(R.id.remocon_home, 57);
        sViewsWithIds.put(R.id.remocon_channel_up_iv, 58);
        sViewsWithIds.put(R.id.remocon_channel_down_iv, 59);
        sViewsWithIds.put(R.id.remocon_channel_up, 60);
        sViewsWithIds.put(R.id.remocon_channel_down, 61);
        sViewsWithIds.put(R.id.remocon_mute, 62);
        sViewsWithIds.put(R.id.remocon_vibration, 63);
        sViewsWithIds.put(R.id.remocon_input_character, 64);
        sViewsWithIds.put(R.id.remocon_input_channel, 65);
        sViewsWithIds.put(R.id.remocon_input_search, 66);
        sViewsWithIds.put(R.id.layout_earphone_loading, 67);
    }


    public RemoconBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 68 is the root's slot 0 plus the 67 mapped ids, so it must stay one more than the
        // largest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast checks the inflated view's class. Slot 8 must be a CheckBoxForTalkBack. Slots 61
     * and 60 are taken as plain View, while their _iv partners 59 and 58 must be ImageView. If a
     * widget's type changes in the layout and its cast here does not, construction throws
     * ClassCastException.
     */
    private RemoconBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, which matches the alphabetical
        // order of the ids rather than the slot numbers. cb_earphone comes first as bindings[8],
        // then gl_down, gl_left, gl_right and gl_up as slots 31, 28, 29 and 30. Every slot from 1
        // to 67 is passed exactly once, and slot 0 is not passed.
        super(bindingComponent, root, 0
            , (com.evtavik.smartrc.ui.CheckBoxForTalkBack) bindings[8]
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
        // Slot 0, the root, is kept in this class's own field rather than passed up. Its tag is
        // then cleared, and setRootTag stores this binding on root.
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value is replaced by 0x1 and
        // requestRebind schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, e.g. 0x1 right after invalidateAll. Reading
            // under the lock sees the writes that invalidateAll and executeBindings make on other
            // threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 was passed to the superclass, so no observable is registered
        // and there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; clearing the word makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
