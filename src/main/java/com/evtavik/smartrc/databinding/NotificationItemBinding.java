/*
 * Binds a notification bar item by mapping its root and six child views (close and action buttons,
 * containers, text and divider) into NotiBarViewModel's fields. It declares no variables and
 * observes no fields, so invalidateAll, executeBindings and hasPendingBindings only move a single
 * dirty bit between set and cleared.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class NotificationItemBinding extends NotiBarViewModel {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root is slot 0 and these ids fill slots 1 to 6, hence 7 slots in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_close, 1);
        sViewsWithIds.put(R.id.cl_layout, 2);
        sViewsWithIds.put(R.id.tv_noti, 3);
        sViewsWithIds.put(R.id.ll_action_container, 4);
        sViewsWithIds.put(R.id.v_divide, 5);
        sViewsWithIds.put(R.id.bt_action, 6);
    }

    private long dirtyFlags = -1;

    private NotificationItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The array is passed in the superclass parameter order, not slot order; for example,
        // bt_action from slot 6 comes first and the root from slot 0 is fifth.
        super(component, root, 0, (View) bindings[6], (View) bindings[1], (View) bindings[2],
                (View) bindings[4], (View) bindings[0], (View) bindings[3], (View) bindings[5]);
        rootView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public NotificationItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
