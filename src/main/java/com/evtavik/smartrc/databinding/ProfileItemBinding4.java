/*
 * Concrete binding for a profile list item layout. Four views are found by id into slots 1 to 4,
 * with the root in slot 0, and all are passed to ProfileItemBinding. The layout has no variables
 * and no observed fields, so binding only clears a dirty flag. invalidateAll sets that flag, and
 * hasPendingBindings reports it until the next executeBindings.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ProfileItemBinding4 extends ProfileItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots are 1 iv_profile, 2 iv_profile_lock, 3 tv_profile_name and 4 tv_profile_desc. The
        // count 5 given to mapBindings is the highest slot plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_profile, 1);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_profile_lock, 2);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_profile_name, 3);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_profile_desc, 4);
    }

    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and the value is discarded, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    public ProfileItemBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5
                , sIncludes, sViewsWithIds));
    }

    private ProfileItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slots: slot 4 comes before slot 3,
        // and swapping the two would give each field the other's view.
        super(bindingComponent, root, 0, (View) bindings[0], (View) bindings[1], (View) bindings[2], (View) bindings[4],
                (View) bindings[3]);
        // Clears rootLayout's tag after mapping. The local field count of 0 means no fields are
        // observed.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x1 so the pass scheduled by requestRebind has pending work to clear.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
