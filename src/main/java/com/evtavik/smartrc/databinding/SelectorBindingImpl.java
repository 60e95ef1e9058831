/*
 * Binds a selector root and its tv_selector child, and stores a ZemMyMainFragment given under
 * variable id 20 in monthlyHolder. Construction marks the binding dirty and schedules a rebind,
 * and executeBindings only clears the flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class SelectorBindingImpl extends SelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tv_selector, 1);
    }
    private long mDirtyFlags = -1L;

    public SelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slot 1 is tv_selector, which gives the count of 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }
    private SelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both views are passed as plain View, so the superclass gets no TextView-specific type
        // for tv_selector.
        super(bindingComponent, root, 0
                , (View) bindings[0]
                , (View) bindings[1]
        );
        // selector is the root from slot 0. Its tag is cleared before the root is registered with
        // setRootTag.
        this.selector.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 20 is stored. Any other id returns false, and a value that is not a
        // ZemMyMainFragment or null makes the cast throw.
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

    /**
     * Stores the fragment in monthlyHolder without marking flags dirty, so no rebind follows from
     * this call.
     */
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
