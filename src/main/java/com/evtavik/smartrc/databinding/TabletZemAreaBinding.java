/*
 * Binds a root view and a TabletLinearLayout that contains an included layout_zem_area_selector,
 * whose own SelectorBinding becomes reportSelector. Invalidation, pending checks, the lifecycle
 * owner and execution are all passed on to that child. A whole-object change reported for observed
 * field 0 sets a dirty bit here. One variable, a ZemMyMainFragment under id 2, is stored as
 * mdiagHolder.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.R;

public class TabletZemAreaBinding extends ReportEmptyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;
    static {
        // IncludedLayouts is sized to the binding array of 3, and setIncludes(1, ...) says the
        // view in slot 1 holds the include whose binding fills slot 2. sViewIds stays null because
        // no view is looked up by id alone.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"layout_zem_area_selector"},
            new int[] {2},
            new int[] {R.layout.layout_zem_area_selector});
        sViewIds = null;
    }
    @NonNull
    private final com.evtavik.smartrc.ui.TabletLinearLayout tabletLayout;

    private long mDirtyFlags = -1L;
    public TabletZemAreaBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private TabletZemAreaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed-field count of 1 gives the selector binding field 0, which onFieldChange
        // handles. setContainedBinding below links that child to this binding as its container.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[0]
            , (com.evtavik.smartrc.databinding.SelectorBinding) bindings[2]
            );
        this.emptyReportRoot.setTag(null);
        this.tabletLayout = (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[1];
        this.tabletLayout.setTag(null);
        setContainedBinding(this.reportSelector);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so both bindings have pending work before the single
        // rebind request.
        reportSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included selector counts as pending here, even when this binding's
        // own flags are 0.
        if (reportSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner.
        reportSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setDiagHolder((com.evtavik.smartrc.zemkids.my.ZemMyMainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDiagHolder(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment DiagHolder) {
        this.mdiagHolder = DiagHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectorChanged((com.evtavik.smartrc.databinding.SelectorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSelectorChanged(com.evtavik.smartrc.databinding.SelectorBinding ReportSelector, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // OR-ing keeps bits that are already set, such as 0x4L from invalidateAll.
                    // Returning true tells the base class that the change needs a rebind; field id
                    // 0 is the id data binding uses for a change to the whole object.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the included selector applies its own pending
        // bindings within this same pass.
        executeBindingsOn(reportSelector);
    }
}
