/*
 * Binds a layout whose root is a TabletRelativeLayout: views are located by id through the static
 * id-to-slot table, slots 1 to 6 go to RemoconBinding4's constructor, and the root stays in slot
 * 0. No data is bound, so the dirty flags only move between set and cleared through invalidateAll
 * and executeBindings.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class RemoconInputBinding extends RemoconBinding4  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {

        // Each id is given a slot in the bindings array so mapBindings can place views found by
        // id; slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.remocon_close, 1);
        sViewsWithIds.put(R.id.remocon_input_title, 2);
        sViewsWithIds.put(R.id.remocon_layout_input_character_window_edit_text_window, 3);
        sViewsWithIds.put(R.id.split_view, 4);
        sViewsWithIds.put(R.id.remocon_layout_input_character_window_text_input, 5);
        sViewsWithIds.put(R.id.tv_search_desc, 6);
    }

    @NonNull
    private final TabletRelativeLayout rootLayout;

    public RemoconInputBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six entries of the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RemoconInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Index 5 is passed ahead of index 4 to follow the superclass's parameter order; all six
        // are plain View, so swapping them would still compile but give each view to the other's
        // parameter.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            );

        // The cast fails with ClassCastException if the layout's root is not a
        // TabletRelativeLayout.
        this.rootLayout = (TabletRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Although declared last, this field is initialised before the constructor body runs, so
     * invalidateAll there overwrites this all-bits-set start value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
