/*
 * Binds a report layout that includes two copies of a graph layout and one selector layout as
 * child bindings. The three children are tracked as local fields, and a change in any of them sets
 * that child's own dirty bit. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all pass through to the three children, so they stay in step with this binding.
 * The fragment set through setDiagHolder is stored, but no view here reads it.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletLinearLayout;

public class ZemIdeaReportBinding extends IdeaReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // For the parent at slot 0, slots 3 and 4 each receive a view_zem_idea_graph child
        // binding. For the parent at slot 1, slot 2 receives the area selector. The layout-name
        // and id arrays must line up index by index.
        sIncludes.setIncludes(0, 
            new String[] {"view_zem_idea_graph", "view_zem_idea_graph"},
            new int[] {3, 4},
            new int[] {com.evtavik.smartrc.R.layout.view_zem_idea_graph,
                com.evtavik.smartrc.R.layout.view_zem_idea_graph});
        sIncludes.setIncludes(1, 
            new String[] {"layout_zem_area_selector"},
            new int[] {2},
            new int[] {com.evtavik.smartrc.R.layout.layout_zem_area_selector});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_report_date, 5);
    }
    // views
    @NonNull
    private final TabletLinearLayout rootLayout;

    public ZemIdeaReportBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ZemIdeaReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one for each included child binding. The two graph bindings go in slot
        // order 4 then 3, and slot 0 is passed as a plain view.
        super(bindingComponent, root, 3
            , (ProfileLevelBinding) bindings[4]
            , (ProfileLevelBinding) bindings[3]
            , (android.view.View) bindings[0]
            , (SelectorBinding) bindings[2]
            , (android.view.View) bindings[5]
            );
        // setContainedBinding registers each child with this binding as its container, so the
        // children's rebinds run through this binding.
        setContainedBinding(this.view0);
        setContainedBinding(this.view1);
        this.view2.setTag(null);
        // Here the root is slot 1; slot 0 is the outer view that was passed to the superclass and
        // had its tag cleared.
        this.rootLayout = (TabletLinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        setContainedBinding(this.view3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is kept apart from the child-change bits 0x1, 0x2 and 0x4. The children are
                // invalidated as well, so a full refresh reaches them.
                mDirtyFlags = 0x10L;
        }
        view3.invalidateAll();
        view1.invalidateAll();
        view0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending if it or any of its three children is pending.
        if (view3.hasPendingBindings()) {
            return true;
        }
        if (view1.hasPendingBindings()) {
            return true;
        }
        if (view0.hasPendingBindings()) {
            return true;
        }
        return false;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 2 go to the matching handler; any other id returns false and sets no
        // bit.
        switch (localFieldId) {
            case 0 :
                return onSelectorChanged((SelectorBinding) object, fieldId);
            case 1 :
                return onJusticGraphChanged((ProfileLevelBinding) object, fieldId);
            case 2 :
                return onRecogGraphChanged((ProfileLevelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSelectorChanged(SelectorBinding reportSelector, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 from the selector sets bit 0x1. Returning true makes the binding
            // framework schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onJusticGraphChanged(ProfileLevelBinding ideaJusticGraph, int fieldId) {
        switch (fieldId) {
            // Same pattern as the selector, with bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRecogGraphChanged(ProfileLevelBinding ideaRecogGraph, int fieldId) {
        switch (fieldId) {
            // Same pattern, with bit 0x4.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycle_owner) {
        // Passes the same owner to each child so that all three observe with this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycle_owner);
        this.view3.setLifecycleOwner(lifecycle_owner);
        this.view1.setLifecycleOwner(lifecycle_owner);
        this.view0.setLifecycleOwner(lifecycle_owner);
    }

    public void setDiagHolder(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment diagHolder) {
        // Assigned without setting a dirty bit or requesting a rebind.
        this.viewModel = diagHolder;
    }

    @Override
    protected void executeBindings() {
        // Resets this binding's bits, then runs the children in the order view3, view1, view0; no
        // views of this binding's own are updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(view3);
        executeBindingsOn(view1);
        executeBindingsOn(view0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
