/*
 * Binds a search result list layout. mapBindings returns four views: the root ConstraintLayout in
 * slot 0, and the top menu container, recycler view and go-to-top button in slots 1 to 3, which
 * the constructor passes to the superclass. A SearchViewModel can be supplied as variable 23, but
 * it is only stored; executeBindings binds nothing and just clears the dirty flags.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SearchListBinding extends SearchResultLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.smartrc.R.id.top_menu_container, 1);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.recycler_view, 2);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.go_to_top, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so a pending binding is reported until the first pass.
     */
    private long mDirtyFlags = -1L;

    public SearchListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass expects go-to-top, recycler and menu in that order, which is the reverse of
     * their slot numbers 3, 2, 1.
     */
    private SearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // The root comes from slot 0; its tag is cleared, and then setRootTag attaches this
        // binding to it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 must hold a com.evtavik.smartrc.search.viewmodel.SearchViewModel or null, or the
        // cast fails; other ids return false.
        if (23 == variableId) {
            setViewModel((com.evtavik.smartrc.search.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel ViewModel) {
        // Stored only, for code that reads the inherited viewModel field. No dirty bit is set and
        // no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so a pass just marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
