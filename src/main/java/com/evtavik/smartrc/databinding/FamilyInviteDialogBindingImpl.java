/*
 * Concrete binding for a family invite dialog that fills 27 slots with views and included
 * bindings, passes them to ProfileChoiceDialogBinding, and manages eight nested bindings. Each of
 * four profile containers holds two of them: an existing-profile item and a new-profile item. A
 * change reported by a nested binding sets that binding's own dirty bit, and invalidateAll sets a
 * separate bit. executeBindings clears all flags, then runs pending bindings on the eight nested
 * bindings in a fixed order. Invalidation, pending-binding checks and lifecycle owner changes are
 * fanned out to the same eight bindings, so they stay in step with the dialog.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class FamilyInviteDialogBindingImpl extends ProfileChoiceDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {

        // 27 is the bindings array size. It matches the count passed to mapBindings in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);

        // Container slot 1 holds two includes: the profile item layout goes to slot 5 and the
        // new-profile item to slot 6. The next three calls repeat this for containers 2 to 4,
        // using slots 7 to 12.
        sIncludes.setIncludes(
                1, new String[]{"dialog_family_invite_profile_item", "dialog_family_invite_new_profile_item"},
                new int[]{5, 6},
                new int[]{R.layout.dialog_family_invite_profile_item, R.layout.dialog_family_invite_new_profile_item});
        sIncludes.setIncludes(
                2, new String[]{"dialog_family_invite_profile_item", "dialog_family_invite_new_profile_item"},
                new int[]{7, 8},
                new int[]{R.layout.dialog_family_invite_profile_item, R.layout.dialog_family_invite_new_profile_item});
        sIncludes.setIncludes(
                3, new String[]{"dialog_family_invite_profile_item", "dialog_family_invite_new_profile_item"},
                new int[]{9, 10},
                new int[]{R.layout.dialog_family_invite_profile_item, R.layout.dialog_family_invite_new_profile_item});
        sIncludes.setIncludes(
                4, new String[]{"dialog_family_invite_profile_item", "dialog_family_invite_new_profile_item"},
                new int[]{11, 12},
                new int[]{R.layout.dialog_family_invite_profile_item, R.layout.dialog_family_invite_new_profile_item});

        // Id-mapped views fill slots 13 to 26, after the root at slot 0, the four containers and
        // the eight includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 13);
        sViewsWithIds.put(R.id.dialog_message_main_1, 14);
        sViewsWithIds.put(R.id.cl_profile_choice_container, 15);
        sViewsWithIds.put(R.id.v_empty_space_for_agreement, 16);
        sViewsWithIds.put(R.id.tv_profile_noti, 17);
        sViewsWithIds.put(R.id.ll_agreement_container, 18);
        sViewsWithIds.put(R.id.cb_agreement_1, 19);
        sViewsWithIds.put(R.id.tv_agreement_1, 20);
        sViewsWithIds.put(R.id.cb_agreement_2, 21);
        sViewsWithIds.put(R.id.tv_agreement_2, 22);
        sViewsWithIds.put(R.id.cb_agreement_3, 23);
        sViewsWithIds.put(R.id.tv_agreement_3, 24);
        sViewsWithIds.put(R.id.dialog_left_button, 25);
        sViewsWithIds.put(R.id.dialog_right_button, 26);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bits 0x1 to 0x80 track the eight nested bindings, and 0x100 tracks a full invalidation. The
     * all-ones start value is replaced by 0x100 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public FamilyInviteDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // Resolves all 27 slots in one pass before the private constructor hands them to the
        // parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FamilyInviteDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 8 declares eight observable local fields: the nested bindings whose local ids 0 to 7
        // onFieldChange handles. Slot 24 is cast to TabletTextView and slots 5 to 12 to the nested
        // binding types; the rest are plain views.
        super(bindingComponent, root, 8
                , (android.view.View) bindings[19]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[25]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[26]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[22]
                , (com.evtavik.smartrc.ui.TabletTextView) bindings[24]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[16]
                , (com.evtavik.smartrc.databinding.ProfileItemBinding) bindings[5]
                , (com.evtavik.smartrc.databinding.AddProfileBinding) bindings[6]
                , (com.evtavik.smartrc.databinding.ProfileItemBinding) bindings[7]
                , (com.evtavik.smartrc.databinding.AddProfileBinding) bindings[8]
                , (com.evtavik.smartrc.databinding.ProfileItemBinding) bindings[9]
                , (com.evtavik.smartrc.databinding.AddProfileBinding) bindings[10]
                , (com.evtavik.smartrc.databinding.ProfileItemBinding) bindings[11]
                , (com.evtavik.smartrc.databinding.AddProfileBinding) bindings[12]
                );

        // Clears the tags on the four containers and the root once lookup is done.
        this.llProfileChioce1.setTag(null);
        this.llProfileChioce2.setTag(null);
        this.llProfileChioce3.setTag(null);
        this.llProfileChioce4.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Registers each included binding as contained in this one, so a rebind that a nested
        // binding requests is routed through this binding.
        setContainedBinding(this.vProfile1);
        setContainedBinding(this.vProfile1New);
        setContainedBinding(this.vProfile2);
        setContainedBinding(this.vProfile2New);
        setContainedBinding(this.vProfile3);
        setContainedBinding(this.vProfile3New);
        setContainedBinding(this.vProfile4);
        setContainedBinding(this.vProfile4New);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // This is an assignment, not an OR, so any per-child bits still pending are
                // dropped. The nested bindings are invalidated directly below.
                dirtyFlags = 0x100L;
        }

        // Each nested binding is invalidated as well, because this binding's own pass only
        // forwards to them.
        vProfile1.invalidateAll();
        vProfile1New.invalidateAll();
        vProfile2.invalidateAll();
        vProfile2New.invalidateAll();
        vProfile3.invalidateAll();
        vProfile3New.invalidateAll();
        vProfile4.invalidateAll();
        vProfile4New.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {

            // Checks this binding's flags first, then each nested binding in turn, and returns at
            // the first one with pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (vProfile1.hasPendingBindings()) {
            return true;
        }
        if (vProfile1New.hasPendingBindings()) {
            return true;
        }
        if (vProfile2.hasPendingBindings()) {
            return true;
        }
        if (vProfile2New.hasPendingBindings()) {
            return true;
        }
        if (vProfile3.hasPendingBindings()) {
            return true;
        }
        if (vProfile3New.hasPendingBindings()) {
            return true;
        }
        if (vProfile4.hasPendingBindings()) {
            return true;
        }
        if (vProfile4New.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {

        // super handles this binding. Each nested binding receives the same owner so that its own
        // observation follows it.
        super.setLifecycleOwner(lifecycleOwner);
        vProfile1.setLifecycleOwner(lifecycleOwner);
        vProfile1New.setLifecycleOwner(lifecycleOwner);
        vProfile2.setLifecycleOwner(lifecycleOwner);
        vProfile2New.setLifecycleOwner(lifecycleOwner);
        vProfile3.setLifecycleOwner(lifecycleOwner);
        vProfile3New.setLifecycleOwner(lifecycleOwner);
        vProfile4.setLifecycleOwner(lifecycleOwner);
        vProfile4New.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Local field ids do not follow slot order. For example, id 0 is vProfile4New and id 6 is
        // vProfile1, and the handlers below map each to its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVProfile4New((com.evtavik.smartrc.databinding.AddProfileBinding) object, fieldId);
            case 1 :
                return onChangeVProfile4((com.evtavik.smartrc.databinding.ProfileItemBinding) object, fieldId);
            case 2 :
                return onChangeVProfile2((com.evtavik.smartrc.databinding.ProfileItemBinding) object, fieldId);
            case 3 :
                return onChangeVProfile1New((com.evtavik.smartrc.databinding.AddProfileBinding) object, fieldId);
            case 4 :
                return onChangeVProfile2New((com.evtavik.smartrc.databinding.AddProfileBinding) object, fieldId);
            case 5 :
                return onChangeVProfile3((com.evtavik.smartrc.databinding.ProfileItemBinding) object, fieldId);
            case 6 :
                return onChangeVProfile1((com.evtavik.smartrc.databinding.ProfileItemBinding) object, fieldId);
            case 7 :
                return onChangeVProfile3New((com.evtavik.smartrc.databinding.AddProfileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVProfile4New(com.evtavik.smartrc.databinding.AddProfileBinding VProfile4New, int fieldId) {

        // Only fieldId 0 marks the nested binding dirty; any other field id returns false and
        // leaves the flags alone. Example: with nothing else pending, a change in vProfile4New
        // leaves dirtyFlags at 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVProfile4(com.evtavik.smartrc.databinding.ProfileItemBinding VProfile4, int fieldId) {
        // Same pattern, using bit 0x2 for vProfile4.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVProfile2(com.evtavik.smartrc.databinding.ProfileItemBinding VProfile2, int fieldId) {
        // Bit 0x4 for vProfile2. A change here while 0x1 is pending gives 0x5.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVProfile1New(com.evtavik.smartrc.databinding.AddProfileBinding VProfile1New, int fieldId) {
        // Bit 0x8 for vProfile1New.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVProfile2New(com.evtavik.smartrc.databinding.AddProfileBinding VProfile2New, int fieldId) {
        // Bit 0x10 for vProfile2New.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVProfile3(com.evtavik.smartrc.databinding.ProfileItemBinding VProfile3, int fieldId) {
        // Bit 0x20 for vProfile3.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVProfile1(com.evtavik.smartrc.databinding.ProfileItemBinding VProfile1, int fieldId) {
        // Bit 0x40 for vProfile1.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVProfile3New(com.evtavik.smartrc.databinding.AddProfileBinding VProfile3New, int fieldId) {
        // Bit 0x80 for vProfile3New. Together the eight handlers use 0x1 to 0x80 with no overlap,
        // all below the invalidation bit 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {

            // The flags are cleared without being read, so every pass forwards to all eight nested
            // bindings, whichever bit was set.
            this.dirtyFlags = 0;
        }
        // Runs each nested binding's pending bindings in order, profiles 1 to 4, with the
        // existing-profile item before the new-profile item.
        executeBindingsOn(vProfile1);
        executeBindingsOn(vProfile1New);
        executeBindingsOn(vProfile2);
        executeBindingsOn(vProfile2New);
        executeBindingsOn(vProfile3);
        executeBindingsOn(vProfile3New);
        executeBindingsOn(vProfile4);
        executeBindingsOn(vProfile4New);
    }

}
