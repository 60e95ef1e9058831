/*
 * Binds the search result screen under a ConstraintLayout root. mapBindings fills a seven-slot
 * array with the root in slot 0 and the six ids from idIndexMap in slots 1 to 6. The private
 * constructor passes slots 1 to 6 to SearchResultBinding7, then tags the root and marks the
 * binding dirty. A SearchViewModel can be set under variable id 23; executeBindings writes nothing
 * to the views and only resets dirtyFlags.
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

public class SearchResultBindingImpl extends SearchResultBinding7 {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray idIndexMap;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includes = null;
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.top_menu_container, 1);
        idIndexMap.put(R.id.search_result_title_root, 2);
        idIndexMap.put(R.id.search_result_title, 3);
        idIndexMap.put(R.id.search_result_sub_title, 4);
        idIndexMap.put(R.id.recycler_view, 5);
        idIndexMap.put(R.id.go_to_top, 6);
    }

    public SearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 for the root plus slots 1 to 6 from idIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 7, includes, idIndexMap
        ));
    }

    /**
     * Only assigns the inherited field; nothing is marked dirty, so no rebind follows.
     */
    public void setSearchViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel) {
        this.searchViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is built with zero local fields, so no observable is registered and every
        // field callback is answered with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
    public boolean setVariable(int variableId, @Nullable Object variables) {
        boolean variable = true;
        // Any id other than 23 returns false, so the caller can tell the variable does not belong
        // to this layout.
        if (23 == variableId) {
            setSearchViewModel((com.evtavik.smartrc.search.viewmodel.SearchViewModel) variables);

        } else {
            variable = false;
        }
        return variable;
    }

    private SearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the name order of their ids, from go_to_top (slot 6) to
        // top_menu_container (slot 1). Each cast must match the view type in the layout, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.view.View) bindings[1]
                );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
