/*
 * Binds a search screen whose only mapped view is layoutBodyContainer at slot 0, and accepts a
 * ZemSearchActivity variable under id 37. With no id-only views, the id map is null and
 * mapBindings needs one slot. setActivity stores the activity without touching mDirtyFlags or
 * requesting a rebind. executeBindings has nothing to bind, so it only clears the flags under the
 * lock.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZemSearchActivityBindingImpl extends ZemSearchActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ZemSearchActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ZemSearchActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[0]
            );
        // Clears the container's tag once it has been resolved; slot 0 is the root, so setRootTag
        // follows.
        this.layoutBodyContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id and leaves the activity untouched.
        if (37 == variableId) {
            setActivity((com.evtavik.smartrc.zemkids.search.web.ZemSearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.smartrc.zemkids.search.web.ZemSearchActivity Activity) {
        this.activity = Activity;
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

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 forces one full pass; executeBindings then sets the flags to zero.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // bit 0: activity, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
