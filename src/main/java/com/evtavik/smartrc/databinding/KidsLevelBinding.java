/*
 * Concrete binding for a layout whose only dynamic part is an included area-selector binding. The
 * constructor maps the inflated tree into a 14-slot array, passes the slots to ChildReportBinding,
 * registers the included SelectorBinding as a child and marks everything dirty. dirtyFlags records
 * pending work: invalidateAll sets it, a selector change ORs in a bit, and executeBindings clears
 * it and runs the selector's bindings. The lifecycle owner and invalidation are forwarded to the
 * selector so both bindings update together.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.zemkids.my.ZemMyMainFragment;

public class KidsLevelBinding extends ChildReportBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // Fourteen slots in the bindings array; the view in slot 1 holds one include,
        // layout_zem_area_selector, whose binding is stored at index 2.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(1,
                new String[] {"layout_zem_area_selector"},
                new int[] {2},
                new int[] {R.layout.layout_zem_area_selector});
        // Plain view ids go to indices 3 through 13, so mapBindings can fill those slots by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_lvl_line_0, 3);
        sViewsWithIds.put(R.id.v_lvl_line_1, 4);
        sViewsWithIds.put(R.id.v_lvl_line_2, 5);
        sViewsWithIds.put(R.id.v_lvl_line_3, 6);
        sViewsWithIds.put(R.id.v_lvl_line_4, 7);
        sViewsWithIds.put(R.id.v_peer_avg_bg, 8);
        sViewsWithIds.put(R.id.tv_peer_avg, 9);
        sViewsWithIds.put(R.id.v_child_lvl_bg, 10);
        sViewsWithIds.put(R.id.tv_child_lvl, 11);
        sViewsWithIds.put(R.id.iv_char_img, 12);
        sViewsWithIds.put(R.id.tv_report_date, 13);
    }

    @NonNull
    private final TabletLinearLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until executeBindings
     * first clears it.
     */
    private long dirtyFlags = -1;

    private KidsLevelBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Index 1 is not passed to the superclass; it is kept here as rootLayout.
        super(component, root, 1, (View) bindings[12], (View) bindings[0],
                (SelectorBinding) bindings[2], (View) bindings[11], (View) bindings[9],
                (View) bindings[13], (View) bindings[10], (View) bindings[3], (View) bindings[4],
                (View) bindings[5], (View) bindings[6], (View) bindings[7], (View) bindings[8]);
        rootLayout = (TabletLinearLayout) bindings[1];
        // mapBindings has already located these views, so their tags are reset to null.
        rootLayout.setTag(null);
        this.normalReportRoot.setTag(null);

        // Registering the included binding makes it a child of this one, so lifecycle and rebind
        // calls can reach it.
        setContainedBinding(reportSelector);
        setRootTag(root);

        invalidateAll();
    }

    public KidsLevelBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, sIncludes, sViewsWithIds));
    }

    public void setDiagHolder(@Nullable ZemMyMainFragment mDiagHolder) {
        // Stores the fragment in the inherited userInfo field without touching dirtyFlags, so this
        // call requests no rebind.
        this.userInfo = mDiagHolder;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

        // The included selector is the only binding work; nothing else is written to views here.
        executeBindingsOn(reportSelector);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        // Also reports work that exists only in the selector, for example after
        // reportSelector.invalidateAll() while dirtyFlags is already 0.
        if (reportSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Sets bit 4 only, replacing earlier bits; a later selector change ORs in 1, giving 5,
            // and executeBindings returns it to 0.
            this.dirtyFlags = 4;
        }

        reportSelector.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included selector, the only observed field given the count of 1
            // passed to the superclass.
            case 0: {
                return onReportSelectorChange((SelectorBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        reportSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Variable id 2 is the only one accepted; any other id returns false so the caller knows
        // nothing was set.
        if (2 == variableId) {
            setDiagHolder((ZemMyMainFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onReportSelectorChange(SelectorBinding ReportSelector, int fieldId) {
        switch (fieldId) {

            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }
}
