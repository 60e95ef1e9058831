/*
 * Binds the auto-pairing dialog layout. The two static tables let mapBindings sort 38 view slots:
 * the root, tagged views, eight included profile layouts and views found by id only. The
 * constructor hands most slots to the PairingSetupBinding superclass and registers the eight
 * included bindings as children. setViewModel and the child-change handlers OR their bits into one
 * long mask under the object's lock, invalidateAll overwrites it with 0x200, and executeBindings
 * takes and clears it. Clicks on the close and confirm views reach the AutoPairingDialog view
 * model through onViewClicked, keyed by the source id each listener was built with.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Implements SourceClickListener so both SourceClickAdapter instances built in the constructor
 * call back into onViewClicked on this same object.
 */
public class DialogAutoPairingBinding extends PairingSetupBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    /**
     * Tells mapBindings which slots hold included layouts. Each of the container slots 2 to 5 gets
     * a pair of slots, (7,8), (9,10), (11,12) and (13,14). The first slot of each pair is inflated
     * from the profile item layout and the second from the new-profile item layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to slots 15 to 37, after the root, tagged and
     * included slots 0 to 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 38 is the total slot count and must equal the count passed to mapBindings in the public
        // constructor, or the included slots 7 to 14 and the id slots up to 37 would not fit.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // Slot 2 is a LinearLayout container; its two includes land in slots 7 and 8, which the
        // private constructor casts to ProfileItemBinding5 and AddProfileBinding3 respectively.
        sIncludes.setIncludes(2, 
            new String[] {"dialog_auto_pairing_profile_item", "dialog_auto_pairing_new_profile_item"},
            new int[] {7, 8},
            new int[] {com.evtavik.smartrc.R.layout.dialog_auto_pairing_profile_item,
                com.evtavik.smartrc.R.layout.dialog_auto_pairing_new_profile_item});
        sIncludes.setIncludes(3, 
            new String[] {"dialog_auto_pairing_profile_item", "dialog_auto_pairing_new_profile_item"},
            new int[] {9, 10},
            new int[] {com.evtavik.smartrc.R.layout.dialog_auto_pairing_profile_item,
                com.evtavik.smartrc.R.layout.dialog_auto_pairing_new_profile_item});
        sIncludes.setIncludes(4, 
            new String[] {"dialog_auto_pairing_profile_item", "dialog_auto_pairing_new_profile_item"},
            new int[] {11, 12},
            new int[] {com.evtavik.smartrc.R.layout.dialog_auto_pairing_profile_item,
                com.evtavik.smartrc.R.layout.dialog_auto_pairing_new_profile_item});
        sIncludes.setIncludes(5, 
            new String[] {"dialog_auto_pairing_profile_item", "dialog_auto_pairing_new_profile_item"},
            new int[] {13, 14},
            new int[] {com.evtavik.smartrc.R.layout.dialog_auto_pairing_profile_item,
                com.evtavik.smartrc.R.layout.dialog_auto_pairing_new_profile_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.smartrc.R.id.cl_main, 15);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_title, 16);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_message, 17);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.rv_stb_list, 18);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.cl_pairing_type_container, 19);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.ll_pairing_type_1, 20);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.ll_pairing_type_2, 21);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.ll_pairing_type_3, 22);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.ll_pairing_type_4_enable, 23);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_tid_icon, 24);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_tid_text, 25);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.cl_profile_choice_container, 26);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_atlanta_desc, 27);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_profile_desc, 28);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.v_empty_space_for_profile_desc, 29);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.v_empty_space_for_agreement, 30);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.ll_agreement_container, 31);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.cb_agreement_1, 32);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_agreement_1, 33);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.cb_agreement_2, 34);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_agreement_2, 35);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.cb_agreement_3, 36);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_upper_left_character, 37);
    }
    // views
    @NonNull
    private final ConstraintLayout rootContainer;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Confirm listener, built in the constructor and attached to btnConfirm only when
     * executeBindings sees the full-rebind bit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Resolves every view under the inflated root into a 38-entry array using the two static
     * tables, then lets the private constructor unpack that array.
     */
    public DialogAutoPairingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private DialogAutoPairingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local fields this binding observes, matching the eight child bindings
        // that onFieldChange dispatches by ids 0 to 7. The remaining arguments are array slots
        // passed by position, e.g. slot 6 as the Button and slot 1 as the ImageButton.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[32]
            , (android.widget.CheckBox) bindings[34]
            , (android.widget.CheckBox) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.google.android.flexbox.FlexboxLayout) bindings[19]
            , (com.google.android.flexbox.FlexboxLayout) bindings[26]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[29]
            , (com.evtavik.smartrc.databinding.ProfileItemBinding5) bindings[7]
            , (com.evtavik.smartrc.databinding.AddProfileBinding3) bindings[8]
            , (com.evtavik.smartrc.databinding.ProfileItemBinding5) bindings[9]
            , (com.evtavik.smartrc.databinding.AddProfileBinding3) bindings[10]
            , (com.evtavik.smartrc.databinding.ProfileItemBinding5) bindings[11]
            , (com.evtavik.smartrc.databinding.AddProfileBinding3) bindings[12]
            , (com.evtavik.smartrc.databinding.ProfileItemBinding5) bindings[13]
            , (com.evtavik.smartrc.databinding.AddProfileBinding3) bindings[14]
            );
        // These views were located through their tags during mapBindings; the tags are cleared
        // once the views are held in fields.
        this.btnConfirm.setTag(null);
        this.ibClose.setTag(null);
        this.llProfileChoice1.setTag(null);
        this.llProfileChoice2.setTag(null);
        this.llProfileChoice3.setTag(null);
        this.llProfileChoice4.setTag(null);
        // Slot 0 holds the root ConstraintLayout, which this class keeps itself instead of passing
        // it to the superclass.
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Marks each of the eight included bindings as contained in this one so their rebinds are
        // driven from this binding's executeBindings.
        setContainedBinding(this.vProfile1);
        setContainedBinding(this.vProfile1New);
        setContainedBinding(this.vProfile2);
        setContainedBinding(this.vProfile2New);
        setContainedBinding(this.vProfile3);
        setContainedBinding(this.vProfile3New);
        setContainedBinding(this.vProfile4);
        setContainedBinding(this.vProfile4New);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        // Source ids run opposite to the field names: mCallback2 carries id 1 and goes on ibClose,
        // mCallback1 carries id 2 and goes on btnConfirm, matching the two cases in onViewClicked.
        mCallback1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        // Runs last, after the listeners exist, so the first executeBindings sees the full-rebind
        // bit and attaches them.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with the full-rebind bit rather than ORing it in. Any pending child
     * bits are dropped, which is harmless because executeBindings rebinds every child on each
     * pass. It then invalidates all eight children and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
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

    /**
     * Returns true as soon as this mask or any child has pending work, checking children in a
     * fixed order and stopping at the first true; the children are queried outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    /**
     * Accepts only variable id 18, the same id setViewModel notifies on. For any other id it
     * changes nothing and returns false. A value of the wrong type for id 18 fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((com.evtavik.smartrc.pairing.AutoPairingDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before the bit is set. The click handlers read mViewModel at click time,
     * so a new model, or null, takes effect on the very next click without waiting for a rebind.
     */
    @Override
    public void setViewModel(@Nullable com.evtavik.smartrc.pairing.AutoPairingDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Passes the same owner to all eight children so each included layout observes with the owner
     * given to this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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

    /**
     * Each of the eight handlers below sets only its own child's bit, and only for field id 0. Any
     * other field id leaves the mask unchanged and returns false, so no rebind is requested.
     */
    private boolean onProfile4NewChanged(AddProfileBinding3 ProfileItem4New, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfile4Changed(ProfileItemBinding5 ProfileItem4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfile2Changed(ProfileItemBinding5 ProfileItem2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfile1NewChanged(AddProfileBinding3 ProfileItem1New, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfile2NewChanged(AddProfileBinding3 ProfileItem2New, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfile3Changed(ProfileItemBinding5 ProfileItem3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Although it handles the first profile, this uses bit 0x40, because bits follow local field
     * ids rather than profile order.
     */
    private boolean onProfile1Changed(ProfileItemBinding5 ProfileItem1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfile3NewChanged(AddProfileBinding3 ProfileItem3New, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes by local field id to the handler whose bit is 1 shifted left by that id. For example,
     * id 3 goes to onProfile1NewChanged, which sets 0x8. Ids outside 0 to 7 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProfile4NewChanged((AddProfileBinding3) object, fieldId);
            case 1 :
                return onProfile4Changed((ProfileItemBinding5) object, fieldId);
            case 2 :
                return onProfile2Changed((ProfileItemBinding5) object, fieldId);
            case 3 :
                return onProfile1NewChanged((AddProfileBinding3) object, fieldId);
            case 4 :
                return onProfile2NewChanged((AddProfileBinding3) object, fieldId);
            case 5 :
                return onProfile3Changed((ProfileItemBinding5) object, fieldId);
            case 6 :
                return onProfile1Changed((ProfileItemBinding5) object, fieldId);
            case 7 :
                return onProfile3NewChanged((AddProfileBinding3) object, fieldId);
        }
        return false;
    }

    /**
     * The mask is copied and zeroed inside the lock, so a change flagged while binding is running
     * stays set for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x200L) != 0L) {
            this.btnConfirm.setOnClickListener(mCallback1);
            this.ibClose.setOnClickListener(mCallback2);
        }
        // Children are rebound on every pass, whichever bits were set, so a child-only change such
        // as 0x40 still reaches its views even though nothing above tests that bit.
        executeBindingsOn(vProfile1);
        executeBindingsOn(vProfile1New);
        executeBindingsOn(vProfile2);
        executeBindingsOn(vProfile2New);
        executeBindingsOn(vProfile3);
        executeBindingsOn(vProfile3New);
        executeBindingsOn(vProfile4);
        executeBindingsOn(vProfile4New);
    }

    /**
     * sourceId is the id given to each SourceClickAdapter: 1 closes and 2 confirms. Any other id
     * does nothing, and a click while no view model is set is ignored.
     */
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.evtavik.smartrc.pairing.AutoPairingDialog viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.evtavik.smartrc.pairing.AutoPairingDialog viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickConfirm();
                }
                break;
            }
        }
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
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): full rebind (set by invalidateAll)
    flag mapping end*/
}
