/*
 * Binds a layout whose only mapped view is its root, passing it to EmptyMonthlyReportBinding as
 * emptyMonthlyReportLayout. Variable id 10 stores a ZemMyMainFragment in mMonthlyHolder. Pending
 * state lives in pendingFlags: invalidateAll sets it to 2 and executeBindings resets it to 0.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.my.ZemMyMainFragment;

public class MonthlyHolderBindingImpl extends EmptyMonthlyReportBinding {

    private static final @Nullable
    androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = null;

    public void setMonthlyHolder(@Nullable
                                         ZemMyMainFragment monthlyReport) {

        // Only stores the reference; no dirty bit is set and no rebind is requested.
        mMonthlyHolder = monthlyReport;
    }

    public MonthlyHolderBindingImpl(@Nullable
                                      DataBindingComponent bindingComponent, @NonNull
                                      View root) {

        // One slot: with no includes and no id map, only the root is collected.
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

    private MonthlyHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
                , (View) bindings[0]
        );
        // Clears the plain tag of the root view the superclass holds as emptyMonthlyReportLayout.
        emptyMonthlyReportLayout.setTag(null);
        setRootTag(root);

        // pendingFlags is declared at the end of the class, but its initializer runs right after
        // super() returns. It therefore goes from -1 to 2 here.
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

        // Only id 10 is accepted; any other id returns false.
        if (10 == variableId) {
            setMonthlyHolder((ZemMyMainFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long pendingFlags = -1;

}
