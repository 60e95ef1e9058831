/*
 * Binds a kids profile item by passing the root and five id-matched views, all typed as plain
 * View, to KidsProfileItemBinding. There are no binding expressions or variables. The
 * constructor's invalidateAll sets bit 0x1 and requests a rebind, and executeBindings clears the
 * flags. From then on hasPendingBindings is false until the next invalidateAll.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class KidsProfileBinding extends KidsProfileItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.rl_kids_profile_info, 2);
        sViewsWithIds.put(R.id.iv_kids_profile_character, 3);
        sViewsWithIds.put(R.id.tv_profile_name, 4);
        sViewsWithIds.put(R.id.tv_profile_age, 5);
    }

    public KidsProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in slot 0 and slots 1 to 5 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private KidsProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slot 3 before slot 2 and slot 5 before slot 4, so the argument order
        // differs from the slot order.
        super(bindingComponent, root, 0, (View) bindings[0], (View) bindings[1], (View) bindings[3], (View) bindings[2],
                (View) bindings[5], (View) bindings[4]);
        // clLayout holds slot 0, the root, and its tag is cleared once the views are mapped.
        this.clLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
