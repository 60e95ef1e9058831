/*
 * Concrete binding for a layout whose root is a TabletRelativeLayout. It maps two button ids and a
 * recycler view id into the parent's fields and binds no variables. Construction maps the views,
 * clears the root's tag, tags the root with this binding and requests a rebind that only clears
 * the dirty bit.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class TabletRecyclerBinding extends PopupButtonsRecyclerBinding {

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
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1 before anyone can read it.
     */
    private long mDirtyFlags = -1L;

    public TabletRecyclerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabletRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // All three are cast to plain View, so a reordering would still compile; the order passed
        // is slot 2 (bt_left), slot 3 (bt_right), then slot 1 (recycler_view).
        super(bindingComponent, root, 0, (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[1]);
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
