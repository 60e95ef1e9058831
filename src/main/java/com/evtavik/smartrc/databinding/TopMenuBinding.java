/*
 * Binding for a ConstraintLayout-rooted layout with a container view, a RecyclerView and a
 * go-to-top image, filling SearchResultLayoutBinding's fields. The public constructor gathers
 * views with mapBindings and the id table filled in the static block at the end of the class,
 * which runs at class load before any constructor. Its one variable is a SearchViewModel, reached
 * through setVariable with id 23, and it is only stored. executeBindings writes nothing to the
 * views, so the dirty flag just tracks pending rebinds.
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

public class TopMenuBinding extends SearchResultLayoutBinding {
    @Nullable

    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;
    @NonNull

    private final ConstraintLayout rootLayout;

    public TopMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    /**
     * Stores the model without marking a dirty bit or requesting a rebind, so no view changes when
     * it is set.
     */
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

            // Any nonzero value makes hasPendingBindings report true; nothing here reads the
            // individual bits.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Any other id returns false, so the caller learns this binding has no such variable.
        if (23 == variableId) {
            setViewModel((com.evtavik.smartrc.search.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private TopMenuBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {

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
