/*
 * Concrete binding for a layout rooted in a NestedScrollView, whose id table places rl_layer,
 * tab_layout and recycler_view in slots 1 to 3. The constructor hands slots 3, 1 and 2 to the
 * RecyclerTabBinding constructor as plain Views, so that order alone decides which field gets
 * which view. One dirty flag drives the cycle: invalidateAll sets it to 1 and requests a rebind,
 * and executeBindings resets it to 0 under the lock. hasPendingBindings reads it under the same
 * lock.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class TabbedScrollBinding extends RecyclerTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {

        viewIdMap.put(R.id.rl_layer, 1);
        viewIdMap.put(R.id.tab_layout, 2);
        viewIdMap.put(R.id.recycler_view, 3);
    }

    @NonNull
    private final NestedScrollView scrollRoot;
    private long dirtyFlags = -1L;

    public TabbedScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private TabbedScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Argument order differs from slot order: recycler_view (slot 3) goes first, then rl_layer
        // (slot 1) and tab_layout (slot 2).
        super(bindingComponent, root, 0, (View) bindings[3], (View) bindings[1], (View) bindings[2]);
        scrollRoot = (NestedScrollView) bindings[0];
        scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = TabbedScrollBinding.this.dirtyFlags;
            // The reset happens inside the lock. A concurrent invalidateAll either runs before it
            // and is absorbed, or after it and leaves the flag set for the next pass.
            TabbedScrollBinding.this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // No variable id is accepted.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
