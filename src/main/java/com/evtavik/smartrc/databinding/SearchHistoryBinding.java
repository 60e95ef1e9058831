/*
 * Binds a search history row using the layout shape of SearchRecommendBinding: a root
 * ConstraintLayout with a title section, a contents section and a divider. The public constructor
 * fills nine slots through mapBindings and the private constructor sends them to the superclass in
 * its parameter order, clears the tag on recommendRoot and registers this binding on the root.
 * setVariable accepts only id 22, and invalidateAll and executeBindings switch pendingFlags
 * between 2 and 0.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

/**
 * Maps the recommend layout's eight child views for a search history row. The SearchViewModel
 * passed in is kept in viewModel and is not read by executeBindings.
 */
public class SearchHistoryBinding extends SearchRecommendBinding {

    public SearchHistoryBinding(@Nullable
                                        DataBindingComponent bindingComponent, @NonNull
                                        View root) {
        // sIncludes and sViewsWithIds are declared below, but as statics they and the static block
        // are set up when the class loads, before any instance exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private static final @Nullable
    androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers are array indexes; slot 0 is the root recommendRoot, so the mapped ids
        // start at 1.
        sViewsWithIds.put(R.id.title_root, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.title_remove_all, 3);
        sViewsWithIds.put(R.id.title_remove, 4);
        sViewsWithIds.put(R.id.contents_root, 5);
        sViewsWithIds.put(R.id.contents, 6);
        sViewsWithIds.put(R.id.contents_remove, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }
    // view model

    public void setSearchViewModel(@Nullable
                                           SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private SearchHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Contents views (6, 7, 5) and the divider (8) come before the root (0) and the title
        // views (2, 4, 3, 1); the superclass parameter order, not slot order, decides where each
        // view lands.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (ImageButton) bindings[7]
                , (ConstraintLayout) bindings[5]
                , (View) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (ImageButton) bindings[4]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[1]
        );
        this.recommendRoot.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value for id 22 that is not a SearchViewModel makes the
        // cast throw.
        if (22 == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private long pendingFlags = -1;

}
