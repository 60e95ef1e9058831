/*
 * Binds the search result screen: the constructor maps the inflated view tree into a seven-slot
 * array, passes six of those views to the parent class and keeps the root ConstraintLayout itself.
 * mDirtyFlags records whether a rebind is pending. invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports it, each under the instance lock. The
 * only variable it accepts is the view model, which setVariable routes to setViewModel.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class SearchResultBinding9 extends SearchResultBinding7 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, leaving slot 0 for the root. For
     * example, R.id.go_to_top maps to 6, so bindings[6] reaches the parent as the ImageView
     * argument.
     */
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

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1 so a new binding reports pending work before invalidateAll runs; any nonzero
     * value means a rebind is due.
     */
    private long mDirtyFlags = -1L;

    public SearchResultBinding9(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count 7 covers the highest index in sViewsWithIds (6) plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding9(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {

        // The arguments follow the parent constructor's parameter order, 6, 5, 4, 3, 2, 1, and not
        // the slot order.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.view.View) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root; setRootTag then ties this binding
        // to the root view so it can be looked up from the view.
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

        if (23 == variableId) {
            setViewModel((com.evtavik.smartrc.search.viewmodel.SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel) {

        searchViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            mDirtyFlags = 2L;
        }
        requestRebind();
    }

}
