/*
 * Concrete binding behind SearchBinding2, filling its five view fields. The public constructor
 * maps the tree into six slots: slot 0 for the ConstraintLayout root and slots 1 to 5 from the id
 * table. The private constructor passes them to SearchBinding2 in that class's argument order,
 * which differs from the slot order. The view model comes in through setVariable or setViewModel
 * and is only stored; executeBindings clears the dirty flags without touching any view.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SearchResultBinding11 extends SearchBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow this order: top menu at 1, back button at 2, title at 3, list at 4 and
        // go-to-top at 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.smartrc.R.id.top_menu, 1);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.top_back, 2);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.top_title, 3);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.recycler_view, 4);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.go_to_top, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SearchResultBinding11(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchResultBinding11(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by SearchBinding2's parameter order, not slot order: go-to-top from slot 5
        // first, then the list from 4, the back button from 2, the menu from 1 and the title from
        // 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Only id 23 is accepted; a non-null value of another type makes the cast throw, and other
        // ids return false.
        if (23 == variableId) {
            setViewModel((com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel ViewModel) {
        // Only stores the model; no rebind is requested and no view reads it.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {

        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
