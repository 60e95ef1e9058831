/*
 * Abstract data-binding holder for a profile password-setting dialog layout: it keeps final
 * references to the dialog's views, a bindable dialogViewModel slot, and static factories that
 * inflate the layout. inflate builds the binding through the data-binding library and casts it to
 * this type; since this class is abstract, the object returned is a concrete subclass, which
 * passes the views to the constructor. Callers then reach the views through the public fields, set
 * the model through setViewModel and read it back with getViewModel.
 */
package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog;

public abstract class PasswordSettingDialogBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CheckBox cbAgreement;
    @NonNull
    public final EditText dialogFirstInput;
    @NonNull
    public final Button dialogLeftButton;
    @NonNull
    public final TextView dialogMessageMain;
    @NonNull
    public final TextView dialogPasswordError;
    @NonNull
    public final TextView dialogPasswordValid;
    @NonNull
    public final Button dialogRightButton;
    @NonNull
    public final EditText dialogSecondInput;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final EditText etPhoneNumber;
    @NonNull
    public final EditText etVerifyNumber;
    @NonNull
    public final LinearLayout llInputPhoneArea;
    @NonNull
    public final LinearLayout llPrivacyArea;
    @NonNull
    public final LinearLayout llPwdArea;
    @NonNull
    public final LinearLayout llRequestVerify;
    @NonNull
    public final LinearLayout llVerify;
    @NonNull
    public final LinearLayout llVerifyInputArea;
    @NonNull
    public final LinearLayout popupBaseBottom;
    @NonNull
    public final RelativeLayout rlPhoneNumberArea;
    @NonNull
    public final TextView tvMdnRequest;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView tvPrivacyMore;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvVerifyTimer;
    @NonNull
    public final TextView tvWrongPhoneNumberInfo;
    @NonNull
    public final TextView tvWrongVerifyNumberInfo;
    @NonNull
    public final View vPasswordFirstDot1;
    @NonNull
    public final View vPasswordFirstDot2;
    @NonNull
    public final View vPasswordFirstDot3;
    @NonNull
    public final View vPasswordFirstDot4;
    @NonNull
    public final View vPasswordSecondDot1;
    @NonNull
    public final View vPasswordSecondDot2;
    @NonNull
    public final View vPasswordSecondDot3;
    @NonNull
    public final View vPasswordSecondDot4;


    // bound variable
    @Bindable
    protected ProfilePasswordSettingDialog dialogViewModel;

    /**
     * Parameters must arrive in exactly this order. Several share a type (four EditTexts, many
     * TextViews and LinearLayouts, eight plain Views), so a swapped pair would still compile but
     * would attach the wrong view to a field.
     */
    protected PasswordSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox cbAgreement
            , EditText dialogFirstInput
            , Button dialogLeftButton
            , TextView dialogMessageMain
            , TextView dialogPasswordError
            , TextView dialogPasswordValid
            , Button dialogRightButton
            , EditText dialogSecondInput
            , TextView dialogTitle
            , EditText etPhoneNumber
            , EditText etVerifyNumber
            , LinearLayout llInputPhoneArea
            , LinearLayout llPrivacyArea
            , LinearLayout llPwdArea
            , LinearLayout llRequestVerify
            , LinearLayout llVerify
            , LinearLayout llVerifyInputArea
            , LinearLayout popupBaseBottom
            , RelativeLayout rlPhoneNumberArea
            , TextView tvMdnRequest
            , TextView tvPrivacy
            , TextView tvPrivacyMore
            , TextView tvSubTitle
            , TextView tvVerifyTimer
            , TextView tvWrongPhoneNumberInfo
            , TextView tvWrongVerifyNumberInfo
            , View vPasswordFirstDot1
            , View vPasswordFirstDot2
            , View vPasswordFirstDot3
            , View vPasswordFirstDot4
            , View vPasswordSecondDot1
            , View vPasswordSecondDot2
            , View vPasswordSecondDot3
            , View vPasswordSecondDot4
    ) {
        // _localFieldCount goes to the base class, which sizes its tracking of observable fields
        // from it.
        super(_bindingComponent, _root, _localFieldCount);

        this.cbAgreement = cbAgreement;
        this.dialogFirstInput = dialogFirstInput;
        this.dialogLeftButton = dialogLeftButton;
        this.dialogMessageMain = dialogMessageMain;
        this.dialogPasswordError = dialogPasswordError;
        this.dialogPasswordValid = dialogPasswordValid;
        this.dialogRightButton = dialogRightButton;
        this.dialogSecondInput = dialogSecondInput;
        this.dialogTitle = dialogTitle;
        this.etPhoneNumber = etPhoneNumber;
        this.etVerifyNumber = etVerifyNumber;
        this.llInputPhoneArea = llInputPhoneArea;
        this.llPrivacyArea = llPrivacyArea;
        this.llPwdArea = llPwdArea;
        this.llRequestVerify = llRequestVerify;
        this.llVerify = llVerify;
        this.llVerifyInputArea = llVerifyInputArea;
        this.popupBaseBottom = popupBaseBottom;
        this.rlPhoneNumberArea = rlPhoneNumberArea;
        this.tvMdnRequest = tvMdnRequest;
        this.tvPrivacy = tvPrivacy;
        this.tvPrivacyMore = tvPrivacyMore;
        this.tvSubTitle = tvSubTitle;
        this.tvVerifyTimer = tvVerifyTimer;
        this.tvWrongPhoneNumberInfo = tvWrongPhoneNumberInfo;
        this.tvWrongVerifyNumberInfo = tvWrongVerifyNumberInfo;
        this.vPasswordFirstDot1 = vPasswordFirstDot1;
        this.vPasswordFirstDot2 = vPasswordFirstDot2;
        this.vPasswordFirstDot3 = vPasswordFirstDot3;
        this.vPasswordFirstDot4 = vPasswordFirstDot4;
        this.vPasswordSecondDot1 = vPasswordSecondDot1;
        this.vPasswordSecondDot2 = vPasswordSecondDot2;
        this.vPasswordSecondDot3 = vPasswordSecondDot3;
        this.vPasswordSecondDot4 = vPasswordSecondDot4;
    }

    /**
     * Implemented by the concrete subclass; the matching getter reads dialogViewModel.
     */
    public abstract void setViewModel(@Nullable ProfilePasswordSettingDialog profilePasswordSettingDialog);

    @Nullable
    public ProfilePasswordSettingDialog getViewModel() {
        return dialogViewModel;
    }

    @NonNull
    public static PasswordSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PasswordSettingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to a container itself. With no parent, the root's layout params from XML are
        // not applied. The cast throws ClassCastException if the layout's binding class is not a
        // subtype of this one.
        return (PasswordSettingDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_profile_password_setting, null, false, component);
    }
}
