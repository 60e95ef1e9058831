/*
 * Binds a VOD item layout and holds an optional SearchViewModel. The constructor maps 8 slots into
 * base class fields and schedules a pass. setVariable with id 22, or a direct call to
 * setViewModel, stores the model, but no view values are derived from it here. The dirty flag is
 * -1 at creation, becomes 2 on invalidateAll, and returns to 0 after executeBindings.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public class VodItemBinding5 extends VodItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Seven ids take slots 1 to 7. Slot 0 is the root, so mapBindings gets 8 slots.
        sViewsWithIds.put(R.id.vod_view_root, 1);
        sViewsWithIds.put(R.id.image_root, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.commingsoon, 4);
        sViewsWithIds.put(R.id.adult, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.badge, 7);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1;

    public VodItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Only stores the model. The dirty flag and rebind state stay as they were.
     */
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view reads a variable, so the pass just clears the flag under the shared lock.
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
            // Bit 0x2 is raised before requestRebind, so the scheduled pass sees pending work.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 22 is accepted; this differs from the 23 used by the search result item. Other
        // ids return false, and an object of the wrong type throws ClassCastException at the cast.
        if (22 == variableId) {
            setViewModel((SearchViewModel) variable);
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

    private VodItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order. For example, adult from slot 5 comes
        // first and the root, from slot 0, comes seventh as a ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            );
        // Only the view in adult's field has its tag cleared before setRootTag attaches this
        // binding to the root view.
        this.adult.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
