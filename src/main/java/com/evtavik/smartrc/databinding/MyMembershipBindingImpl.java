/*
 * Binds the membership card layout to a SubfragmentBinding subclass. The static id map lists the
 * views that the layout identifies by id, and the public constructor lets
 * ViewDataBinding.mapBindings collect them into a 31-slot array before the private constructor
 * hands each slot to the superclass in its parameter order. A dirty-flag long tracks whether a
 * rebind is pending; invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear it, because this binding writes nothing to the views. setVariable accepts a single
 * variable id and stores a MyPaymentsCardFragmentNew reference.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class MyMembershipBindingImpl extends SubfragmentBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids fill slots 1 to 30.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout_tmember_card, 1);
        viewIdMap.put(R.id.layout_tmember, 2);
        viewIdMap.put(R.id.tv_grade_membership, 3);
        viewIdMap.put(R.id.tv_join_type_membership, 4);
        viewIdMap.put(R.id.tv_failed_lookup_membership, 5);
        viewIdMap.put(R.id.ll_number_layout, 6);
        viewIdMap.put(R.id.tv_number1, 7);
        viewIdMap.put(R.id.tv_number2, 8);
        viewIdMap.put(R.id.tv_number3, 9);
        viewIdMap.put(R.id.tv_number4, 10);
        viewIdMap.put(R.id.layout_middle, 11);
        viewIdMap.put(R.id.tv_card_change_new, 12);
        viewIdMap.put(R.id.tv_card_delete_new, 13);
        viewIdMap.put(R.id.layout_card_switch, 14);
        viewIdMap.put(R.id.tv_card_switch, 15);
        viewIdMap.put(R.id.v_dot1, 16);
        viewIdMap.put(R.id.tv_noti1, 17);
        viewIdMap.put(R.id.v_dot2, 18);
        viewIdMap.put(R.id.tv_noti2, 19);
        viewIdMap.put(R.id.layout_tmember_card_empty, 20);
        viewIdMap.put(R.id.iv_card_register_new, 21);
        viewIdMap.put(R.id.v_dot11, 22);
        viewIdMap.put(R.id.tv_noti11, 23);
        viewIdMap.put(R.id.v_dot12, 24);
        viewIdMap.put(R.id.tv_noti12, 25);
        viewIdMap.put(R.id.layout_tvpoint_card, 26);
        viewIdMap.put(R.id.tv_point, 27);
        viewIdMap.put(R.id.layout_tvpoint_card_empty, 28);
        viewIdMap.put(R.id.iv_tvpoint_empty, 29);
        viewIdMap.put(R.id.layout_tvpoint_empty, 30);
    }

    public MyMembershipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // 31 equals the highest slot (30) plus one for the root at slot 0; a smaller count would
        // leave mapped views without a slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, includes, viewIdMap));
    }
    private MyMembershipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The order of casts must match the superclass constructor's parameters exactly;
        // bindings[0] is the root view, the three nulls fill parameters with no view, and the cast
        // to TextView at slot 25 throws ClassCastException if that view is of another type.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[20]
            , null
            , null
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[18]
            , null
            );
        // Clears the tag left on this view after mapping so the tag is free again.
        this.rlNewTmembership.setTag(null);
        // Stores this binding on the root so binding lookups from that view find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // Replaces the flags rather than OR-ing them, so the all-ones start value becomes
                // 0x2 after construction.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; executeBindings is the only method here that sets
            // the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Only id 22 is accepted; any other id returns false so the caller can tell the variable
        // does not belong to this layout, and a value of the wrong type throws ClassCastException
        // in the cast.
        if (22 == variableId) {
            setCardViewModel((com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardViewModel(@Nullable com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew CardViewModel) {

        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.viewModel = CardViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {

            // Clearing under the same lock as invalidateAll means a concurrent invalidate either
            // lands before this reset or leaves a fresh 0x2 after it.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
