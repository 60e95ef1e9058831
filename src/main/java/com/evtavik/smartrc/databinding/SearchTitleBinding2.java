/*
 * Binds a two-view layout, a root ConstraintLayout and a title text view, and accepts a
 * SearchViewModel under variable id 22. The view model is stored in the base field, but nothing
 * reads it, because executeBindings only clears the dirty flags. The flag map reserves 0x1 for the
 * view model and 0x2 for a full rebind; only 0x2 is ever set, by invalidateAll.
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

public class SearchTitleBinding2 extends AutoCompleteTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.title, 1);
    }

    public SearchTitleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: the root is found by tag in slot 0, and the title comes from
        // viewIds in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }
    private SearchTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the root's binding tag. setRootTag then stores this binding on the root view.
        this.autoCompleteRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags is declared at the end of the class, but its initializer still runs
                // right after the super constructor returns. Because of that, this assignment to
                // 0x2 from the constructor body is what remains.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the variable id for the view model. Any other id stores nothing and returns false.
        if (22 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SearchViewModel View) {
        // Only stores the model. No dirty bit is set and no rebind is requested.
        this.mViewModel = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags under the lock. No view is updated, because no expression
            // depends on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
