package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PhoneNumberChangeDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button defaultPhoneNumber;

  @NonNull
  public final android.widget.Button view3;

  @NonNull
  public final android.widget.TextView dialogTitle;

  @NonNull
  public final android.widget.EditText phoneNumberInput;

  @NonNull
  public final android.widget.EditText verifyNumberInput;

  @NonNull
  public final android.widget.LinearLayout leftButton;

  @NonNull
  public final android.widget.LinearLayout llInputPhoneArea;

  @NonNull
  public final android.widget.LinearLayout requestVerifyArea;

  @NonNull
  public final android.widget.LinearLayout rightButton;

  @NonNull
  public final android.widget.RelativeLayout rlDefaultPhoneNumberArea;

  @NonNull
  public final android.widget.RelativeLayout rlPhoneNumberArea;

  @NonNull
  public final android.widget.RelativeLayout verifyInputArea;

  @NonNull
  public final android.widget.TextView tvDefaultPhoneNumber;

  @NonNull
  public final android.widget.TextView tvDefaultSubTitle;

  @NonNull
  public final android.widget.TextView mdnRequest;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView verifyTimer;

  @NonNull
  public final android.widget.TextView wrongVerifyNumberInfo;

  @Bindable
  protected com.evtavik.smartrc.dialog.factory.ProfilePhoneNumberChangeDialog mViewModel;

  protected PhoneNumberChangeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button defaultPhoneNumber
      , android.widget.Button view3
      , android.widget.TextView dialogTitle
      , android.widget.EditText phoneNumberInput
      , android.widget.EditText verifyNumberInput
      , android.widget.LinearLayout leftButton
      , android.widget.LinearLayout llInputPhoneArea
      , android.widget.LinearLayout requestVerifyArea
      , android.widget.LinearLayout rightButton
      , android.widget.RelativeLayout rlDefaultPhoneNumberArea
      , android.widget.RelativeLayout rlPhoneNumberArea
      , android.widget.RelativeLayout verifyInputArea
      , android.widget.TextView tvDefaultPhoneNumber
      , android.widget.TextView tvDefaultSubTitle
      , android.widget.TextView mdnRequest
      , android.widget.TextView tvSubTitle
      , android.widget.TextView verifyTimer
      , android.widget.TextView wrongVerifyNumberInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultPhoneNumber = defaultPhoneNumber;
    this.view3 = view3;
    this.dialogTitle = dialogTitle;
    this.phoneNumberInput = phoneNumberInput;
    this.verifyNumberInput = verifyNumberInput;
    this.leftButton = leftButton;
    this.llInputPhoneArea = llInputPhoneArea;
    this.requestVerifyArea = requestVerifyArea;
    this.rightButton = rightButton;
    this.rlDefaultPhoneNumberArea = rlDefaultPhoneNumberArea;
    this.rlPhoneNumberArea = rlPhoneNumberArea;
    this.verifyInputArea = verifyInputArea;
    this.tvDefaultPhoneNumber = tvDefaultPhoneNumber;
    this.tvDefaultSubTitle = tvDefaultSubTitle;
    this.mdnRequest = mdnRequest;
    this.tvSubTitle = tvSubTitle;
    this.verifyTimer = verifyTimer;
    this.wrongVerifyNumberInfo = wrongVerifyNumberInfo;
  }

  public abstract void setViewModel(@Nullable com.evtavik.smartrc.dialog.factory.ProfilePhoneNumberChangeDialog viewModel);

  @Nullable
  public com.evtavik.smartrc.dialog.factory.ProfilePhoneNumberChangeDialog getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PhoneNumberChangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneNumberChangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhoneNumberChangeDialogBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_profile_phone_number_change, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneNumberChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneNumberChangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PhoneNumberChangeDialogBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_profile_phone_number_change, null, false, component);
  }

  public static PhoneNumberChangeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneNumberChangeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhoneNumberChangeDialogBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_profile_phone_number_change);
  }
}
