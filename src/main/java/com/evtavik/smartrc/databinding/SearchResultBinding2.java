/*
 * Binds a search result section to a SearchViewModel variable. The section has a header, a title,
 * a show-all text, a RecyclerView of results and the root. The view model is only stored and
 * binding passes apply nothing, so the views are left for other code to fill.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public class SearchResultBinding2 extends SearchResultBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();
    private long dirtyFlags;

    static {
        includedLayouts = null;
        // All four child views are found by id at slots 1 to 4, and slot 0 is the root
        // ConstraintLayout.
        sparseIds.put(R.id.header, 1);
        sparseIds.put(R.id.title, 2);
        sparseIds.put(R.id.show_all, 3);
        sparseIds.put(R.id.result, 4);
    }

    public SearchResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sparseIds));
    }

    /**
     * The superclass receives the views in its own order: header (slot 1), result list (4), root
     * (0), show-all (3), title (2).
     */
    private SearchResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // call super constructor
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (RecyclerView) bindings[4],
                (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);

        // adjust dirty flag
        this.dirtyFlags = -1;

        // set object & root view tag
        this.resultRoot.setTag(null);
        setRootTag(root);

        // invalidate all properties
        invalidateAll();
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        // Stores the model without raising a dirty bit or requesting a rebind, so nothing on
        // screen changes when it is set.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass. The earlier -1 and 0x2 values only signal that
            // a pass is pending.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = false;
        // Only id 23 is accepted. Any other id returns false without touching the model.
        if (23 == variableId) {
            setViewModel((SearchViewModel) variable);
            isVariableSet = true;
        }
        return isVariableSet;
    }
}
