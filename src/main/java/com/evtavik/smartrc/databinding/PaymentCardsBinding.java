/*
 * Binds a membership-list layout whose root includes two child bindings, one for
 * fragment_my_payment_card_new and one for fragment_my_payment_card. After the constructor
 * registers them as contained bindings, invalidation, pending checks, lifecycle owner and binding
 * passes are all forwarded to both. Each child's change notification raises a distinct bit in
 * pendingFlags. The MyPaymentsCardFragmentNew given via setViewModel or variable id 22 is held but
 * not bound to views here.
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

public class PaymentCardsBinding extends TmembershipListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {

        // The include table sits on the root at slot 0 and puts the two child bindings at slots 1
        // and 2; with no id'd views, the id map is null and mapBindings needs 3 slots.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0,
            new String[] {"fragment_my_payment_card_new", "fragment_my_payment_card"},
            new int[] {1, 2},
            new int[] {R.layout.fragment_my_payment_card_new,
                R.layout.fragment_my_payment_card});

        viewIdMap = null;
    }
    /**
     * All bits set at creation, so hasPendingBindings is true before the first pass.
     */
    private long pendingFlags = -1L;

    public PaymentCardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private PaymentCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Two local fields are reserved, one per child; slot 0, the root view, becomes
        // rlAllTmembership in the base class.
        super(bindingComponent, root, 2
            , (SubfragmentBinding) bindings[1]
            , (MembershipInfoBinding) bindings[2]
            , (View) bindings[0]
        );

        // Makes this binding the container of each child; the child fields exist only after super
        // has returned.
        setContainedBinding(this.newTmembership);
        setContainedBinding(this.tmembership);
        this.rlAllTmembership.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {

                // Bit 0x8 stands for a full invalidation; the children are then invalidated too,
                // so the next pass rebinds all three bindings.
                pendingFlags = 8;
        }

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

        // Either child still having pending bindings makes this return true even when pendingFlags
        // is 0.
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
        // Variable id 22 casts to MyPaymentsCardFragmentNew; a value of another type throws, and
        // unknown ids return false.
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

        // Stores the reference without raising a flag or requesting a rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Dispatches by registration order: 0 is the SubfragmentBinding child, 1 the
        // MembershipInfoBinding child.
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
            // fieldId 0 raises 0x1 and returns true so the base class schedules a pass; any other
            // field id is reported as unhandled.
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
                        // Same handling for the second child, marking bit 0x2.
                        pendingFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on, so both children observe with the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        newTmembership.setLifecycleOwner(lifecycleOwner);
        tmembership.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroes the flags under the lock, then runs each child's pending bindings in a fixed
            // order.
            pendingFlags = 0;
        }

        executeBindingsOn(newTmembership);
        executeBindingsOn(tmembership);
    }
}
