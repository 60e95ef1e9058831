/*
 * Binds a search layout that has a top menu bar. Five views go to the superclass: go-to-top
 * button, recycler, back button, top menu and title. The root ConstraintLayout is kept here and
 * gets its tag cleared. A zemkids SearchViewModel is accepted as variable 23 and stored, but
 * executeBindings binds nothing and only resets the dirty flags.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZemkidsSearchBinding extends SearchBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 hold the top menu, back button, title, recycler and go-to-top views. Slot
        // 0, the root, has no entry here and is matched through its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.smartrc.R.id.top_menu, 1);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.top_back, 2);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.top_title, 3);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.recycler_view, 4);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.go_to_top, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1L keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ZemkidsSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ZemkidsSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: 5, 4, 2, 1, 3. Each cast must
        // match the view's real class, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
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
        // Sets only the full-rebind bit; the next pass has nothing to bind and simply clears it.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Uses the same id 23 as SearchListBinding but expects the SearchViewModel class from the
        // zemkids package, so passing the other class throws ClassCastException.
        if (23 == variableId) {
            setViewModel((com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel ViewModel) {
        // Stored only; no dirty bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }
}
