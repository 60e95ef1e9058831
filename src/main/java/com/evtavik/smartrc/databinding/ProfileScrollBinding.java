/*
 * Concrete binding for a profile screen: a root view holding a ScrollView with a title, a
 * subtitle, a CustomProfileView and a bottom button bar with a next control. The public
 * constructor maps seven views by id into an array. The private constructor passes them to the
 * superclass in parameter order, which differs from slot order. No variables or observed fields
 * exist, so the dirty flag only marks the first pending rebind.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ProfileScrollBinding extends ProfileBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Values are array positions for mapBindings. Slot 0 is taken by the root, so ids start at
        // 1, and the array size of 7 covers 0 through 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_root, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_sub_title, 3);
        sViewsWithIds.put(R.id.custom_profile, 4);
        sViewsWithIds.put(R.id.ll_btn_bottom, 5);
        sViewsWithIds.put(R.id.tv_next, 6);
    }

    public ProfileScrollBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfileScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // custom_profile from slot 4 is passed first and the root from slot 0 third. Swapping
        // entries on either side casts the wrong view into a field.
        super(bindingComponent, root, 0
            , (com.evtavik.smartrc.ui.CustomProfileView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        // rootLayout is the field that received slot 0, the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the full rebind; no other bit is ever raised.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
