/*
 * Binds the empty monthly report layout, whose only mapped view is its root, and carries a
 * fragment as its one bindable variable. setVariable routes id 10 to setMonthlyHolder, which only
 * stores the fragment in mMonthlyHolder without requesting a rebind, so setting it changes nothing
 * on screen. The constructor tags the root and calls invalidateAll; the later executeBindings just
 * resets pendingFlags to 0, the value hasPendingBindings checks.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.my.ZemMyMainFragment;

public class MonthlyItemBinding extends EmptyMonthlyReportBinding {

    private static final @Nullable
    androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = null;

    // monthly

    public void setMonthlyHolder(@Nullable
                                         ZemMyMainFragment monthlyReport) {
        mMonthlyHolder = monthlyReport;
    }

    public MonthlyItemBinding(@Nullable
                                      DataBindingComponent bindingComponent, @NonNull
                                      View root) {
        // sViewsWithIds is null and one slot is requested, so the array holds only the root view
        // at index 0, which the super constructor receives.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2;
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

    private MonthlyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[0]
        );
        emptyMonthlyReportLayout.setTag(null);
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
        // Any other id returns false; a value of the wrong type for id 10 throws
        // ClassCastException at the cast.
        if (10 == variableId) {
            setMonthlyHolder((ZemMyMainFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private long pendingFlags = -1;

}
