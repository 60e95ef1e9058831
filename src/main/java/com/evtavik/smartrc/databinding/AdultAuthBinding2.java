/*
 * Connects an inflated layout to the view fields declared by MainScreenBinding. The public
 * constructor has mapBindings walk the root into a nine-slot array, with slot 0 holding the root
 * and slots 1 to 8 filled through the id table. The private constructor then casts each slot in
 * the order the superclass expects. No view is driven from the model: setModel only stores it and
 * executeBindings only clears the flags that invalidateAll set, so hasPendingBindings is true from
 * construction until the first rebind has run.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.main.SubBlockFragment;

public class AdultAuthBinding2 extends MainScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id is tied to its slot, so the view with R.id.tv_lock lands in bindings[7] and
        // reaches the superclass as the TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll, 1);
        sViewsWithIds.put(R.id.container_in_scroll, 2);
        sViewsWithIds.put(R.id.tab_recycler_view, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.rl_adult, 5);
        sViewsWithIds.put(R.id.ic_lock, 6);
        sViewsWithIds.put(R.id.tv_lock, 7);
        sViewsWithIds.put(R.id.rl_auth_adult, 8);
    }

    /**
     * Stays nonzero until executeBindings clears it; the constructor's invalidateAll overwrites
     * this initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;
    public AdultAuthBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdultAuthBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[6]
            , (NestedScrollView) bindings[1]
            , (RecyclerView) bindings[4]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[7]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is taken; any other id returns false and leaves the model untouched.
        if (18 == variableId) {
            setModel((SubBlockFragment) variable);
            variableSet= true;
        }
        else {
            variableSet= false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SubBlockFragment model) {
        // No dirty bit or rebind follows, since nothing bound here reads the model.
        this.model = model;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
