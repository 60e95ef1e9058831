/*
 * Concrete data-binding for a custom-profile screen that only locates views. The public
 * constructor maps the tree into a 7-slot array, and the private one passes those views to
 * ProfileBaseBinding. With no variables or expressions, executeBindings only clears the dirty
 * flag.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.CustomProfileView;

public class ProfileCustomBinding extends ProfileBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEW_ID_MAP;
    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x1. Either
     * way, hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        INCLUDES = null;
        VIEW_ID_MAP = new android.util.SparseIntArray();
        // Ids map to slots 1 through 6; slot 0 is the root view.
        VIEW_ID_MAP.put(R.id.sv_root, 1);
        VIEW_ID_MAP.put(R.id.tv_title, 2);
        VIEW_ID_MAP.put(R.id.tv_sub_title, 3);
        VIEW_ID_MAP.put(R.id.custom_profile, 4);
        VIEW_ID_MAP.put(R.id.ll_btn_bottom, 5);
        VIEW_ID_MAP.put(R.id.tv_next, 6);
    }

    public ProfileCustomBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 7 is the array length, covering slots 0 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_ID_MAP));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Reports every variable id as accepted while storing nothing, so callers cannot rely on
        // this return value to detect unknown ids.
        return variableSet;
    }
    private ProfileCustomBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // bindings[0] (the root) is the third argument, and bindings[1] is cast to ScrollView. The
        // order must match ProfileBaseBinding's parameter list, and a wrong view class throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (CustomProfileView) bindings[4], (View) bindings[5], (View) bindings[0], (ScrollView) bindings[1], (View) bindings[6], (View) bindings[3], (View) bindings[2]
        );
        // Clears the root's tag after mapBindings has used it.
        getRoot().setTag(null);
        setRootTag(root);
        // Sets 0x1, so a pass is pending until the framework runs executeBindings.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
