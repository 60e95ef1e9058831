/*
 * Concrete PopupButtonsRecyclerBinding for a layout whose root is a TabletRelativeLayout holding a
 * recycler view and two buttons, found by their ids. The constructor maps them into a four-slot
 * array, passes slots 2, 3 and 1 to the parent, clears the root's tag, registers the binding on
 * root and schedules a rebind. The binding pass only clears the dirty flags and writes nothing
 * into the views.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class RecyclerButtonsBinding extends PopupButtonsRecyclerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {

        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.bt_left, 2);
        sViewsWithIds.put(R.id.bt_right, 3);
    }

    @NonNull
    private final com.evtavik.smartrc.ui.TabletRelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RecyclerButtonsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 4 slots: the root at 0 plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {

        // Slots are passed as 2, 3, 1, so the parent receives bt_left, then bt_right, then
        // recycler_view.
        super(bindingComponent, root, 0, (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[1]);
        // Slot 0 must be a TabletRelativeLayout, otherwise this cast throws ClassCastException.
        this.rootLayout = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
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
            // Sets bit 1 by plain assignment. Any nonzero value keeps hasPendingBindings true
            // until executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
