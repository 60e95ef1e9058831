/*
 * Binds the profile form layout to the view fields of ProfileSignupBinding and wires those views
 * to a PairingViewModel. mapBindings fills 63 slots, which the private constructor casts in
 * superclass order; setViewModel then stores the model, marks bit 0x1 and requests a rebind.
 * executeBindings reuses four listener stubs, points them at the current model and attaches them:
 * one click listener shared by twelve views and one text watcher for each of three edit texts.
 * When a rebind runs with a null model, all of those listeners are detached instead, and each stub
 * forwards its event straight to a PairingViewModel method.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.pairing.CustomEditText4Profile;
import com.evtavik.smartrc.pairing.PairingViewModel;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletRelativeLayout;
import com.evtavik.smartrc.ui.TabletTextView;

public class ProfileEditBinding extends ProfileSignupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 15 to 62 are located by id here; slots 0 to 14 have no entry and are filled by
        // mapBindings from the layout's binding marks, which is why 63 slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_root, 15);
        sViewsWithIds.put(R.id.tv_nickname, 16);
        sViewsWithIds.put(R.id.tv_nickname_hint, 17);
        sViewsWithIds.put(R.id.rv_character_list, 18);
        sViewsWithIds.put(R.id.rl_profile_lock_conatainer, 19);
        sViewsWithIds.put(R.id.tv_profile_lock_setting_title, 20);
        sViewsWithIds.put(R.id.tv_profile_lock_setting_desc, 21);
        sViewsWithIds.put(R.id.cb_profile_lock_setting, 22);
        sViewsWithIds.put(R.id.rl_password_container, 23);
        sViewsWithIds.put(R.id.ll_password_input_container, 24);
        sViewsWithIds.put(R.id.tv_password_input, 25);
        sViewsWithIds.put(R.id.ll_password_input_hint, 26);
        sViewsWithIds.put(R.id.v_password_input_first_dot_1, 27);
        sViewsWithIds.put(R.id.v_password_input_first_dot_2, 28);
        sViewsWithIds.put(R.id.v_password_input_first_dot_3, 29);
        sViewsWithIds.put(R.id.v_password_input_first_dot_4, 30);
        sViewsWithIds.put(R.id.ll_password_confirm_container, 31);
        sViewsWithIds.put(R.id.tv_password_confirm, 32);
        sViewsWithIds.put(R.id.ll_password_confirm_hint, 33);
        sViewsWithIds.put(R.id.v_password_confirm_first_dot_1, 34);
        sViewsWithIds.put(R.id.v_password_confirm_first_dot_2, 35);
        sViewsWithIds.put(R.id.v_password_confirm_first_dot_3, 36);
        sViewsWithIds.put(R.id.v_password_confirm_first_dot_4, 37);
        sViewsWithIds.put(R.id.tv_password_hint, 38);
        sViewsWithIds.put(R.id.cb_profile_lock_agreement, 39);
        sViewsWithIds.put(R.id.tv_profile_lock_agreement, 40);
        sViewsWithIds.put(R.id.ll_phone_number, 41);
        sViewsWithIds.put(R.id.tv_phone_number, 42);
        sViewsWithIds.put(R.id.ll_phone_number_input_container, 43);
        sViewsWithIds.put(R.id.et_phone_number_input, 44);
        sViewsWithIds.put(R.id.v_phone_number_try_dim, 45);
        sViewsWithIds.put(R.id.ll_phone_number_confirm_container, 46);
        sViewsWithIds.put(R.id.et_phone_number_confirm, 47);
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
    // listeners
    private ViewClickListener mViewClickListener;
    /**
     * These stubs, like mViewClickListener above, are created lazily on the first rebind with a
     * non-null model and then kept, so later rebinds only swap the model they forward to.
     */
    private NicknameTextWatcher mNicknameTextWatcher;
    private PasswordTextWatcher mPasswordTextWatcher;
    private PhoneNumberTextWatcher mPhoneNumberTextWatcher;

    /**
     * Bit 0x1 means the view model changed and 0x2 means a full invalidate; the initial -1 is
     * replaced by 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;
    public ProfileEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the ProfileSignupBinding constructor expects at that
        // position; five slots become CustomEditText4Profile, and a layout view of another type
        // would make that cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[14]
            , (View) bindings[52]
            , (View) bindings[54]
            , (View) bindings[56]
            , (View) bindings[58]
            , (View) bindings[39]
            , (View) bindings[22]
            , (CustomEditText4Profile) bindings[1]
            , (CustomEditText4Profile) bindings[3]
            , (CustomEditText4Profile) bindings[2]
            , (CustomEditText4Profile) bindings[47]
            , (CustomEditText4Profile) bindings[44]
            , (View) bindings[60]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[11]
            , (View) bindings[13]
            , (View) bindings[51]
            , (View) bindings[31]
            , (View) bindings[33]
            , (View) bindings[24]
            , (View) bindings[26]
            , (View) bindings[41]
            , (View) bindings[46]
            , (View) bindings[43]
            , (View) bindings[4]
            , (View) bindings[23]
            , (View) bindings[19]
            , (View) bindings[0]
            , (View) bindings[18]
            , (View) bindings[15]
            , (View) bindings[53]
            , (View) bindings[55]
            , (View) bindings[10]
            , (View) bindings[57]
            , (View) bindings[12]
            , (View) bindings[59]
            , (View) bindings[62]
            , (View) bindings[61]
            , (View) bindings[50]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[32]
            , (View) bindings[38]
            , (View) bindings[25]
            , (View) bindings[42]
            , (View) bindings[7]
            , (View) bindings[6]
            , (View) bindings[40]
            , (View) bindings[5]
            , (View) bindings[21]
            , (View) bindings[20]
            , (View) bindings[48]
            , (View) bindings[34]
            , (View) bindings[35]
            , (View) bindings[36]
            , (View) bindings[37]
            , (View) bindings[27]
            , (View) bindings[28]
            , (View) bindings[29]
            , (View) bindings[30]
            , (View) bindings[49]
            , (View) bindings[45]
            );
        // Tags are cleared on exactly the fifteen views that executeBindings wires: twelve click
        // targets and three edit texts.
        this.btnNext.setTag(null);
        this.etNickname.setTag(null);
        this.etPasswordConfirm.setTag(null);
        this.etPasswordInput.setTag(null);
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any pending 0x1 is dropped, but 0x2 still passes the 0x3 mask in
                // executeBindings, so every listener is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted and routed to setViewModel; other ids return false.
        if (22 == variableId) {
            setViewModel((PairingViewModel) variable);
            variableSet= true;
        }
        else {
            variableSet= false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PairingViewModel viewModel) {
        this.viewModel = viewModel;
        // The bit is set under the same lock executeBindings uses to read and clear the flags, so
        // a change made during a binding pass is kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        // The rebind is only requested here; executeBindings does the listener wiring when it
        // runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observable field is tracked
        // and there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step; anything set after this point
            // triggers its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        PairingViewModel viewModel = this.viewModel;
        // Either bit triggers a full rewire: after construction 0x2 & 0x3 is 2, and after
        // setViewModel alone 0x1 & 0x3 is 1.
        long viewModelDirty = dirtyFlags & 0x3L;
        ViewClickListener viewModelOnClickListener;
        NicknameTextWatcher viewModelNicknameTextWatcher;
        PasswordTextWatcher viewModelPasswordTextWatcher;
        PhoneNumberTextWatcher viewModelPhoneNumberTextWatcher;

        // With a dirty flag but no model, the else branch leaves every listener null, which
        // removes the click listeners and text watchers from all fifteen views.
        if (viewModelDirty != 0 && viewModel != null) {
            // listener stubs are created once and rebound to the current view model
            ViewClickListener viewClickListener = this.mViewClickListener;
            if (viewClickListener == null) {
                viewClickListener = new ViewClickListener();
                this.mViewClickListener = viewClickListener;
            }
            // setValue returns the stub itself for a non-null model, so one shared
            // ViewClickListener is attached to all twelve click targets and passes the clicked
            // View on to PairingViewModel.onClick.
            viewModelOnClickListener = viewClickListener.setValue(viewModel);
            NicknameTextWatcher nicknameTextWatcher = this.mNicknameTextWatcher;
            if (nicknameTextWatcher == null) {
                nicknameTextWatcher = new NicknameTextWatcher();
                this.mNicknameTextWatcher = nicknameTextWatcher;
            }
            viewModelNicknameTextWatcher = nicknameTextWatcher.setValue(viewModel);
            PasswordTextWatcher passwordTextWatcher = this.mPasswordTextWatcher;
            if (passwordTextWatcher == null) {
                passwordTextWatcher = new PasswordTextWatcher();
                this.mPasswordTextWatcher = passwordTextWatcher;
            }
            viewModelPasswordTextWatcher = passwordTextWatcher.setValue(viewModel);
            PhoneNumberTextWatcher phoneNumberTextWatcher = this.mPhoneNumberTextWatcher;
            if (phoneNumberTextWatcher == null) {
                phoneNumberTextWatcher = new PhoneNumberTextWatcher();
                this.mPhoneNumberTextWatcher = phoneNumberTextWatcher;
            }
            viewModelPhoneNumberTextWatcher = phoneNumberTextWatcher.setValue(viewModel);
        } else {
            viewModelOnClickListener = null;
            viewModelNicknameTextWatcher = null;
            viewModelPhoneNumberTextWatcher = null;
            viewModelPasswordTextWatcher = null;
        }
        if (viewModelDirty != 0) {
            ((TabletTextView) this.btnNext).setOnClickListener(viewModelOnClickListener);
            // Go by the stubs' bodies, not their names: etNickname gets the
            // PhoneNumberTextWatcher, which calls onNicknameTextChanged, and etPasswordInput gets
            // the NicknameTextWatcher, which calls onPasswordInputTextChanged, so each field
            // reaches the handler named for it. The null arguments register no before-change,
            // after-change or inverse-binding callbacks.
            TextViewBindingAdapter.setTextWatcher(this.etNickname, null, viewModelPhoneNumberTextWatcher, null, null);
            // etPasswordConfirm gets the PasswordTextWatcher, which calls
            // onPasswordConfirmTextChanged.
            TextViewBindingAdapter.setTextWatcher(this.etPasswordConfirm, null, viewModelPasswordTextWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.etPasswordInput, null, viewModelNicknameTextWatcher, null, null);
            ((TabletLinearLayout) this.llAgreement1).setOnClickListener(viewModelOnClickListener);
            ((TabletLinearLayout) this.llAgreement2).setOnClickListener(viewModelOnClickListener);
            ((TabletLinearLayout) this.llAgreement3).setOnClickListener(viewModelOnClickListener);
            ((TabletLinearLayout) this.llAgreement4).setOnClickListener(viewModelOnClickListener);
            ((TabletLinearLayout) this.llProfileLockAgreement).setOnClickListener(viewModelOnClickListener);
            ((TabletRelativeLayout) this.rlRoot).setOnClickListener(viewModelOnClickListener);
            ((TabletTextView) this.tvAgreement2More).setOnClickListener(viewModelOnClickListener);
            ((TabletTextView) this.tvAgreement3More).setOnClickListener(viewModelOnClickListener);
            ((TabletTextView) this.tvPhoneNumberConfirm).setOnClickListener(viewModelOnClickListener);
            ((TabletTextView) this.tvPhoneNumberTry).setOnClickListener(viewModelOnClickListener);
            ((TabletTextView) this.tvProfileLockAgreementMore).setOnClickListener(viewModelOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ViewClickListener implements View.OnClickListener{
        private PairingViewModel value;
        /**
         * The stub is attached only when this returns non-null, which keeps value set whenever
         * onClick can run.
         */
        public ViewClickListener setValue(PairingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);        }
    }
    /**
     * Forwards text changes to onPasswordInputTextChanged; in this binding it is attached to
     * etPasswordInput.
     */
    public static class NicknameTextWatcher implements TextViewBindingAdapter.OnTextChanged{
        private PairingViewModel value;
        /**
         * Same contract as ViewClickListener.setValue: a null model gives null back, so no watcher
         * is registered without a model.
         */
        public NicknameTextWatcher setValue(PairingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // The four arguments pass through unchanged as the TextView reports them: the new
            // text, the start index, the length replaced and the length added.
            this.value.onPasswordInputTextChanged(arg0, arg1, arg2, arg3);        }
    }
    /**
     * Forwards text changes to onPasswordConfirmTextChanged and is attached to etPasswordConfirm.
     */
    public static class PasswordTextWatcher implements TextViewBindingAdapter.OnTextChanged{
        private PairingViewModel value;
        public PasswordTextWatcher setValue(PairingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onPasswordConfirmTextChanged(arg0, arg1, arg2, arg3);        }
    }
    /**
     * Forwards text changes to onNicknameTextChanged; in this binding it is attached to
     * etNickname.
     */
    public static class PhoneNumberTextWatcher implements TextViewBindingAdapter.OnTextChanged{
        private PairingViewModel value;
        public PhoneNumberTextWatcher setValue(PairingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onNicknameTextChanged(arg0, arg1, arg2, arg3);        }
    }
}
