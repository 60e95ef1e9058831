/*
 * Concrete selector binding that maps two views, the root and tv_selector, and passes them to the
 * parent as selector and reportTitle. The only variable it takes is id 20, a ZemMyMainFragment.
 * setSelectBtn stores it in the parent's monthlyHolder field, which getSelectBtn returns.
 * mDirtyFlags, guarded by the instance lock, is set by invalidateAll and cleared by
 * executeBindings.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class SelectBtnBinding extends SelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();

        sViewIds.put(R.id.tv_selector, 1);
    }
    private long mDirtyFlags = -1L;

    public SelectBtnBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus the one mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }
    private SelectBtnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
                , (View) bindings[0]
                , (View) bindings[1]
        );
        // selector is the root view here, so this clears the root's tag before setRootTag ties the
        // binding to it.
        this.selector.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // Any nonzero value marks a pending rebind; executeBindings resets it to 0.
                mDirtyFlags = 2;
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
        boolean variableSet = true;

        // Other ids return false, and a non-null value of another type fails at the cast.
        if (20 == variableId) {
            setSelectBtn((com.evtavik.smartrc.zemkids.my.ZemMyMainFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setSelectBtn(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment SelectBtn) {
        this.monthlyHolder = SelectBtn;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
