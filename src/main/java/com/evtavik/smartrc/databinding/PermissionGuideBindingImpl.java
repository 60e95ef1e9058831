/*
 * Binds the permission guide layout. A static table maps thirteen view ids to slots 1–13, and
 * mapBindings fills a fourteen-slot array whose slot 0 holds the root TabletRelativeLayout. The
 * private constructor hands the slots to the base class, clears the root's tag, attaches this
 * binding with setRootTag and marks everything dirty. There are no variables or observed fields,
 * so executeBindings only clears the dirty bit that invalidateAll sets. hasPendingBindings reports
 * whether that has happened yet.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class PermissionGuideBindingImpl extends PermissionGuideBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Each value is a slot in the bindings array. Slot 0 is kept for the root, so these run
        // from 1 to 13 and the count passed to mapBindings is 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_main_title, 1);
        sViewsWithIds.put(R.id.tv_main_desc, 2);
        sViewsWithIds.put(R.id.v_divider_1, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.v_divider_2, 5);
        sViewsWithIds.put(R.id.nearby_device, 6);
        sViewsWithIds.put(R.id.v_divider_3, 7);
        sViewsWithIds.put(R.id.mic, 8);
        sViewsWithIds.put(R.id.v_divider_4, 9);
        sViewsWithIds.put(R.id.location, 10);
        sViewsWithIds.put(R.id.v_divider_5, 11);
        sViewsWithIds.put(R.id.storage, 12);
        sViewsWithIds.put(R.id.btn_start, 13);
    }

    @NonNull
    private final TabletRelativeLayout mboundView0;

    public PermissionGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns the slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PermissionGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Arguments follow the base constructor's parameter order, not slot order: slot 13 comes
        // first, then 10, 8, 6, 4, 12 and so on. Renumbering the id table means changing these
        // indices to match. The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
        // Clears the plain tag on the root view, then setRootTag attaches this binding to the root
        // so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // One bit is enough because the layout has no variables. Any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are declared for this layout; the method stores nothing and reports true
        // for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to push into views, binding only consumes the dirty state.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set so a fresh binding counts as pending, and the constructor's
     * invalidateAll narrows it to 0x1. It is read and written only while holding this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
