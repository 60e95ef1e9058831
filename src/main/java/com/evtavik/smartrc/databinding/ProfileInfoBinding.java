/*
 * Concrete binding for a profile item layout that maps the tagged root and four id'd views into
 * the parent's fields, and binds no variables. Construction maps the views, clears the root's
 * layout tag, registers this binding as the root's tag and marks one dirty bit; executeBindings
 * only clears that bit.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class ProfileInfoBinding extends ProfileItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers index the array from mapBindings; slot 0 is the root, hence the size of 5.
        sViewsWithIds.put(R.id.iv_profile, 1);
        sViewsWithIds.put(R.id.iv_profile_lock, 2);
        sViewsWithIds.put(R.id.tv_profile_name, 3);
        sViewsWithIds.put(R.id.tv_profile_desc, 4);
    }

    private long mDirtyFlags = -1L;

    public ProfileInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProfileInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 4 (tv_profile_desc) is passed before slot 3 (tv_profile_name); keep this order when
        // editing the ids, since both are cast to plain View and a swap would still compile.
        super(bindingComponent, root, 0, (android.view.View) bindings[0]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[3]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
