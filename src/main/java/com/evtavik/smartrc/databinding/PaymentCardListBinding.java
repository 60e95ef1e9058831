/*
 * Binding for a membership list layout that embeds two included layouts, the new and the old
 * payment card views, and forwards lifecycle, invalidation and execution to both. A change
 * reported by either child sets its own bit in pendingFlags, invalidateAll sets bit 0x8 and
 * cascades to the children, and executeBindings clears all bits before running each child's
 * bindings. hasPendingBindings is true while this binding or either child still has work.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.subfragment.MyPaymentsCardFragmentNew;

public class PaymentCardListBinding extends TmembershipListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Three slots are mapped: the root at 0 and the two includes at 1 and 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // The includes hang under slot 0, the root; tag names, slot numbers and layout ids line up
        // by position, so fragment_my_payment_card_new fills slot 1 and fragment_my_payment_card
        // fills slot 2.
        includedLayouts.setIncludes(0, 
            new String[] {"fragment_my_payment_card_new", "fragment_my_payment_card"},
            new int[] {1, 2},
            new int[] {R.layout.fragment_my_payment_card_new,
                R.layout.fragment_my_payment_card});
        // No views are found by id; every slot comes from the include table or the root.
        viewIdMap = null;
    }
    private long pendingFlags = -1L;

    public PaymentCardListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private PaymentCardListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per child; onFieldChange treats local field 0 as newTmembership
        // and 1 as tmembership. Slot 0, the root, is passed last.
        super(bindingComponent, root, 2
            , (SubfragmentBinding) bindings[1]
            , (MembershipInfoBinding) bindings[2]
            , (View) bindings[0]
        );
        // Registers each child with this binding as its container; this must follow the super
        // call, which sets the child fields, and precede invalidateAll, which calls into the
        // children.
        setContainedBinding(this.newTmembership);
        setContainedBinding(this.tmembership);
        this.rlAllTmembership.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full rebind; bits 0x1 and 0x2 are left for changes reported by the
                // children.
                pendingFlags = 8;
        }
        // The children are invalidated too, so a full refresh also redraws both included layouts.
        newTmembership.invalidateAll();
        tmembership.invalidateAll();
        requestRebind();
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // The children are checked after this binding's own bits, so a pending child keeps the
        // whole layout pending even when pendingFlags is 0.
        if (newTmembership.hasPendingBindings()) {
            return true;
        }
        if (tmembership.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted, and it feeds setViewModel with a fragment type; any other id
        // returns false.
        if (22 == variableId) {
            setViewModel((MyPaymentsCardFragmentNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyPaymentsCardFragmentNew ViewModel) {
        // Only stores the fragment; no bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: newTmembership reports fieldId 0, so case 0 sets bit 0x1 and returns true; the
        // same report from tmembership sets 0x2. Any other local or field id returns false.
        switch (localFieldId) {
            case 0 :
                return onNewMembershipChanged((SubfragmentBinding) object, fieldId);
            case 1 :
                return onMembershipChanged((MembershipInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onNewMembershipChanged(SubfragmentBinding newTmembership, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        pendingFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMembershipChanged(MembershipInfoBinding tmembership, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        pendingFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner as this binding, so all three share one lifecycle.
        newTmembership.setLifecycleOwner(lifecycleOwner);
        tmembership.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised during their pass sets
            // a fresh bit instead of being wiped. The new card layout runs first, then the old
            // one.
            pendingFlags = 0;
        }
        executeBindingsOn(newTmembership);
        executeBindingsOn(tmembership);
    }
}
