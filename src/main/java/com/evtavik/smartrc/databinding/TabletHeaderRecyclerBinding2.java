/*
 * Binds a tablet section header: a header view, a title, a "show all" text and a RecyclerView
 * under a TabletConstraintLayout root. The public constructor maps five slots by id. The private
 * constructor passes slots 1–4 to SectionHeaderBinding and keeps slot 0 as the root. No data is
 * bound, so executeBindings only clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletConstraintLayout;

public class TabletHeaderRecyclerBinding2 extends SectionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final TabletConstraintLayout rootLayout;
    /**
     * All bits start set, keeping the binding pending until executeBindings first clears it;
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public TabletHeaderRecyclerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, and 1–4 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value, storing nothing.
        return true;
    }

    private TabletHeaderRecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is slot 1 (header), 4 (recycler_view), 3 (tv_show_all), 2 (tv_title).
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[4]
                , (View) bindings[3]
                , (View) bindings[2]
        );
        // The cast requires the layout's root to be a TabletConstraintLayout; any other root type
        // throws ClassCastException here.
        rootLayout = (TabletConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Insertion order does not matter to SparseIntArray; only each id-to-slot pair does.
        viewIdMap.put(R.id.header, 1);
        viewIdMap.put(R.id.recycler_view, 4);
        viewIdMap.put(R.id.tv_show_all, 3);
        viewIdMap.put(R.id.tv_title, 2);

    }
}
