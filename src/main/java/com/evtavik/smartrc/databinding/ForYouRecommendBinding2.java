/*
 * Binds the for-you recommendation layout. The public constructor has mapBindings collect a
 * two-slot view array and passes it to the private constructor: the root ConstraintLayout is in
 * slot 0, and the RecyclerView found by ID is in slot 1. The fragment and view model setters only
 * store references. executeBindings writes nothing to the views and just clears the dirty flags,
 * so hasPendingBindings reports true only between invalidateAll and the next binding pass.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendFragment;
import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel;

public class ForYouRecommendBinding2 extends ForYouBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // The value is the view's slot in the array that mapBindings returns, which is why the
        // private constructor casts views[1] to the RecyclerView.
        viewIdIndex.put(R.id.rv_for_you_recommend, 1);
    }

    public ForYouRecommendBinding2(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts,
                viewIdIndex));
    }

    private ForYouRecommendBinding2(DataBindingComponent bindingComponent, View root,
                                    Object[] views) {
        super(bindingComponent, root, 0, ((RecyclerView) views[1]));
        dirtyFlags = -1;
        this.rootLayout = ((ConstraintLayout) views[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 0x4 and schedules a rebind, so a new binding starts with
        // bindings pending.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragment(@Nullable ForYouRecommendFragment view) {
        this.fragment = view;
    }

    public void setViewModel(@Nullable ForYouViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ID 22 routes to setFragment and ID 23 to setViewModel. Any other ID returns
        // false so the caller knows the variable was not taken, and a value of the wrong type
        // fails the cast with ClassCastException.
        if (22 == variableId) {
            setFragment((ForYouRecommendFragment) variable);
        } else if (23 == variableId) {
            setViewModel((ForYouViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
