/*
 * Wraps a layout made of a tab strip, a ViewPager2 pager, a divider line and a top button, rooted
 * at a TabletRelativeLayout kept in rootView. mapBindings fills five slots: four from the id table
 * and the root in slot 0. The constructor passes the four child views to the SubFragmentTabBinding
 * superclass. The recent-watch fragment is accepted as the view model but never read, so
 * executeBindings only clears the flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class TabViewPagerBinding2 extends SubFragmentTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 to 4 come from ids and slot 0 is the root, hence the array size of 5.
        viewIdMap.put(R.id.tab_layout, 1);
        viewIdMap.put(R.id.v_line, 2);
        viewIdMap.put(R.id.view_pager, 3);
        viewIdMap.put(R.id.iv_topButton, 4);
    }
    // views
    @NonNull
    private final com.evtavik.smartrc.ui.TabletRelativeLayout rootView;

    public TabViewPagerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private TabViewPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // The root is kept in this class instead of being passed to the superclass. Its tag is
        // cleared before setRootTag links root to this binding.
        this.rootView = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 22 selects the MyRecentWatchFragment view model. Other ids return false, and a value of
        // another type throws ClassCastException.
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
        // Only stores the reference; no flag or rebind follows, since no binding expression reads
        // it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag set by invalidateAll, which is the only thing hasPendingBindings
            // checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
