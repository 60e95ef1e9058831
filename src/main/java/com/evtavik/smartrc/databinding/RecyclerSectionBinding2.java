/*
 * Binds a list section made of a title row, title and count text, a view-all button and a
 * RecyclerView under a RelativeLayout root. The public constructor asks mapBindings for six slots,
 * and the private one passes slots 4, 5, 1, 3 and 2 to ListSectionBinding, keeps the root in
 * rootLayout, tags it and marks the binding dirty. executeBindings writes no view values and only
 * clears pendingFlags, which hasPendingBindings reads under the same lock.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class RecyclerSectionBinding2 extends ListSectionBinding {

    private static final @Nullable
    androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so these ids start at 1; each number must agree with the index used
        // in the private constructor.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.bt_view_all, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    private final @NonNull
    RelativeLayout rootLayout;

    public RecyclerSectionBinding2(@Nullable
                                           DataBindingComponent bindingComponent, @NonNull
                                           View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private RecyclerSectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button and RecyclerView come first and the title row after them, so argument order
        // follows the superclass parameters rather than slot numbers.
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (View) bindings[5]
                , (View) bindings[1]
                , (View) bindings[3]
                , (View) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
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

    private long pendingFlags = -1;

}
