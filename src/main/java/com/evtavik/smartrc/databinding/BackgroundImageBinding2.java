/*
 * Binds a layout whose root is a ConstraintLayout that holds one ImageView found by id. The
 * ImageView goes up to ImageOnlyBaseBinding, and the root stays in a private field. The layout has
 * no binding expressions, so the dirty-flag cycle is short. The constructor calls invalidateAll,
 * which sets bit 0x1 and requests a rebind, and executeBindings then only clears the flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class BackgroundImageBinding2 extends ImageOnlyBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 of the mapBindings array receives the view with this id, and the constructor
        // casts that slot to ImageView.
        sViewsWithIds.put(R.id.iv_bg, 1);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public BackgroundImageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 is the array size: slot 0 holds the root layout and slot 1 holds the single
        // id entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BackgroundImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        return true;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
