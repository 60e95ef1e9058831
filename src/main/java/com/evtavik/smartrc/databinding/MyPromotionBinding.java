/*
 * Binds a single-view promotion layout whose root is handed to the parent as promotionImage. It
 * accepts a ZemMyMainFragment as variable 15 and stores it in monthlyHolder. Passes bind nothing
 * and only clear the dirty flags that invalidateAll sets.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MyPromotionBinding extends PromotionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = null;
    /**
     * All bits set so a pass is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MyPromotionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Only slot 0, the root, is mapped; with no include map and no ID map it is found by its
        // binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewIds));
    }

    private MyPromotionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[0]
        );

        // Clears the tag that was used to locate the root while mapping.
        this.promotionImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // Bit 2 is the only bit this class ever sets; executeBindings clears it without
                // checking it.
                mDirtyFlags = 2;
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

        // Variable id 15 goes to setMyPromotion, and a value of any other type makes the cast
        // throw; every other id returns false.
        if (15 == variableId) {
            setMyPromotion((com.evtavik.smartrc.zemkids.my.ZemMyMainFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only stores the fragment: no dirty bit is set and no rebind is requested, and
     * executeBindings reads nothing from it.
     */
    public void setMyPromotion(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment MyPromotion) {
        this.monthlyHolder = MyPromotion;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
