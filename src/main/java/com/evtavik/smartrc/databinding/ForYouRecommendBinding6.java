/*
 * Binding for a layout whose only mapped child is a recycler; it holds a fragment and a view model
 * as variables but binds nothing from them. Construction maps the view tree, passes the recycler
 * to the superclass and schedules a first pass. executeBindings then only clears the pending flag,
 * so hasPendingBindings turns false after one pass.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendViewAllFragment;
import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel;

public class ForYouRecommendBinding6 extends ForYouRecommendBinding4 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 1 is the recycler found by id; slot 0 is the root, which is not in this map and is
        // read by the private constructor as rootLayout.
        viewIdMap.put(R.id.rv_for_you_recommend_view_all, 1);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set so the binding counts as pending before invalidateAll runs;
     * invalidateAll then narrows it to bit 0x4.
     */
    private long pendingFlags = -1L;

    public ForYouRecommendBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: the root at 0 and the recycler at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private ForYouRecommendBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared, matching onFieldChange, which handles nothing
        // and returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 4;
        }
        requestRebind();
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 22 routes to setFragment and 23 to setViewModel; any other id returns false
        // so the caller knows it was not handled. A value of the wrong type raises
        // ClassCastException at the cast.
        if (22 == variableId) {
            setFragment((ForYouRecommendViewAllFragment) variable);
        }
        else if (23 == variableId) {
            setViewModel((ForYouViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable ForYouRecommendViewAllFragment Fragment) {
        // Only stores the reference; no flag is set and no rebind is requested, so nothing in the
        // view changes.
        this.fragment = Fragment;
    }
    public void setViewModel(@Nullable ForYouViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions read fragment or viewModel, so a pass only resets the flags to zero.
            pendingFlags = 0;
        }
    }
}
