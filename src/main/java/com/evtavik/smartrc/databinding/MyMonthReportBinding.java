/*
 * Binds the monthly report screen's header: a RelativeLayout root holding a back image at slot 1
 * and a title view at slot 2. The hosting ZemMyMonthReportActivity can be stored in the base
 * class's activity field. The constructor maps the views, tags the root and requests a bind, and
 * that bind's only work is to reset the dirty flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.my.monthreport.ZemMyMonthReportActivity;

public class MyMonthReportBinding extends ZemMyMonthReportBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIncludes;
    static {
        includedLayouts = null;
        sparseIncludes = new SparseIntArray();
        sparseIncludes.put(R.id.iv_back, 1);
        sparseIncludes.put(R.id.tv_title, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public MyMonthReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, iv_back at 1 and tv_title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIncludes));
    }
    private MyMonthReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L marks the whole binding dirty. hasPendingBindings reports true until
                // executeBindings zeroes the value.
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
        // Any id other than 31 returns false without touching activity. A non-matching type makes
        // the cast throw ClassCastException.
        if (31 == variableId) {
            setActivity((ZemMyMonthReportActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable ZemMyMonthReportActivity Activity) {
        // Only stores the activity. No dirty bit or rebind follows, since no bound expression
        // reads it.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
