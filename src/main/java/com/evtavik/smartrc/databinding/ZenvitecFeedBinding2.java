/*
 * Binds a feed layout, whose only mapped view is its root RelativeLayout, to a
 * ZenvitecFeedActivity. With no child ids to map, mapBindings returns a one-slot array. The
 * private constructor passes slot 0 to ZenvitecFeedBinding as root, and setVariable hands id 22 to
 * setFeedActivity. The dirty flag only tracks whether a rebind is pending; executeBindings clears
 * it and writes nothing to the view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zenvitec.ZenvitecFeedActivity;

public class ZenvitecFeedBinding2 extends ZenvitecFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view id is mapped; only the root is collected, hence the size of 1
     * below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ZenvitecFeedBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void setFeedActivity(@Nullable ZenvitecFeedActivity feedActivity) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mFeedActivity = feedActivity;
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending; this class uses 2, and executeBindings
            // resets it to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 22 is the only variable accepted; any other id returns false and is ignored. A value
        // for 22 that is not a ZenvitecFeedActivity throws ClassCastException.
        if (22 == variableId) {
            setFeedActivity((ZenvitecFeedActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ZenvitecFeedBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0]);
        // this.root is the superclass field set from slot 0. Its mapping tag is cleared before
        // setRootTag is handed the constructor parameter of the same name.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


}
