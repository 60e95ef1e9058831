/*
 * Concrete binding for a search-result layout that maps six id'd views into the parent's fields
 * and keeps the root ConstraintLayout in its own field. setVariable routes id 23 to setViewModel,
 * which stores a SearchViewModel in the inherited searchViewModel field. executeBindings reads no
 * variables and only clears the dirty flags that the constructor and invalidateAll set.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class SearchResultBinding10 extends SearchResultBinding7 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_menu_container, 1);
        sViewsWithIds.put(R.id.search_result_title_root, 2);
        sViewsWithIds.put(R.id.search_result_title, 3);
        sViewsWithIds.put(R.id.search_result_sub_title, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.go_to_top, 6);
    }

    /**
     * The parent is given no root argument, so the root from slot 0 is held here; it is private
     * and used only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SearchResultBinding10(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding10(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots go to the parent in reverse order, 6 down to 1: go_to_top first,
        // top_menu_container last.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.view.View) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A non-null object of another type throws ClassCastException on the cast; null is stored.
        if (23 == variableId) {
            setViewModel((com.evtavik.smartrc.search.viewmodel.SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel) {
        // Only the field is written; no dirty bit or rebind follows.
        searchViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Holds 2 after construction, so hasPendingBindings stays true until the scheduled
            // executeBindings sets it to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

}
