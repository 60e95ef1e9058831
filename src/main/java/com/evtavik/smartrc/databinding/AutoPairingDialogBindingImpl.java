/*
 * Binds a pairing dialog whose root is a TabletRelativeLayout with 38 view slots, including four
 * containers that each include a profile item layout and a new-profile item layout. The two static
 * tables tell mapBindings where each view lands in the bindings array. The private constructor
 * passes those slots to the PairingSettingBinding superclass and registers the eight included
 * bindings as children. A long dirty mask records which child has changed. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each fan out to all eight children, so
 * the included layouts refresh together with this one.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class AutoPairingDialogBindingImpl extends PairingSettingBinding  {

    /**
     * Describes the include tags inside each parent slot. mapBindings uses it to create the child
     * bindings and store them in their own slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 38 is the total slot count, slots 0 to 37, and must equal the count passed to
        // mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // The three arrays are parallel by position. The first include of slot 1 uses layout
        // dialog_auto_pairing_profile_item and lands in slot 5. The second uses
        // dialog_auto_pairing_new_profile_item and lands in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"dialog_auto_pairing_profile_item", "dialog_auto_pairing_new_profile_item"},
            new int[] {5, 6},
            new int[] {R.layout.dialog_auto_pairing_profile_item,
                R.layout.dialog_auto_pairing_new_profile_item});
        // Same pair of includes for the container in slot 2, landing in slots 7 and 8.
        sIncludes.setIncludes(2, 
            new String[] {"dialog_auto_pairing_profile_item", "dialog_auto_pairing_new_profile_item"},
            new int[] {7, 8},
            new int[] {R.layout.dialog_auto_pairing_profile_item,
                R.layout.dialog_auto_pairing_new_profile_item});
        // Same pair for the container in slot 3, landing in slots 9 and 10.
        sIncludes.setIncludes(3, 
            new String[] {"dialog_auto_pairing_profile_item", "dialog_auto_pairing_new_profile_item"},
            new int[] {9, 10},
            new int[] {R.layout.dialog_auto_pairing_profile_item,
                R.layout.dialog_auto_pairing_new_profile_item});
        // Same pair for the container in slot 4, landing in slots 11 and 12.
        sIncludes.setIncludes(4, 
            new String[] {"dialog_auto_pairing_profile_item", "dialog_auto_pairing_new_profile_item"},
            new int[] {11, 12},
            new int[] {R.layout.dialog_auto_pairing_profile_item,
                R.layout.dialog_auto_pairing_new_profile_item});
        // Maps resource ids of views that have no binding expression to slots 13 to 37.
        // mapBindings looks up each id it finds in the tree to pick the slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_main, 13);
        sViewsWithIds.put(R.id.ib_close, 14);
        sViewsWithIds.put(R.id.iv_title, 15);
        sViewsWithIds.put(R.id.tv_message, 16);
        sViewsWithIds.put(R.id.rv_stb_list, 17);
        sViewsWithIds.put(R.id.ll_pairing_type_container, 18);
        sViewsWithIds.put(R.id.ll_pairing_type_1, 19);
        sViewsWithIds.put(R.id.ll_pairing_type_2, 20);
        sViewsWithIds.put(R.id.ll_pairing_type_3, 21);
        sViewsWithIds.put(R.id.ll_pairing_type_4, 22);
        sViewsWithIds.put(R.id.iv_tid_icon, 23);
        sViewsWithIds.put(R.id.tv_tid_text, 24);
        sViewsWithIds.put(R.id.cl_profile_choice_container, 25);
        sViewsWithIds.put(R.id.tv_atlanta_desc, 26);
        sViewsWithIds.put(R.id.tv_profile_desc, 27);
        sViewsWithIds.put(R.id.v_empty_space_for_profile_desc, 28);
        sViewsWithIds.put(R.id.v_empty_space_for_agreement, 29);
        sViewsWithIds.put(R.id.ll_agreement_container, 30);
        sViewsWithIds.put(R.id.cb_agreement_1, 31);
        sViewsWithIds.put(R.id.tv_agreement_1, 32);
        sViewsWithIds.put(R.id.cb_agreement_2, 33);
        sViewsWithIds.put(R.id.tv_agreement_2, 34);
        sViewsWithIds.put(R.id.cb_agreement_3, 35);
        sViewsWithIds.put(R.id.btn_confirm, 36);
        sViewsWithIds.put(R.id.iv_upper_left_character, 37);
    }
    // views
    @NonNull
    private final TabletRelativeLayout mboundView0;

    public AutoPairingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns the filled 38-slot array.
        // The constructor chains so that the array exists before the superclass constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private AutoPairingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observed fields, one per included binding, matching
        // onFieldChange cases 0 to 7. Arguments follow the superclass parameter order, not slot
        // order: slot 36 (btn_confirm) is passed first and slot 13 fifth.
        super(bindingComponent, root, 8
            , (com.evtavik.smartrc.ui.TabletButton) bindings[36]
            , (com.evtavik.smartrc.ui.TabletCheckBox) bindings[31]
            , (com.evtavik.smartrc.ui.TabletCheckBox) bindings[33]
            , (com.evtavik.smartrc.ui.TabletCheckBox) bindings[35]
            , (com.evtavik.smartrc.ui.TabletConstraintLayout) bindings[13]
            , (com.google.android.flexbox.FlexboxLayout) bindings[25]
            , (com.evtavik.smartrc.ui.TabletImageButton) bindings[14]
            , (com.evtavik.smartrc.ui.TabletImageView) bindings[23]
            , (com.evtavik.smartrc.ui.TabletImageView) bindings[15]
            , (com.evtavik.smartrc.ui.TabletImageView) bindings[37]
            , (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[30]
            , (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[19]
            , (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[20]
            , (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[21]
            , (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[22]
            , (com.google.android.flexbox.FlexboxLayout) bindings[18]
            , (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[1]
            , (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[2]
            , (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[3]
            , (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[4]
            , (com.evtavik.smartrc.ui.TabletRecyclerView) bindings[17]
            , (com.evtavik.smartrc.ui.TabletTextView) bindings[32]
            , (com.evtavik.smartrc.ui.TabletTextView) bindings[34]
            , (com.evtavik.smartrc.ui.TabletTextView) bindings[26]
            , (com.evtavik.smartrc.ui.TabletTextView) bindings[16]
            , (com.evtavik.smartrc.ui.TabletTextView) bindings[27]
            , (com.evtavik.smartrc.ui.TabletTextView) bindings[24]
            , (com.evtavik.smartrc.ui.TabletView) bindings[29]
            , (com.evtavik.smartrc.ui.TabletView) bindings[28]
            , (com.evtavik.smartrc.databinding.ProfileItemBinding5) bindings[5]
            , (com.evtavik.smartrc.databinding.AddProfileBinding3) bindings[6]
            , (com.evtavik.smartrc.databinding.ProfileItemBinding5) bindings[7]
            , (com.evtavik.smartrc.databinding.AddProfileBinding3) bindings[8]
            , (com.evtavik.smartrc.databinding.ProfileItemBinding5) bindings[9]
            , (com.evtavik.smartrc.databinding.AddProfileBinding3) bindings[10]
            , (com.evtavik.smartrc.databinding.ProfileItemBinding5) bindings[11]
            , (com.evtavik.smartrc.databinding.AddProfileBinding3) bindings[12]
            );
        // Clears the tags on the four include containers, which mapBindings read to locate them.
        this.llProfileChoice1.setTag(null);
        this.llProfileChoice2.setTag(null);
        this.llProfileChoice3.setTag(null);
        this.llProfileChoice4.setTag(null);
        // Slot 0 is always the root of the layout.
        this.mboundView0 = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the container of each included binding, so a child's rebind
        // requests are routed through this one.
        setContainedBinding(this.vProfile1);
        setContainedBinding(this.vProfile1New);
        setContainedBinding(this.vProfile2);
        setContainedBinding(this.vProfile2New);
        setContainedBinding(this.vProfile3);
        setContainedBinding(this.vProfile3New);
        setContainedBinding(this.vProfile4);
        setContainedBinding(this.vProfile4New);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Runs last because it calls invalidateAll on the eight children, which must already be
        // assigned by the superclass constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, the flag for a full rebind. Child bits 0 to 7 are dropped
                // because each child is invalidated directly just below.
                mDirtyFlags = 0x100L;
        }
        vProfile1.invalidateAll();
        vProfile1New.invalidateAll();
        vProfile2.invalidateAll();
        vProfile2New.invalidateAll();
        vProfile3.invalidateAll();
        vProfile3New.invalidateAll();
        vProfile4.invalidateAll();
        vProfile4New.invalidateAll();
        // Schedules executeBindings, which clears the mask and runs every child.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own mask first, then each child in order. The first child with
            // pending work returns true.
            if (mDirtyFlags != 0) {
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
        // This layout declares no variables. The method stores nothing, yet returns true for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so observers inside the included layouts follow this
        // dialog's lifecycle.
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
        // Each local field id from 0 to 7 stands for one child, in the order of the flag mapping
        // below. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onProfile4NewChanged((com.evtavik.smartrc.databinding.AddProfileBinding3) object, fieldId);
            case 1 :
                return onProfile4Changed((com.evtavik.smartrc.databinding.ProfileItemBinding5) object, fieldId);
            case 2 :
                return onProfile2Changed((com.evtavik.smartrc.databinding.ProfileItemBinding5) object, fieldId);
            case 3 :
                return onProfile1NewChanged((com.evtavik.smartrc.databinding.AddProfileBinding3) object, fieldId);
            case 4 :
                return onProfile2NewChanged((com.evtavik.smartrc.databinding.AddProfileBinding3) object, fieldId);
            case 5 :
                return onProfile3Changed((com.evtavik.smartrc.databinding.ProfileItemBinding5) object, fieldId);
            case 6 :
                return onProfile1Changed((com.evtavik.smartrc.databinding.ProfileItemBinding5) object, fieldId);
            case 7 :
                return onProfile3NewChanged((com.evtavik.smartrc.databinding.AddProfileBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onProfile4NewChanged(com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile4New, int fieldId) {
        // Only fieldId 0, the whole-object change id, marks the child dirty. Any other property id
        // is ignored and returns false. Here vProfile4New sets bit 0, 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfile4Changed(com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile4, int fieldId) {
        // vProfile4 sets bit 1, 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfile2Changed(com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile2, int fieldId) {
        // vProfile2 sets bit 2, 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfile1NewChanged(com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile1New, int fieldId) {
        // vProfile1New sets bit 3, 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfile2NewChanged(com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile2New, int fieldId) {
        // vProfile2New sets bit 4, 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfile3Changed(com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile3, int fieldId) {
        // vProfile3 sets bit 5, 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfile1Changed(com.evtavik.smartrc.databinding.ProfileItemBinding5 vProfile1, int fieldId) {
        // vProfile1 sets bit 6, 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfile3NewChanged(com.evtavik.smartrc.databinding.AddProfileBinding3 vProfile3New, int fieldId) {
        // vProfile3New sets bit 7, 0x80.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the mask under the lock before the child passes. A change flagged while the
            // children run sets its bit again and is kept for the next pass.
            mDirtyFlags = 0;
        }
        // This layout binds no values of its own, so a pass only runs each child's pending
        // bindings in fixed order.
        executeBindingsOn(vProfile1);
        executeBindingsOn(vProfile1New);
        executeBindingsOn(vProfile2);
        executeBindingsOn(vProfile2New);
        executeBindingsOn(vProfile3);
        executeBindingsOn(vProfile3New);
        executeBindingsOn(vProfile4);
        executeBindingsOn(vProfile4New);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vProfile4New
        flag 1 (0x2L): vProfile4
        flag 2 (0x4L): vProfile2
        flag 3 (0x8L): vProfile1New
        flag 4 (0x10L): vProfile2New
        flag 5 (0x20L): vProfile3
        flag 6 (0x40L): vProfile1
        flag 7 (0x80L): vProfile3New
        flag 8 (0x100L): null
    flag mapping end*/
}
