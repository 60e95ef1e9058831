/*
 * Concrete data-binding for a card screen with membership-card views and point-card views, each
 * alongside "_empty" counterparts. The public constructor maps the tree into 21 slots, and the
 * private one passes them to MembershipInfoBinding. setViewModel, also reached through setVariable
 * with id 22, stores a MyPaymentsCardFragmentNew in the inherited mViewModel. executeBindings only
 * clears the dirty flag, so this class never reads that model; using it is left to other code.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletTextView;

public class TmemberPointCardBinding extends MembershipInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEW_ID_MAP;
    /**
     * Starts all-ones, then the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        INCLUDES = null;
        VIEW_ID_MAP = new android.util.SparseIntArray();
        // Ids map to slots 1 through 20; slot 0 is the root view.
        VIEW_ID_MAP.put(R.id.layout_tmember_card, 1);
        VIEW_ID_MAP.put(R.id.layout_tmember, 2);
        VIEW_ID_MAP.put(R.id.tv_grade_membership, 3);
        VIEW_ID_MAP.put(R.id.tv_number1, 4);
        VIEW_ID_MAP.put(R.id.tv_number2, 5);
        VIEW_ID_MAP.put(R.id.layout_middle, 6);
        VIEW_ID_MAP.put(R.id.tv_change_card, 7);
        VIEW_ID_MAP.put(R.id.tv_card_delete, 8);
        VIEW_ID_MAP.put(R.id.v_dot1, 9);
        VIEW_ID_MAP.put(R.id.tv_noti1, 10);
        VIEW_ID_MAP.put(R.id.layout_tmember_card_empty, 11);
        VIEW_ID_MAP.put(R.id.layout_tmember_empty, 12);
        VIEW_ID_MAP.put(R.id.iv_card_register, 13);
        VIEW_ID_MAP.put(R.id.v_dot11, 14);
        VIEW_ID_MAP.put(R.id.tv_noti11, 15);
        VIEW_ID_MAP.put(R.id.layout_tvpoint_card, 16);
        VIEW_ID_MAP.put(R.id.layout_tvpoint, 17);
        VIEW_ID_MAP.put(R.id.tv_point, 18);
        VIEW_ID_MAP.put(R.id.layout_tvpoint_card_empty, 19);
        VIEW_ID_MAP.put(R.id.layout_tvpoint_empty, 20);
    }

    public TmemberPointCardBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 21 is the array length, covering slots 0 through 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * Only stores the fragment. It sets no dirty bit and requests no rebind, so hasPendingBindings
     * is unaffected.
     */
    public void setViewModel(@Nullable MyPaymentsCardFragmentNew fragment) {
        mViewModel = fragment;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 and schedules a pass, which then only clears the flags.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted and routed to setViewModel; any other id returns false. A value
        // of the wrong type fails the cast.
        if (22 == variableId) {
            setViewModel((MyPaymentsCardFragmentNew) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    private TmemberPointCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The argument order must match MembershipInfoBinding's constructor. Slots 2, 12 and 17
        // are cast to TabletLinearLayout and slot 20 to TabletTextView, so a layout change to
        // those views throws ClassCastException here. The root, bindings[0], goes in the eleventh
        // position.
        super(bindingComponent, root, 0, (View) bindings[13], (View) bindings[6], (TabletLinearLayout) bindings[2], (View) bindings[1], (View) bindings[11], (TabletLinearLayout) bindings[12], (TabletLinearLayout) bindings[17], (View) bindings[16]
                , (View) bindings[19]
                , (TabletTextView) bindings[20]
                , (View) bindings[0]
                , (View) bindings[8], (View) bindings[7], (View) bindings[3], (View) bindings[10], (View) bindings[15], (View) bindings[4], (View) bindings[5], (View) bindings[18], (View) bindings[9], (View) bindings[14]
        );
        // Clears the tag on the inherited rlTmembership view.
        this.rlTmembership.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set, so the binding reports pending work until the first pass.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
