/*
 * Binds a menu item layout, made of a root and two views, to a BottomMenuAdapter.MenuViewHolder
 * variable. The holder is only stored and binding passes apply nothing to the views, so the class
 * mainly hands the located views to PopupItemBinding.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.adapter.BottomMenuAdapter.MenuViewHolder;

public class MenuItemBinding4 extends PopupItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();
    private long dirtyFlags;

    static {
        includedLayouts = null;
        // The icon and name views are found by id at slots 1 and 2, and slot 0 is the root, which
        // gives an array size of 3.
        sparseIds.put(R.id.iv_icon, 1);
        sparseIds.put(R.id.tv_name, 2);
    }

    public MenuItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sparseIds));
    }

    private MenuItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // call super constructor
        super(bindingComponent, root, 0,
                (View) bindings[0],
                (View) bindings[1],
                (View) bindings[2]);

        // adjust dirty flag
        this.dirtyFlags = -1;

        // set object & root view tag
        this.itemBody.setTag(null);
        setRootTag(root);

        // invalidate all properties
        invalidateAll();
    }

    public void setMyBottomMenuHolder(@Nullable MenuViewHolder myBottomMenuHolder) {
        // Only stores the holder. No dirty bit, notification or rebind follows, so setting it
        // never changes the views.
        this.myBottomMenuHolder = myBottomMenuHolder;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass just clears the flags.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation. Any nonzero value keeps hasPendingBindings true
            // until the next pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = false;
        // Only id 11 is accepted. The cast throws ClassCastException if a caller passes another
        // type for that id.
        if (11 == variableId) {
            setMyBottomMenuHolder((MenuViewHolder) variable);
            isVariableSet = true;
        }
        return isVariableSet;
    }
}
