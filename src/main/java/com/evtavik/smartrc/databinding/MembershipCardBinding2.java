/*
 * Binds the membership card layout's views to the fields of SubfragmentBinding and evaluates no
 * expressions. A static table maps each view id to a slot in the array that mapBindings fills from
 * the inflated root. The private constructor hands those slots to the superclass in its parameter
 * order. Dirty flags record whether a rebind is pending, but executeBindings only clears them, so
 * a rebind changes no view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletView;

public class MembershipCardBinding2 extends SubfragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are layout view ids and values are indexes into the bindings array; slot 0 is left for
     * the root, so the indexes here run from 1 to 31.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_tmember_card, 1);
        sViewsWithIds.put(R.id.layout_tmember, 2);
        sViewsWithIds.put(R.id.tv_grade_membership, 3);
        sViewsWithIds.put(R.id.tv_join_type_membership, 4);
        sViewsWithIds.put(R.id.tv_failed_lookup_membership, 5);
        sViewsWithIds.put(R.id.ll_number_layout, 6);
        sViewsWithIds.put(R.id.tv_number1, 7);
        sViewsWithIds.put(R.id.tv_number2, 8);
        sViewsWithIds.put(R.id.tv_number3, 9);
        sViewsWithIds.put(R.id.tv_number4, 10);
        sViewsWithIds.put(R.id.layout_middle, 11);
        sViewsWithIds.put(R.id.tv_card_change_new, 12);
        sViewsWithIds.put(R.id.tv_card_delete_new, 13);
        sViewsWithIds.put(R.id.layout_card_switch, 14);
        sViewsWithIds.put(R.id.tv_card_switch, 15);
        sViewsWithIds.put(R.id.v_dot1, 16);
        sViewsWithIds.put(R.id.tv_noti1, 17);
        sViewsWithIds.put(R.id.v_dot2, 18);
        sViewsWithIds.put(R.id.tv_noti2, 19);
        sViewsWithIds.put(R.id.layout_tmember_card_empty, 20);
        sViewsWithIds.put(R.id.layout_tmember_empty, 21);
        sViewsWithIds.put(R.id.iv_card_register_new, 22);
        sViewsWithIds.put(R.id.v_dot11, 23);
        sViewsWithIds.put(R.id.tv_noti11, 24);
        sViewsWithIds.put(R.id.v_dot22, 25);
        sViewsWithIds.put(R.id.layout_tvpoint_card, 26);
        sViewsWithIds.put(R.id.layout_tvpoint, 27);
        sViewsWithIds.put(R.id.tv_point, 28);
        sViewsWithIds.put(R.id.layout_tvpoint_card_empty, 29);
        sViewsWithIds.put(R.id.iv_tvpoint_empty, 30);
        sViewsWithIds.put(R.id.layout_tvpoint_empty, 31);
    }

    /**
     * Allocates 32 slots, one more than the highest index in the table, so index 31 still fits;
     * mapBindings walks the view tree under root and puts each view into the slot its id maps to.
     */
    public MembershipCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass constructor's parameter order, not slot order: the first
     * view passed is slot 22, the view with id iv_card_register_new. Two parameters get null
     * because no slot fills them, so those superclass fields stay null for this layout.
     */
    private MembershipCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[22]
            , (View) bindings[30]
            , (View) bindings[14]
            , (View) bindings[11]
            , (View) bindings[2]
            , (View) bindings[1]
            , (View) bindings[20]
            , (TabletLinearLayout) bindings[21]
            , (TabletLinearLayout) bindings[27]
            , (View) bindings[26]
            , (View) bindings[29]
            , (View) bindings[31]
            , (View) bindings[6]
            , (View) bindings[0]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[15]
            , (View) bindings[5]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[17]
            , (View) bindings[24]
            , null
            , (View) bindings[19]
            , (View) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[28]
            , (View) bindings[16]
            , (View) bindings[23]
            , null
            , (View) bindings[18]
            , (TabletView) bindings[25]
        );
        // Clears this view's tag before the root is tagged; setRootTag then stores this binding on
        // the root view.
        this.rlNewTmembership.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x2 rather than OR-ing them; the lock keeps this write
        // from racing the read in hasPendingBindings and the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true from invalidateAll until the next executeBindings pass resets the flags to 0.
     */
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
        // Only variable id 22 is accepted, and the cast throws ClassCastException if the value is
        // not a MyPaymentsCardFragmentNew; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind.
     */
    public void setViewModel(@Nullable com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew ViewModel) {
        this.viewModel = ViewModel;
    }

    /**
     * No observable fields are registered, so a change notice never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * There are no bound expressions, so a pass only clears the flags under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
