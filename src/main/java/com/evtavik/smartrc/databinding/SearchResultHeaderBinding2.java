/*
 * Binds a search result header section and accepts a SearchViewModel as its one variable. The
 * constructor gathers six views, including the root, and hands all of them to the parent binding,
 * so this class keeps no view fields of its own. Setting the view model only stores the reference,
 * and each binding pass only clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public class SearchResultHeaderBinding2 extends SearchResultBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // These ids take slots 1 to 5, and slot 0 is the root, which gives 6 slots.
        viewIdMap.put(R.id.header, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.btv_only, 3);
        viewIdMap.put(R.id.show_all, 4);
        viewIdMap.put(R.id.result, 5);
    }

    private long dirtyFlags = -1;

    public SearchResultHeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    public void setViewModel(@Nullable SearchViewModel viewModel){
        // Stores the model in mViewModel without touching dirtyFlags or requesting a rebind, and
        // executeBindings reads nothing from it.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
            return;
        }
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
            // Sets bit 0x2, which marks the binding as pending until the next pass clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet;
        // Id 23 casts the value to SearchViewModel and throws ClassCastException for any other
        // type. Other ids return false.
        switch (variableId) {
            case 23:
                setViewModel((SearchViewModel) variable);
                isVariableSet = true;
                break;
            default:
                isVariableSet = false;
                break;
        }
        return isVariableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SearchResultHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 goes to the parent as a ConstraintLayout, and the rest follow as
        // slots 3, 1, 5, 4 and 2: btv_only, header, result, show_all and title.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (RecyclerView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // resultRoot's tag is cleared before setRootTag links the root view to this binding.
        this.resultRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
