/*
 * Binds a two-button dialog layout, with no variables, whose root is a TabletRelativeLayout.
 * mapBindings fills a six-slot array from the root and five ids. The private constructor passes
 * five of those views to TwoButtonDialogBinding2 and keeps the root here. The dirty flag only says
 * whether a rebind is pending; executeBindings clears it and updates no view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class TabletTwoButtonDialogBinding extends TwoButtonDialogBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Not passed to the superclass; in this class it is only used to clear its tag.
     */
    @NonNull
    private final TabletRelativeLayout mboundView0;

    static {
        // Slots 1 to 5 follow the order of these calls and slot 0 is the root, which gives the
        // size of 6 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_upper_message, 2);
        sViewsWithIds.put(R.id.tv_comment, 3);
        sViewsWithIds.put(R.id.bt_left, 4);
        sViewsWithIds.put(R.id.bt_right, 5);
    }

    private long mDirtyFlags = -1L;

    public TabletTwoButtonDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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

    private TabletTwoButtonDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is bt_left (4), bt_right (5), tv_comment (3), tv_title (1) and
        // tv_upper_message (2), each cast to plain View.
        super(bindingComponent, root, 0, (View) bindings[4], (View) bindings[5], (View) bindings[3], (View) bindings[1], (View) bindings[2]);
        // Throws ClassCastException if the layout root is not a TabletRelativeLayout.
        this.mboundView0 = (TabletRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
