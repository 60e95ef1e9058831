/*
 * Binds the profile lock and signup form to a PairingViewModel. A static table maps 46 layout ids
 * to slots 17–62, and the constructor passes all 63 resolved views to ProfileSignupBinding.
 * setViewModel, or setVariable with id 22, stores the model, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2. On each pass, executeBindings attaches five text watchers to
 * the nickname, password and phone-number fields and one shared click listener to twelve views,
 * and each one forwards to the view model. With a null model, all of those listeners are removed.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.pairing.CustomEditText4Profile;

public class ProfileLockBinding extends ProfileSignupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 17 through 62 only; slots 0–16 hold the seventeen views that the constructor
     * later untags and executeBindings wires.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * These listener holders are created the first time a non-null model is bound and are reused
     * afterwards, with setValue repointing each one at the current model.
     */
    private SSFourthTextWatcher mFourthTextWatcher;
    private SSFirstTextWatcher mFirstTextWatcher;
    private ClickListener mClickListener;
    private SSSecondTextWatcher mSecondTextWatcher;
    private SSThirdTextWatcher mThirdTextWatcher;
    private SSFifthTextWatcher mFifthTextWatcher;
    static {

        sViewsWithIds.put(R.id.sv_root, 17);
        sViewsWithIds.put(R.id.tv_nickname, 18);
        sViewsWithIds.put(R.id.tv_nickname_hint, 19);
        sViewsWithIds.put(R.id.rv_character_list, 20);
        sViewsWithIds.put(R.id.rl_profile_lock_conatainer, 21);
        sViewsWithIds.put(R.id.tv_profile_lock_setting_title, 22);
        sViewsWithIds.put(R.id.tv_profile_lock_setting_desc, 23);
        sViewsWithIds.put(R.id.cb_profile_lock_setting, 24);
        sViewsWithIds.put(R.id.rl_password_container, 25);
        sViewsWithIds.put(R.id.ll_password_input_container, 26);
        sViewsWithIds.put(R.id.tv_password_input, 27);
        sViewsWithIds.put(R.id.ll_password_input_hint, 28);
        sViewsWithIds.put(R.id.v_password_input_first_dot_1, 29);
        sViewsWithIds.put(R.id.v_password_input_first_dot_2, 30);
        sViewsWithIds.put(R.id.v_password_input_first_dot_3, 31);
        sViewsWithIds.put(R.id.v_password_input_first_dot_4, 32);
        sViewsWithIds.put(R.id.ll_password_confirm_container, 33);
        sViewsWithIds.put(R.id.tv_password_confirm, 34);
        sViewsWithIds.put(R.id.ll_password_confirm_hint, 35);
        sViewsWithIds.put(R.id.v_password_confirm_first_dot_1, 36);
        sViewsWithIds.put(R.id.v_password_confirm_first_dot_2, 37);
        sViewsWithIds.put(R.id.v_password_confirm_first_dot_3, 38);
        sViewsWithIds.put(R.id.v_password_confirm_first_dot_4, 39);
        sViewsWithIds.put(R.id.tv_password_hint, 40);
        sViewsWithIds.put(R.id.cb_profile_lock_agreement, 41);
        sViewsWithIds.put(R.id.tv_profile_lock_agreement, 42);
        sViewsWithIds.put(R.id.ll_phone_number, 43);
        sViewsWithIds.put(R.id.tv_phone_number, 44);
        sViewsWithIds.put(R.id.ll_phone_number_input_container, 45);
        sViewsWithIds.put(R.id.v_phone_number_try_dim, 46);
        sViewsWithIds.put(R.id.ll_phone_number_confirm_container, 47);
        sViewsWithIds.put(R.id.tv_verify_timer, 48);
        sViewsWithIds.put(R.id.v_phone_number_confirm_dim, 49);
        sViewsWithIds.put(R.id.tv_authcode_hint, 50);
        sViewsWithIds.put(R.id.ll_agreement_container, 51);
        sViewsWithIds.put(R.id.cb_agreement_1, 52);
        sViewsWithIds.put(R.id.tv_agreement_1, 53);
        sViewsWithIds.put(R.id.cb_agreement_2, 54);
        sViewsWithIds.put(R.id.tv_agreement_2, 55);
        sViewsWithIds.put(R.id.cb_agreement_3, 56);
        sViewsWithIds.put(R.id.tv_agreement_3, 57);
        sViewsWithIds.put(R.id.cb_agreement_4, 58);
        sViewsWithIds.put(R.id.tv_agreement_4, 59);
        sViewsWithIds.put(R.id.iv_agreement_character, 60);
        sViewsWithIds.put(R.id.tv_agreement_info_title, 61);
        sViewsWithIds.put(R.id.tv_agreement_info_desc, 62);
    }

    public ProfileLockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // 63 is the highest slot, 62, plus one; mapping a new id beyond 62 would need this size
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private ProfileLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Each argument is one array slot cast to the type that ProfileSignupBinding's constructor
        // expects, in that constructor's parameter order, so reordering the list would bind fields
        // to the wrong views. The CustomEditText4Profile casts at slots 1, 3, 2, 8 and 6 throw
        // ClassCastException if the layout uses another widget there.
        super(bindingComponent, root, 0
            , (View) bindings[16]
            , (View) bindings[52]
            , (View) bindings[54]
            , (View) bindings[56]
            , (View) bindings[58]
            , (View) bindings[41]
            , (View) bindings[24]
            , (CustomEditText4Profile) bindings[1]
            , (CustomEditText4Profile) bindings[3]
            , (CustomEditText4Profile) bindings[2]
            , (CustomEditText4Profile) bindings[8]
            , (CustomEditText4Profile) bindings[6]
            , (View) bindings[60]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[13]
            , (View) bindings[15]
            , (View) bindings[51]
            , (View) bindings[33]
            , (View) bindings[35]
            , (View) bindings[26]
            , (View) bindings[28]
            , (View) bindings[43]
            , (View) bindings[47]
            , (View) bindings[45]
            , (View) bindings[4]
            , (View) bindings[25]
            , (View) bindings[21]
            , (View) bindings[0]
            , (View) bindings[20]
            , (View) bindings[17]
            , (View) bindings[53]
            , (View) bindings[55]
            , (View) bindings[12]
            , (View) bindings[57]
            , (View) bindings[14]
            , (View) bindings[59]
            , (View) bindings[62]
            , (View) bindings[61]
            , (View) bindings[50]
            , (View) bindings[18]
            , (View) bindings[19]
            , (View) bindings[34]
            , (View) bindings[40]
            , (View) bindings[27]
            , (View) bindings[44]
            , (View) bindings[9]
            , (View) bindings[7]
            , (View) bindings[42]
            , (View) bindings[5]
            , (View) bindings[23]
            , (View) bindings[22]
            , (View) bindings[48]
            , (View) bindings[36]
            , (View) bindings[37]
            , (View) bindings[38]
            , (View) bindings[39]
            , (View) bindings[29]
            , (View) bindings[30]
            , (View) bindings[31]
            , (View) bindings[32]
            , (View) bindings[49]
            , (View) bindings[46]
        );

        // Clears the tag of each of the seventeen views that executeBindings wires: the twelve
        // click targets and the five text fields.
        this.btnNext.setTag(null);
        this.etNickname.setTag(null);
        this.etPasswordConfirm.setTag(null);
        this.etPasswordInput.setTag(null);
        this.etPhoneNumberConfirm.setTag(null);
        this.etPhoneNumberInput.setTag(null);
        this.llAgreement1.setTag(null);
        this.llAgreement2.setTag(null);
        this.llAgreement3.setTag(null);
        this.llAgreement4.setTag(null);
        this.llProfileLockAgreement.setTag(null);
        this.rlRoot.setTag(null);
        this.tvAgreement2More.setTag(null);
        this.tvAgreement3More.setTag(null);
        this.tvPhoneNumberConfirm.setTag(null);
        this.tvPhoneNumberTry.setTag(null);
        this.tvProfileLockAgreementMore.setTag(null);
        // Records this binding on the root view so the binding can be found again from that view.
        setRootTag(root);

        // Sets the flags to 0x2, replacing the all-ones start value, so the first pass runs even
        // before a model is set; with no model, that pass attaches only null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // Bit 0x2 stands for a full refresh, and bit 0x1 is set by setViewModel;
                // executeBindings reacts to either one.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and true again after any
            // setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // 22 is the only accepted id. For example, setVariable(22, model) calls setViewModel and
        // returns true, while any other id leaves the model unchanged and returns false. Passing a
        // value that is not a PairingViewModel under id 22 throws ClassCastException.
        if (22 == variableId) {
            setViewModel((com.evtavik.smartrc.pairing.PairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evtavik.smartrc.pairing.PairingViewModel ViewModel) {
        // viewModel is the field inherited from ProfileSignupBinding, and executeBindings reads it
        // back.
        this.viewModel = ViewModel;
        synchronized(this) {
            // The OR keeps any pending 0x2 from invalidateAll, so the flags can be 0x3 until the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 22, the same id that setVariable accepts, before
        // scheduling the rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {

        // Copying and zeroing the flags under the lock means a setViewModel that arrives during a
        // pass sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The field is read once into a local, so every listener in this pass points at the same
        // model even if the field changes meanwhile.
        com.evtavik.smartrc.pairing.PairingViewModel viewModel = this.viewModel;
        SSFirstTextWatcher firstTextWatcher = null;
        ClickListener clickListener = null;
        SSSecondTextWatcher secondTextWatcher = null;
        SSThirdTextWatcher thirdTextWatcher = null;
        SSFifthTextWatcher fifthTextWatcher = null;
        SSFourthTextWatcher fourthTextWatcher = null;
        // The mask 0x3 covers both setViewModel (0x1) and invalidateAll (0x2); these are the only
        // bits ever set, so any pass with nonzero flags enters this branch.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all six locals stay null, and the calls below detach every
                // click listener and text watcher.
                if (viewModel != null) {
                    if (mFirstTextWatcher == null) {
                        mFirstTextWatcher = new SSFirstTextWatcher();
                    }

                    // setValue returns the holder itself for a non-null model, so each listener
                    // local is non-null inside this branch.
                    firstTextWatcher = mFirstTextWatcher.setValue(viewModel);
                    if (mClickListener == null) {
                        mClickListener = new ClickListener();
                    }

                    clickListener = mClickListener.setValue(viewModel);
                    if (mSecondTextWatcher == null) {
                        mSecondTextWatcher = new SSSecondTextWatcher();
                    }
                    secondTextWatcher = mSecondTextWatcher.setValue(viewModel);
                    if (mThirdTextWatcher == null) {
                        mThirdTextWatcher = new SSThirdTextWatcher();
                    }
                    thirdTextWatcher = mThirdTextWatcher.setValue(viewModel);
                    if (mFifthTextWatcher == null) {
                        mFifthTextWatcher = new SSFifthTextWatcher();
                    }
                    fifthTextWatcher = mFifthTextWatcher.setValue(viewModel);
                    if (mFourthTextWatcher == null) {
                        mFourthTextWatcher = new SSFourthTextWatcher();
                    }
                    fourthTextWatcher = mFourthTextWatcher.setValue(viewModel);
            }
            ((TextView) this.btnNext).setOnClickListener(clickListener);

            // Only the on-text-changed slot is filled; the before-change, after-change and
            // attribute-change listeners are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.etNickname, null, fifthTextWatcher, null, null);
            // The pairing matters: the first watcher serves phone-number input, the second
            // password input, the third password confirmation, the fourth phone-number
            // confirmation and the fifth the nickname, each matching the view-model method it
            // calls.
            TextViewBindingAdapter.setTextWatcher(this.etPasswordConfirm, null, thirdTextWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.etPasswordInput, null, secondTextWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.etPhoneNumberConfirm, null, fourthTextWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.etPhoneNumberInput, null, firstTextWatcher, null, null);
            ((LinearLayout) this.llAgreement1).setOnClickListener(clickListener);
            ((LinearLayout) this.llAgreement2).setOnClickListener(clickListener);
            ((LinearLayout) this.llAgreement3).setOnClickListener(clickListener);
            ((LinearLayout) this.llAgreement4).setOnClickListener(clickListener);
            ((LinearLayout) this.llProfileLockAgreement).setOnClickListener(clickListener);
            ((RelativeLayout) this.rlRoot).setOnClickListener(clickListener);
            ((TextView) this.tvAgreement2More).setOnClickListener(clickListener);
            ((TextView) this.tvAgreement3More).setOnClickListener(clickListener);
            ((TextView) this.tvPhoneNumberConfirm).setOnClickListener(clickListener);
            ((TextView) this.tvPhoneNumberTry).setOnClickListener(clickListener);
            ((TextView) this.tvProfileLockAgreementMore).setOnClickListener(clickListener);
        }
    }

    /**
     * Forwards each text change in the phone-number input field to onPhoneNumberInputTextChanged
     * with the same four arguments.
     */
    public static class SSFirstTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.evtavik.smartrc.pairing.PairingViewModel value;

        public SSFirstTextWatcher setValue(com.evtavik.smartrc.pairing.PairingViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings pass null straight to the
            // adapter, which removes the watcher instead of installing one with no model behind
            // it.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // value is set only from a non-null model, and the holder is detached whenever the
            // model becomes null, so it is non-null while attached.
            value.onPhoneNumberInputTextChanged(s, start, before, count);
        }
    }
    /**
     * Handles the password input field by calling onPasswordInputTextChanged.
     */
    public static class SSSecondTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.evtavik.smartrc.pairing.PairingViewModel value;
        public SSSecondTextWatcher setValue(com.evtavik.smartrc.pairing.PairingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            value.onPasswordInputTextChanged(s, start, before, count);
        }
    }
    /**
     * Handles the password confirmation field by calling onPasswordConfirmTextChanged.
     */
    public static class SSThirdTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.evtavik.smartrc.pairing.PairingViewModel value;
        public SSThirdTextWatcher setValue(com.evtavik.smartrc.pairing.PairingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            value.onPasswordConfirmTextChanged(s, start, before, count);
        }
    }
    /**
     * Handles the phone-number confirmation field by calling onPhoneNumberConfirmTextChanged.
     */
    public static class SSFourthTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.evtavik.smartrc.pairing.PairingViewModel value;
        public SSFourthTextWatcher setValue(com.evtavik.smartrc.pairing.PairingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            value.onPhoneNumberConfirmTextChanged(s, start, before, count);
        }
    }
    /**
     * Handles the nickname field by calling onNicknameTextChanged.
     */
    public static class SSFifthTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.evtavik.smartrc.pairing.PairingViewModel value;
        public SSFifthTextWatcher setValue(com.evtavik.smartrc.pairing.PairingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            value.onNicknameTextChanged(s, start, before, count);
        }
    }
    /**
     * One instance serves all twelve click targets; the view model's onClick receives the clicked
     * view and must tell the targets apart from it.
     */
    public static class ClickListener implements View.OnClickListener{
        private com.evtavik.smartrc.pairing.PairingViewModel value;
        public ClickListener setValue(com.evtavik.smartrc.pairing.PairingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View v) {

            value.onClick(v);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x2 before the
     * first pass; field initializers run before the constructor body even though this declaration
     * comes last.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
