/*
 * Binds a layout holding one id-tagged TextView under a RelativeLayout root. Its one variable
 * arrives through setVariable with id 30 and is stored in the superclass field mViewModel; rebinds
 * only clear the dirty flags and push nothing into views.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class ReleaseButtonBinding extends com.evtavik.smartrc.databinding.WatchReleaseItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 of the two-entry bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.btn_release, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ReleaseButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ReleaseButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root RelativeLayout; its tag is cleared before setRootTag tags the root
        // with this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the full-rebind bit; setWatchItem does not set 0x1.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false; a value for id 30 that is not a WatchExpiryActivity throws
        // ClassCastException at the cast.
        if (30 == variableId) {
            setWatchItem((com.evtavik.smartrc.zemkids.my.watchmanagement.WatchExpiryActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWatchItem(@Nullable com.evtavik.smartrc.zemkids.my.watchmanagement.WatchExpiryActivity WatchItem) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mViewModel = WatchItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit, so hasPendingBindings returns false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): watchItem
        flag 1 (0x2L): null
    flag mapping end*/
}
