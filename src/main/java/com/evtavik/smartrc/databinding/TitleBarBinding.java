/*
 * Binds a header whose root is a TabletLinearLayout holding back, title and setting views, and
 * accepts a ZemMyMainFragment under variable id 30. setZemMyMain stores the fragment in the
 * inherited viewModel field and touches no dirty bit. executeBindings binds nothing and only
 * clears the pending flag raised by invalidateAll.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletLinearLayout;

public class TitleBarBinding extends MyHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        // Slot 1 is back, 2 is title and 3 is setting. The private constructor passes them as 1,
        // 3, 2, so the superclass expects back, setting, title.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_setting, 3);
    }

    @NonNull
    private final TabletLinearLayout mTabletLayout;
    /**
     * Starts with every bit set. invalidateAll in the constructor replaces it with 2, and
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public TitleBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // Four slots: the root in slot 0 plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public void setZemMyMain(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment my) {

        this.viewModel = my;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Any id other than 30 returns false. A value given under 30 must be a ZemMyMainFragment
        // or null, otherwise the cast fails.
        if (30 == variableId) {
            setZemMyMain((com.evtavik.smartrc.zemkids.my.ZemMyMainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private TitleBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {

        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Slot 0 holds the root of the mapped tree, which must be a TabletLinearLayout for this
        // cast to hold.
        this.mTabletLayout = (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[0];
        this.mTabletLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
