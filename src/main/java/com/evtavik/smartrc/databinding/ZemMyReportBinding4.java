/*
 * Concrete binding for a layout with a back view and a title view under a RelativeLayout root. It
 * accepts a ZemMyReportActivity as variable 34 and stores it in the inherited viewModel field. No
 * view reads that field, so a binding pass only clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ZemMyReportBinding4 extends ZemMyReportBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // state
    private long dirtyFlags = -1L;

    public ZemMyReportBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0, found by tag, and the two id views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ZemMyReportBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is passed before index 2 in the parent's parameter order. The root is not passed
        // up; it is kept in rootLayout.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // setReport sets no bit, so after construction dirtyFlags is only ever 0x2 or 0.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 is accepted, and any other id returns false. A value of the wrong
        // type throws ClassCastException at the cast.
        if (34 == variableId) {
            setReport((com.evtavik.smartrc.zemkids.my.report.ZemMyReportActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity without marking a dirty bit, notifying callbacks or requesting a rebind,
     * so nothing is recomputed when it changes.
     */
    public void setReport(@Nullable com.evtavik.smartrc.zemkids.my.report.ZemMyReportActivity MyReport) {
        this.viewModel = MyReport;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag without reading it, because no view depends on any bound value.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
