/*
 * Concrete ZemSearchActivityBinding with one mapped view, layoutBodyContainer, and one variable, a
 * ZemSearchActivity. The public constructor collects that view with mapBindings. The private
 * constructor passes it to the superclass, clears its tag, registers the binding on the root and
 * marks everything dirty. No expressions are bound, so executeBindings only resets mDirtyFlags.
 * hasPendingBindings reports whether that reset has happened since the last invalidateAll.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZemSearchBinding extends ZemSearchActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ZemSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ZemSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[0]
            );
        this.layoutBodyContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Only id 37 is accepted; any other id returns false and leaves activity unchanged. A null
        // value passes the cast and clears activity, while a non-null value that is not a
        // ZemSearchActivity throws ClassCastException.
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

            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
