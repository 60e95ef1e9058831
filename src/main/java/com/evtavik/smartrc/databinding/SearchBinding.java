/*
 * Binds a layout with a ConstraintLayout root to the three views held by SearchResultLayoutBinding
 * and accepts a SearchViewModel as its only variable. mapBindings gathers four slots, the root
 * plus the ids listed in the static block, and the private constructor passes them on in the
 * parent's order. Setting the view model only stores it. executeBindings binds no expressions and
 * just clears dirtyFlags.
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

public class SearchBinding extends SearchResultLayoutBinding {
    @Nullable

    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;
    @NonNull

    private final ConstraintLayout rootLayout;

    /**
     * 4 is the root slot plus the three mapped ids.
     */
    public SearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    public  void setViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 and requests a rebind; hasPendingBindings stays true until
            // executeBindings clears the flags.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 23 reaches setViewModel, where the cast fails for a value of another type;
        // any other id returns false.
        if (23 == variableId) {
            setViewModel((com.evtavik.smartrc.search.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // Slot 3 (go_to_top) is passed first as an ImageView, slot 2 as the RecyclerView, and slot
        // 1 as a plain View.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.view.View) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
       includedLayouts = null;
       viewIdMap = new SparseIntArray();
       viewIdMap.put(R.id.top_menu_container, 1);
       viewIdMap.put(R.id.recycler_view, 2);
       viewIdMap.put(R.id.go_to_top, 3);
    }
}
