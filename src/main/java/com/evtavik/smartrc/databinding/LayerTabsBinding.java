/*
 * Binding for a tabs layout wrapped in a NestedScrollView. The public constructor maps the
 * inflated tree into a four-slot array, with slot 0 for the root and slots 1 to 3 for the ids in
 * viewIdMap, then passes those views to the parent class. No variables are declared, so its dirty
 * flags only record that a first pass is pending and then clear it.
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

public class LayerTabsBinding extends RecyclerTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each number is the index in the bindings array where mapBindings places the view with
        // that id; slot 0 is the root.
        viewIdMap.put(R.id.rl_layer, 1);
        viewIdMap.put(R.id.tab_layout, 2);
        viewIdMap.put(R.id.recycler_view, 3);
    }

    @NonNull
    private final NestedScrollView scrollRoot;
    private long dirtyFlags = -1L;

    //	region Life Cycle Methods.
    public LayerTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private LayerTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the array order: slot 3
        // (recycler_view) comes first, then 1 (rl_layer) and 2 (tab_layout).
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
            dirtyFlags = LayerTabsBinding.this.dirtyFlags;
            LayerTabsBinding.this.dirtyFlags = 0;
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
        boolean variableSet = true;
        return variableSet;
    }
//	endregion

//	region Override Methods.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //endregion
}
