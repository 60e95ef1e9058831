/*
 * Binds a membership card layout of 21 views and keeps a payments fragment as its view model,
 * without binding any expression to it. mapBindings fills slot 0 with the root and slots 1 to 20
 * from the id table. The constructor passes all 21 slots to the superclass in that class's field
 * order. Dirty state is one long: invalidateAll sets it to the invalidation bit,
 * hasPendingBindings tests it, and executeBindings clears it without updating any view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew;

public class TMemberCardBinding extends MembershipInfoBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 20; the constructor's count of 21 leaves slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tmember_card, 1);
        sViewsWithIds.put(R.id.layout_tmember, 2);
        sViewsWithIds.put(R.id.tv_grade_membership, 3);
        sViewsWithIds.put(R.id.tv_number1, 4);
        sViewsWithIds.put(R.id.tv_number2, 5);
        sViewsWithIds.put(R.id.layout_middle, 6);
        sViewsWithIds.put(R.id.tv_change_card, 7);
        sViewsWithIds.put(R.id.tv_card_delete, 8);
        sViewsWithIds.put(R.id.v_dot1, 9);
        sViewsWithIds.put(R.id.tv_noti1, 10);
        sViewsWithIds.put(R.id.layout_tmember_card_empty, 11);
        sViewsWithIds.put(R.id.layout_tmember_empty, 12);
        sViewsWithIds.put(R.id.iv_card_register, 13);
        sViewsWithIds.put(R.id.v_dot11, 14);
        sViewsWithIds.put(R.id.tv_noti11, 15);
        sViewsWithIds.put(R.id.layout_tvpoint_card, 16);
        sViewsWithIds.put(R.id.layout_tvpoint, 17);
        sViewsWithIds.put(R.id.tv_point, 18);
        sViewsWithIds.put(R.id.layout_tvpoint_card_empty, 19);
        sViewsWithIds.put(R.id.layout_tvpoint_empty, 20);
    }

    /**
     * Starts at -1, so the binding reports pending work until the first executeBindings;
     * invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public TMemberCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private TMemberCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 reaches the superclass as an ordinary field, the same field whose tag
        // is cleared below.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[6]
            , (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[11]
            , (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[12]
            , (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[17]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            , (com.evtavik.smartrc.ui.TabletTextView) bindings[20]
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[14]
            );
        // Clears the tag on the root field before setRootTag attaches this binding to that same
        // view.
        this.rlTmembership.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 22 selects the view model; any other id returns false.
        if (22 == variableId) {
            setViewModel((com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MyPaymentsCardFragmentNew View) {
        // Stores the fragment only; it sets no dirty bit and requests no rebind, which fits
        // executeBindings reading nothing from it.
        this.mViewModel = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag without updating a view, so each pass only turns
            // hasPendingBindings back to false.
            mDirtyFlags = 0;
        }
    }
}
