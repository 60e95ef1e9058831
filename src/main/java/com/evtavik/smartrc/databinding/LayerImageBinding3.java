/*
 * Binds an image layer layout that has no variables. mapBindings fills a three-slot array with the
 * root, the rl_layer view and the iv_image view, and the private constructor hands them to
 * ImageLayerBinding2. The rest only toggles a pending-rebind flag, which executeBindings clears
 * without updating any view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class LayerImageBinding3 extends ImageLayerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_layer, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
    }

    /**
     * All bits are set at start, so a rebind counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public LayerImageBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private LayerImageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the root (slot 0), iv_image (slot 2), then rl_layer (slot 1), which matches
        // the superclass parameters rather than slot order.
        super(bindingComponent, root, 0, (View) bindings[0], (View) bindings[2], (View) bindings[1]);
        // layout is the root passed as slot 0. Its mapping tag is cleared before setRootTag
        // records this binding on it.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
