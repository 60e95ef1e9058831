/*
 * Concrete binding for a tabbed screen whose root is a TabletRelativeLayout holding a TabLayout, a
 * divider, a ViewPager2 and a top button. Construction maps five slots, hands four of them to the
 * superclass and keeps the root in a private field. One variable, id 22, carries a
 * MyRecentWatchFragment as the view model. It is stored, but no binding expression reads it, so
 * executeBindings only clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class TabletTabsBinding extends SubFragmentTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The superclass receives iv_topButton (slot 4) first and tab_layout
        // (slot 1) second, so slot order and argument order differ.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.v_line, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.iv_topButton, 4);
    }
    // views
    @NonNull
    private final com.evtavik.smartrc.ui.TabletRelativeLayout mboundView0;

    public TabletTabsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TabletTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // The root has no superclass field, so it is kept here only to clear its tag.
        this.mboundView0 = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; this binding never raises any other bit.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 22 is the only accepted variable; any other id returns false. A value that is not a
        // MyRecentWatchFragment throws ClassCastException, while null passes.
        if (22 == variableId) {
            setViewModel((com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment ViewModel) {
        // Only stores the reference: there is no dirty bit, no notifyPropertyChanged and no rebind
        // request.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
