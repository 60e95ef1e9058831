/*
 * Binds a report layout whose LinearLayout root contains three included layouts, each with its own
 * child binding, plus one stored ZemMyMainFragment variable. The children are registered as
 * contained. Invalidation, pending checks, the lifecycle owner and execution are all forwarded to
 * each child. Change notices from the children arrive through onFieldChange by local field id and
 * set one dirty bit each. executeBindings clears every bit and runs each child's pending bindings.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.my.ZemMyMainFragment;

public class ZemReportBinding extends ReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots match the bindings array. setIncludes attaches the three layouts under slot
        // 0, filling slots 1, 2 and 3 in the order of the names.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"item_zem_empty_normal_report", "item_zem_normal_report", "item_zem_idea_report"}
            , new int[] {1, 2, 3}
            , new int[] {R.layout.item_zem_empty_normal_report,
                R.layout.item_zem_normal_report,
                R.layout.item_zem_idea_report});
        sViewsWithIds = null;
    }


    public ZemReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ZemReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one per child binding. onFieldChange numbers them 0 = emptyNormalReport, 1 =
        // normalReport, 2 = ideaReport.
        super(bindingComponent, root, 3
            , (ReportEmptyBinding) bindings[1]
            , (IdeaReportBinding) bindings[3]
            , (LinearLayout) bindings[0]
            , (ChildReportBinding) bindings[2]
            );
        this.view0.setTag(null);
        // Marks each child as contained by this binding, so its rebind requests are routed through
        // this parent instead of being scheduled alone.
        setContainedBinding(this.emptyNormalReport);
        setContainedBinding(this.normalReport);
        setContainedBinding(this.ideaReport);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies outside the child bits 0x1, 0x2 and 0x4. Each child is also
                // invalidated, so all four layouts rebind.
                mDirtyFlags = 0x10L;
        }
        emptyNormalReport.invalidateAll();
        ideaReport.invalidateAll();
        normalReport.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this return true even when this binding's own bits are
        // zero.
        if (emptyNormalReport.hasPendingBindings()) {
            return true;
        }
        if (ideaReport.hasPendingBindings()) {
            return true;
        }
        if (normalReport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so the included layouts observe with the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        emptyNormalReport.setLifecycleOwner(lifecycleOwner);
        ideaReport.setLifecycleOwner(lifecycleOwner);
        normalReport.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted. setDiagHolder stores the fragment without setting a dirty bit or
        // requesting a rebind.
        if (2 == variableId) {
            setDiagHolder((ZemMyMainFragment) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setDiagHolder(@Nullable ZemMyMainFragment DiagHolder) {
        this.mDiagHolder = DiagHolder;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 goes to the ReportEmptyBinding handler, 1 to the IdeaReportBinding handler
        // and 2 to the ChildReportBinding handler. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView1((ReportEmptyBinding) object, fieldId);
            case 1 :
                return onChangeMboundView3((IdeaReportBinding) object, fieldId);
            case 2 :
                return onChangeMboundView2((ChildReportBinding) object, fieldId);
        }
        return false;
    }
    /**
     * For example, fieldId 0 sets bit 0x1 and returns true, so hasPendingBindings then reports
     * true. Any other fieldId changes nothing and returns false. The next two handlers do the same
     * with 0x2 and 0x4.
     */
    private boolean onChangeMboundView1(ReportEmptyBinding MboundView1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMboundView3(IdeaReportBinding MboundView3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMboundView2(ChildReportBinding MboundView2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, so which child changed does not matter.
            // Every child runs its own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyNormalReport);
        executeBindingsOn(ideaReport);
        executeBindingsOn(normalReport);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
