/*
 * Binds a layout that holds one RecyclerView under a RelativeLayout root. mapBindings fills a
 * two-slot array, with the root in slot 0 and recycler_view in slot 1, and the private constructor
 * passes slot 1 to RecyclerBinding. This binding has no variables or observable fields, so
 * executeBindings only clears dirtyFlags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;

public class RecyclerViewBindingImpl extends RecyclerBinding {

    @Nullable
    private static final IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray idIndexMap;

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includes = null;
        idIndexMap = new SparseIntArray();

        idIndexMap.put(R.id.recycler_view, 1);
    }

    public RecyclerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the root in slot 0 plus the single id mapped to slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, idIndexMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the same lock that executeBindings and invalidateAll use, so a
            // concurrent reset or invalidation is not half-seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until the scheduled executeBindings
            // resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variables) {
        // Returns true for every variable id and stores nothing.
        boolean variable = true;
        return variable;
    }

    private RecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (View) bindings[1]
        );
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
