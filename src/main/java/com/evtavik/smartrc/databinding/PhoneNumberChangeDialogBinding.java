/*
 * Declares typed references to the phone number change dialog's buttons, inputs, areas and texts,
 * plus a bindable view-model slot whose setter a subclass must supply. Each static inflate and
 * bind factory ends in ViewDataBinding.inflateInternal or bind with the
 * dialog_profile_phone_number_change layout. The overloads without a component use
 * DataBindingUtil's default component. The cast in bind relies on the binding built for that
 * layout being this type.
 */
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
  /**
   * The concrete binding wires this button to the view model's onClickCancel.
   */
  @NonNull
  public final android.widget.Button leftButton;

  /**
   * The concrete binding wires this button to the view model's onClickOk.
   */
  @NonNull
  public final android.widget.Button rightButton;

  @NonNull
  public final android.widget.TextView dialogTitle;

  @NonNull
  public final android.widget.EditText phoneNumberInput;

  @NonNull
  public final android.widget.EditText verifyNumberInput;

  @NonNull
  public final android.widget.LinearLayout llDefaultInputPhoneArea;

  @NonNull
  public final android.widget.LinearLayout llInputPhoneArea;

  /**
   * A LinearLayout used as a click target: the concrete binding attaches the handler that calls
   * onClickRequestVerifyButton.
   */
  @NonNull
  public final android.widget.LinearLayout requestVerifyArea;

  @NonNull
  public final android.widget.LinearLayout popupBaseBottom;

  @NonNull
  public final android.widget.RelativeLayout rlDefaultPhoneNumberArea;

  @NonNull
  public final android.widget.RelativeLayout rlPhoneNumberArea;

  @NonNull
  public final android.widget.RelativeLayout verifyInputArea;

  @NonNull
  public final android.widget.TextView defaultPhoneNumber;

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

  /**
   * _localFieldCount is the number of observable fields a subclass tracks, and the shown subclass
   * passes 0. The views are stored exactly as passed, parameter by parameter.
   */
  protected PhoneNumberChangeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button leftButton
      , android.widget.Button rightButton
      , android.widget.TextView dialogTitle
      , android.widget.EditText phoneNumberInput
      , android.widget.EditText verifyNumberInput
      , android.widget.LinearLayout llDefaultInputPhoneArea
      , android.widget.LinearLayout llInputPhoneArea
      , android.widget.LinearLayout requestVerifyArea
      , android.widget.LinearLayout popupBaseBottom
      , android.widget.RelativeLayout rlDefaultPhoneNumberArea
      , android.widget.RelativeLayout rlPhoneNumberArea
      , android.widget.RelativeLayout verifyInputArea
      , android.widget.TextView defaultPhoneNumber
      , android.widget.TextView tvDefaultSubTitle
      , android.widget.TextView mdnRequest
      , android.widget.TextView tvSubTitle
      , android.widget.TextView verifyTimer
      , android.widget.TextView wrongVerifyNumberInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.dialogTitle = dialogTitle;
    this.phoneNumberInput = phoneNumberInput;
    this.verifyNumberInput = verifyNumberInput;
    this.llDefaultInputPhoneArea = llDefaultInputPhoneArea;
    this.llInputPhoneArea = llInputPhoneArea;
    this.requestVerifyArea = requestVerifyArea;
    this.popupBaseBottom = popupBaseBottom;
    this.rlDefaultPhoneNumberArea = rlDefaultPhoneNumberArea;
    this.rlPhoneNumberArea = rlPhoneNumberArea;
    this.verifyInputArea = verifyInputArea;
    this.defaultPhoneNumber = defaultPhoneNumber;
    this.tvDefaultSubTitle = tvDefaultSubTitle;
    this.mdnRequest = mdnRequest;
    this.tvSubTitle = tvSubTitle;
    this.verifyTimer = verifyTimer;
    this.wrongVerifyNumberInfo = wrongVerifyNumberInfo;
  }

  /**
   * Implementations store the model and schedule a rebind that rewires the click listeners.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.dialog.factory.ProfilePhoneNumberChangeDialog viewModel);

  @Nullable
  public com.evtavik.smartrc.dialog.factory.ProfilePhoneNumberChangeDialog getViewModel() {
    // Returns the last model set, or null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static PhoneNumberChangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneNumberChangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding in one step; root and attachToRoot keep
    // LayoutInflater's meaning.
    return ViewDataBinding.<PhoneNumberChangeDialogBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_profile_phone_number_change, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneNumberChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneNumberChangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root element's layout params are not
    // resolved against a container.
    return ViewDataBinding.<PhoneNumberChangeDialogBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_profile_phone_number_change, null, false, component);
  }

  public static PhoneNumberChangeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneNumberChangeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view was built from
    // dialog_profile_phone_number_change.
    return (PhoneNumberChangeDialogBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_profile_phone_number_change);
  }
}
