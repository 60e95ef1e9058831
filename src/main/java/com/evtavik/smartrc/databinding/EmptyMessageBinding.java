/*
 * Binds a layout made of a ConstraintLayout root and one message view. There are no variables or
 * expressions, so a binding pass only clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class EmptyMessageBinding extends AbstractTvMessageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout clRoot;
    private long dirtyFlags;

    static {
        includedLayouts = null;
        // Only the message view is found by id, at slot 1. Slot 0 holds the root ConstraintLayout
        // that the constructor reads, which is why the array size is 2.
        sparseIds.put(R.id.tv_message, 1);
    }

    public EmptyMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sparseIds));
    }

    private EmptyMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // call super constructor
        super(bindingComponent, root, 0, (View) bindings[1]);

        // adjust dirty flag
        this.dirtyFlags = -1;

        // set object & root view tag
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        setRootTag(root);

        // invalidate all properties
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is applied to the views. Clearing the flag only makes hasPendingBindings
            // report false until the next invalidateAll.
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
            // The single bit 0x1 stands for a full invalidation and replaces the -1 set by the
            // constructor.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as set while storing nothing, because this binding has no variable
        // fields to hold a value.
        return true;
    }
}
