/*
 * Binds the phone verification and password dialog layout, 35 slots, to
 * PasswordSettingDialogBinding and wires six clickable views to methods of a
 * ProfilePasswordSettingDialog. setViewModel stores the dialog and sets bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings runs its work when either bit is set: it points six reusable
 * listener objects at the current dialog and attaches them. When the dialog is null, every
 * listener value stays null and the six views get null click listeners. Each listener class holds
 * one dialog reference and forwards onClick to a single dialog method.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog;

public class PhoneVerifyDialogBinding extends PasswordSettingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 34 are found by id. Slot 0 is the root, and slots 1 to 6 are the six
        // clickable views whose tags the constructor clears, giving 35 slots.
        sViewsWithIds.put(R.id.dialog_title, 7);
        sViewsWithIds.put(R.id.ll_pwd_area, 8);
        sViewsWithIds.put(R.id.dialog_message_main, 9);
        sViewsWithIds.put(R.id.dialog_first_input, 10);
        sViewsWithIds.put(R.id.v_password_first_dot_1, 11);
        sViewsWithIds.put(R.id.v_password_first_dot_2, 12);
        sViewsWithIds.put(R.id.v_password_first_dot_3, 13);
        sViewsWithIds.put(R.id.v_password_first_dot_4, 14);
        sViewsWithIds.put(R.id.dialog_second_input, 15);
        sViewsWithIds.put(R.id.v_password_second_dot_1, 16);
        sViewsWithIds.put(R.id.v_password_second_dot_2, 17);
        sViewsWithIds.put(R.id.v_password_second_dot_3, 18);
        sViewsWithIds.put(R.id.v_password_second_dot_4, 19);
        sViewsWithIds.put(R.id.dialog_password_valid, 20);
        sViewsWithIds.put(R.id.dialog_password_error, 21);
        sViewsWithIds.put(R.id.cb_agreement, 22);
        sViewsWithIds.put(R.id.tv_privacy, 23);
        sViewsWithIds.put(R.id.rl_phone_number_area, 24);
        sViewsWithIds.put(R.id.tv_sub_title, 25);
        sViewsWithIds.put(R.id.ll_input_phone_area, 26);
        sViewsWithIds.put(R.id.et_phone_number, 27);
        sViewsWithIds.put(R.id.tv_mdn_request, 28);
        sViewsWithIds.put(R.id.ll_verify_input_area, 29);
        sViewsWithIds.put(R.id.et_verify_number, 30);
        sViewsWithIds.put(R.id.tv_verify_timer, 31);
        sViewsWithIds.put(R.id.tv_wrong_phone_number_info, 32);
        sViewsWithIds.put(R.id.tv_wrong_verify_number_info, 33);
        sViewsWithIds.put(R.id.popup_base_bottom, 34);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private HelpClickListener helpListener;
    /**
     * Like helpListener, each listener field starts null, is created on the first executeBindings
     * that has a dialog, and is reused on every later pass.
     */
    private ConfirmClickListener confirmListener;
    private BackClickListener backListener;
    private ResendClickListener resendListener;
    private CancelClickListener cancelListener;
    private NextClickListener nextListener;

    public PhoneVerifyDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 35 slots, and slot 0 is the root RelativeLayout that is later kept as
        // rootLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private PhoneVerifyDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass in its parameter order, not slot order. For example, slot 22
        // (cb_agreement) is the first view argument and slot 10 (dialog_first_input) the second.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.EditText) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            );
        this.dialogLeftButton.setTag(null);
        this.dialogRightButton.setTag(null);
        this.llPrivacyArea.setTag(null);
        this.llRequestVerify.setTag(null);
        this.llVerify.setTag(null);
        // Slot 0 is not among the superclass arguments, so this class holds the root layout
        // itself.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPrivacyMore.setTag(null);
        this.setRootTag(root);
        // Flags become 0x2, so the first pass sets the click listeners even before setViewModel is
        // called; with no dialog yet, they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 18 is the view model; other ids return false.
        if (18 == variableId) {
            setViewModel((com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog Owner) {
        this.dialogViewModel = Owner;
        synchronized(this) {
            // Bit 0x1 alone also passes the 0x3 test in executeBindings, so a new dialog makes
            // every listener get repointed and reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass uses one dialog even if
        // setViewModel runs meanwhile.
        ProfilePasswordSettingDialog dialogViewModel = this.dialogViewModel;
        HelpClickListener helpListenerValue = null;
        ConfirmClickListener confirmListenerValue = null;
        BackClickListener backListenerValue = null;
        ResendClickListener resendListenerValue = null;
        CancelClickListener cancelListenerValue = null;
        NextClickListener nextListenerValue = null;

        // Mask 0x3 covers both bits. Flags 0x1 after setViewModel or 0x2 after invalidateAll both
        // give a nonzero result, and the null check keeps a missing dialog from being handed to
        // any listener.
        if ((dirtyFlags & 0x3L) != 0 && dialogViewModel != null) {
            // listener objects are created once and pointed at the current dialog
            if (helpListener == null) {
                helpListener = new HelpClickListener();
            }
            // setHandler stores the dialog and returns the listener itself, because the dialog is
            // non-null here; each value is therefore a ready listener.
            helpListenerValue = helpListener.setHandler(dialogViewModel);
            if (confirmListener == null) {
                confirmListener = new ConfirmClickListener();
            }
            confirmListenerValue = confirmListener.setHandler(dialogViewModel);
            if (backListener == null) {
                backListener = new BackClickListener();
            }
            backListenerValue = backListener.setHandler(dialogViewModel);
            if (resendListener == null) {
                resendListener = new ResendClickListener();
            }
            resendListenerValue = resendListener.setHandler(dialogViewModel);
            if (cancelListener == null) {
                cancelListener = new CancelClickListener();
            }
            cancelListenerValue = cancelListener.setHandler(dialogViewModel);
            if (nextListener == null) {
                nextListener = new NextClickListener();
            }
            nextListenerValue = nextListener.setHandler(dialogViewModel);
        }
        // This block also runs when the dialog is null. The six values are then still null, and
        // passing null to setOnClickListener removes each view's click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.dialogLeftButton.setOnClickListener(nextListenerValue);
            this.dialogRightButton.setOnClickListener(backListenerValue);
            this.llPrivacyArea.setOnClickListener(cancelListenerValue);
            // llRequestVerify reaches onClickRequestVerify through the help listener, and llVerify
            // reaches onClickVerify through the confirm listener.
            this.llRequestVerify.setOnClickListener(helpListenerValue);
            this.llVerify.setOnClickListener(confirmListenerValue);
            this.tvPrivacyMore.setOnClickListener(resendListenerValue);
        }
    }
    // Listener Stub Implementations
    public static class HelpClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the dialog that onClick forwards to. Each pass that has a dialog replaces it, and
         * a pass without one leaves it unchanged while the view's listener is cleared.
         */
        private com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog value;
        /**
         * Returning null for a null dialog lets the result go straight to setOnClickListener to
         * detach the listener.
         */
        public HelpClickListener setHandler(com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set before this listener is ever attached, because executeBindings calls
            // setHandler before setOnClickListener.
            this.value.onClickRequestVerify(arg0); 
        }
    }
    /**
     * Attached to llVerify; forwards clicks to onClickVerify.
     */
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog value;
        public ConfirmClickListener setHandler(com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickVerify(arg0); 
        }
    }
    /**
     * Attached to dialogRightButton; forwards clicks to onClickOk.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog value;
        public BackClickListener setHandler(com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOk(arg0); 
        }
    }
    /**
     * Attached to tvPrivacyMore; forwards clicks to onClickPrivacyMore.
     */
    public static class ResendClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog value;
        public ResendClickListener setHandler(com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPrivacyMore(arg0); 
        }
    }
    /**
     * Attached to llPrivacyArea; forwards clicks to onClickPrivacy.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog value;
        public CancelClickListener setHandler(com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPrivacy(arg0); 
        }
    }
    /**
     * Attached to dialogLeftButton; forwards clicks to onClickCancel.
     */
    public static class NextClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog value;
        public NextClickListener setHandler(com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCancel(arg0); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
