/*
 * Binds a title layout and accepts a SearchViewModel as its one variable. The constructor maps two
 * slots, the root and a title TextView, passes both to the parent binding and queues one rebind.
 * Setting the view model only stores the reference, and each pass only clears the dirty flag.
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

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public class ShowAllTitleBinding2 extends ShowAllTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only one id is mapped; slot 0 holds the root, so 2 slots are requested.
        viewIdMap.put(R.id.show_all_title, 1);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1;

    public ShowAllTitleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    public void setViewModel(@Nullable SearchViewModel viewModel){
        // Stores the reference only: no flag is set, no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet;
        // Id 22 is routed to setViewModel, and a value that is not a SearchViewModel throws
        // ClassCastException. Other ids return false.
        switch (variableId) {
            case 22:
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

    private ShowAllTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (show_all_title) must be a TextView and slot 0 (the root) a ConstraintLayout, or
        // the casts throw ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        // titleRoot's tag is cleared before setRootTag links the root view to this binding.
        this.titleRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
