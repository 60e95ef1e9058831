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
  public final android.widget.Button leftButton;

  @NonNull
  public final android.widget.Button requestVerifyArea;

  @NonNull
  public final android.widget.TextView rightButton;

  @NonNull
  public final android.widget.EditText etPhoneNumber;

  @NonNull
  public final android.widget.EditText etVerifyNumber;

  @NonNull
  public final android.widget.LinearLayout llDefaultInputPhoneArea;

  @NonNull
  public final android.widget.LinearLayout llInputPhoneArea;

  @NonNull
  public final android.widget.LinearLayout view1;

  @NonNull
  public final android.widget.LinearLayout popupBaseBottom;

  @NonNull
  public final android.widget.RelativeLayout rlDefaultPhoneNumberArea;

  @NonNull
  public final android.widget.RelativeLayout rlPhoneNumberArea;

  @NonNull
  public final android.widget.RelativeLayout rlVerifyInputArea;

  @NonNull
  public final android.widget.TextView tvDefaultPhoneNumber;

  @NonNull
  public final android.widget.TextView tvDefaultSubTitle;

  @NonNull
  public final android.widget.TextView tvMdnRequest;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvVerifyTimer;

  @NonNull
  public final android.widget.TextView tvWrongVerifyNumberInfo;

  @Bindable
  protected com.evtavik.smartrc.dialog.factory.ProfilePhoneNumberChangeDialog mViewModel;

  protected PhoneNumberChangeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button leftButton
      , android.widget.Button requestVerifyArea
      , android.widget.TextView rightButton
      , android.widget.EditText etPhoneNumber
      , android.widget.EditText etVerifyNumber
      , android.widget.LinearLayout llDefaultInputPhoneArea
      , android.widget.LinearLayout llInputPhoneArea
      , android.widget.LinearLayout view1
      , android.widget.LinearLayout popupBaseBottom
      , android.widget.RelativeLayout rlDefaultPhoneNumberArea
      , android.widget.RelativeLayout rlPhoneNumberArea
      , android.widget.RelativeLayout rlVerifyInputArea
      , android.widget.TextView tvDefaultPhoneNumber
      , android.widget.TextView tvDefaultSubTitle
      , android.widget.TextView tvMdnRequest
      , android.widget.TextView tvSubTitle
      , android.widget.TextView tvVerifyTimer
      , android.widget.TextView tvWrongVerifyNumberInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.requestVerifyArea = requestVerifyArea;
    this.rightButton = rightButton;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyNumber = etVerifyNumber;
    this.llDefaultInputPhoneArea = llDefaultInputPhoneArea;
    this.llInputPhoneArea = llInputPhoneArea;
    this.view1 = view1;
    this.popupBaseBottom = popupBaseBottom;
    this.rlDefaultPhoneNumberArea = rlDefaultPhoneNumberArea;
    this.rlPhoneNumberArea = rlPhoneNumberArea;
    this.rlVerifyInputArea = rlVerifyInputArea;
    this.tvDefaultPhoneNumber = tvDefaultPhoneNumber;
    this.tvDefaultSubTitle = tvDefaultSubTitle;
    this.tvMdnRequest = tvMdnRequest;
    this.tvSubTitle = tvSubTitle;
    this.tvVerifyTimer = tvVerifyTimer;
    this.tvWrongVerifyNumberInfo = tvWrongVerifyNumberInfo;
  }

  public abstract void setViewModel(@Nullable com.evtavik.smartrc.dialog.factory.ProfilePhoneNumberChangeDialog viewModel);

  @Nullable
  public com.evtavik.smartrc.dialog.factory.ProfilePhoneNumberChangeDialog getMViewModel() {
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
