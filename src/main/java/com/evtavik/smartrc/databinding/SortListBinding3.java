/*
 * Binds a sortable list screen. The TabletRelativeLayout root in slot 0 stays in this class, and
 * the NestedScrollView plus the views with IDs recycler_view, rl_sort, tv_order and tv_total_count
 * go to NestedScrollBinding. No variables are declared, so executeBindings only resets the dirty
 * word that invalidateAll sets to 0x1.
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
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class SortListBinding3 extends NestedScrollBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.n_scroll_view, 1);
        VIEW_ID_MAP.put(R.id.tv_total_count, 2);
        VIEW_ID_MAP.put(R.id.rl_sort, 3);
        VIEW_ID_MAP.put(R.id.tv_order, 4);
        VIEW_ID_MAP.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final TabletRelativeLayout rootLayout;

    public SortListBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers the root at slot 0 and the five ID-mapped views in slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private SortListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 1 is cast to its widget type and the rest are passed as View; the order
        // follows the superclass parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (NestedScrollView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
        // Clears the lookup tag on the root before setRootTag stores the binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
            // A single bit is enough here, since no variable has a flag of its own.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
