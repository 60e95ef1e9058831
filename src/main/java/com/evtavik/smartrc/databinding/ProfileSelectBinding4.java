/*
 * Binds a profile-selection tile with three areas (an existing profile, an add-profile entry and
 * an empty placeholder) to sixteen id-mapped views plus a LinearLayout root. The constructor maps
 * seventeen slots, hands all of them to the superclass and marks itself dirty. There are no
 * variables, listeners or observed fields, so executeBindings has nothing to apply and only clears
 * the flag.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class ProfileSelectBinding4 extends ProfileItemBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 16; slot 0 is the root, which needs no id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_profile_area, 1);
        sViewsWithIds.put(R.id.iv_profile_image, 2);
        sViewsWithIds.put(R.id.iv_profile_lock, 3);
        sViewsWithIds.put(R.id.ll_profile_name_area, 4);
        sViewsWithIds.put(R.id.iv_tid_icon, 5);
        sViewsWithIds.put(R.id.tv_profile_name, 6);
        sViewsWithIds.put(R.id.tv_use_device, 7);
        sViewsWithIds.put(R.id.tv_use_device_dummy, 8);
        sViewsWithIds.put(R.id.rl_profile_add_area, 9);
        sViewsWithIds.put(R.id.v_add_profile_image, 10);
        sViewsWithIds.put(R.id.ll_add_profile_name_area, 11);
        sViewsWithIds.put(R.id.tv_profile_add_name, 12);
        sViewsWithIds.put(R.id.tv_use_add_device, 13);
        sViewsWithIds.put(R.id.rl_profile_empty_area, 14);
        sViewsWithIds.put(R.id.v_profile_empty_image, 15);
        sViewsWithIds.put(R.id.v_profile_dummy, 16);
    }

    public ProfileSelectBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ProfileSelectBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: its first view
        // parameter receives slot 2, the profile image, and its ninth receives slot 0, the root
        // cast to LinearLayout. Swapping two plain View entries would bind the wrong views without
        // any error, since only the root cast can fail.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[15]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 set, so hasPendingBindings reports true until the first pass clears it.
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
        // Returns true for every id and value without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
