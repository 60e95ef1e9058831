/*
 * Concrete NestedScrollBinding for a layout rooted in a TabletRelativeLayout, which finds its five
 * child views by id rather than by tag. VIEW_ID_MAP gives each id a slot from 1 to 5 in the array
 * that mapBindings returns. The private constructor hands those slots to the superclass in its own
 * parameter order. The binding holds no variables, so a pass after invalidateAll only clears
 * dirtyFlags.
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

public class SortListBinding2 extends NestedScrollBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Slot numbers must match the bindings[] indexes cast in the constructor; the array has 6
        // slots, with slot 0 for the root.
        VIEW_ID_MAP.put(R.id.n_scroll_view, 1);
        VIEW_ID_MAP.put(R.id.tv_total_count, 2);
        VIEW_ID_MAP.put(R.id.rl_sort, 3);
        VIEW_ID_MAP.put(R.id.tv_order, 4);
        VIEW_ID_MAP.put(R.id.recycler_view, 5);
    }

    @NonNull
    private final TabletRelativeLayout rootLayout;

    public SortListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private SortListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Arguments go in superclass order, not slot order: scroll view 1, recycler view 5, sort
        // row 3, order text 4, total count 2.
        super(bindingComponent, root, 0
            , (NestedScrollView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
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

            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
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

    /**
     * Although declared last, this is initialised right after super() returns and before the
     * constructor body, so invalidateAll there replaces it with 1.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
