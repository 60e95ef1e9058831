/*
 * Binds a recommendation block made of a header container, a title text, a view-all text and a
 * RecyclerView, mapped at indexes 1 to 4 with a ConstraintLayout root at 0. It takes a
 * ForYouViewModel under variable id 23 and only stores it. The dirty flag exists so that
 * hasPendingBindings is true from invalidateAll until executeBindings clears it, and no view is
 * changed in that pass.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class ForYouRecommendBlockBinding2 extends ForYouRecommendBlockBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new android.util.SparseIntArray();

        // Slot numbers for mapBindings; slot 0 is left for the root, so the size passed below is
        // 5.
        sViewIds.put(R.id.for_you_recommend_block_header, 1);
        sViewIds.put(R.id.tv_for_you_recommend_block_title, 2);
        sViewIds.put(R.id.tv_for_you_recommend_view_all, 3);
        sViewIds.put(R.id.rv_for_you_recommend_block, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;
    public ForYouRecommendBlockBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private ForYouRecommendBlockBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Arguments follow the superclass parameter order, not slot order: the header at slot 1,
        // then the list at slot 4, then the title at slot 2 and the view-all text at slot 3.
        // Swapping them would assign views to the wrong fields or fail a cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so later lookups
        // of the root view find this object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // Sets a nonzero value so a binding pass is pending until executeBindings runs.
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

        // Only variable id 23 is handled; a non-ForYouViewModel value for it throws
        // ClassCastException, and other ids return false.
        if (23 == variableId) {
            setViewModel((com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel ViewModel) {
        // Stores the model without setting a flag or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
