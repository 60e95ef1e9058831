/*
 * Binds a search result item layout and holds an optional SearchViewModel. The constructor maps 7
 * slots into base class fields and schedules a first pass. setVariable with id 23 and setViewModel
 * both store the model, but no view values are computed from it here. The dirty flag is -1 at
 * creation, becomes 2 on invalidateAll, and returns to 0 after executeBindings.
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

public class SearchResultItemBinding5 extends SearchResultItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Six ids fill slots 1 to 6. The root holds slot 0, so mapBindings gets 7 slots.
        sViewsWithIds.put(R.id.clip_image_root, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.running_time, 3);
        sViewsWithIds.put(R.id.adult, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.program_name, 6);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public SearchResultItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Only stores the model. It does not touch mDirtyFlags or request a rebind, so
     * hasPendingBindings is unaffected.
     */
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view reads a variable, so executing only clears the flag under the lock.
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
            // Bit 0x2 is set before requestRebind, so the scheduled pass sees pending work.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 23 is accepted and handed to setViewModel. Other ids return false. A
        // non-SearchViewModel object throws ClassCastException at the cast, while null is stored
        // as is.
        if (23 == variableId) {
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

    private SearchResultItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order. For example, adult from slot 4 comes
        // first and the root, as a ConstraintLayout, comes from slot 0. The casts fail if the
        // layout's view types change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // clipRoot is the slot-0 root. Its tag is cleared before setRootTag attaches this binding
        // to it.
        this.clipRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
