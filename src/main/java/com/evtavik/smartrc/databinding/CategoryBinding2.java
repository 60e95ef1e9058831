/*
 * Binds a category screen layout to a MainBlockFragment. The public constructor walks the inflated
 * view tree once with mapBindings, and the private one hands the views it found to
 * CategoryRecyclerBinding in that class's parameter order. setVariable routes the fragment into
 * mModel. The dirty flag only tracks whether a rebind is pending: executeBindings clears it and
 * writes nothing to any view, so the fragment reference is held for other code to read, not pushed
 * into the layout.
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
import com.evtavik.smartrc.main.MainBlockFragment;
import com.evtavik.smartrc.main.list.OrientationAwareRecyclerView;

public class CategoryBinding2 extends CategoryRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the eleven ids take slots 1 to 11, and the array length passed below is 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_induce_container, 1);
        sViewsWithIds.put(R.id.category_b_cash_charging, 2);
        sViewsWithIds.put(R.id.iv_b_icon, 3);
        sViewsWithIds.put(R.id.tv_b_title, 4);
        sViewsWithIds.put(R.id.category_left_btn, 5);
        sViewsWithIds.put(R.id.iv_left_icon, 6);
        sViewsWithIds.put(R.id.tv_left_title, 7);
        sViewsWithIds.put(R.id.category_right_btn, 8);
        sViewsWithIds.put(R.id.iv_right_icon, 9);
        sViewsWithIds.put(R.id.tv_right_title, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CategoryBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable MainBlockFragment viewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending; this class uses 2, and executeBindings
            // resets it to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 18 goes to setViewModel and every other id reports false. A value for 18
        // that is not a MainBlockFragment throws ClassCastException at the cast.
        if (18 == variableId) {
            setViewModel((MainBlockFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CategoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in superclass parameter order, not id order. First come the four
        // ConstraintLayouts: category_b_cash_charging (2), category_induce_container (1),
        // category_left_btn (5) and category_right_btn (8). Then come the three icons (3, 6, 9),
        // recycler_view (11) and the three titles (4, 7, 10).
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[8], (View) bindings[3], (View) bindings[6], (View) bindings[9], (OrientationAwareRecyclerView) bindings[11], (View) bindings[4], (View) bindings[7], (View) bindings[10]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the plain tag read during mapping. setRootTag then stores this binding under a
        // keyed tag on the root, which is how the binding is found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the requested rebind sees a fully built
        // object.
        invalidateAll();
    }

}
