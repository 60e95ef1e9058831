/*
 * Declares the view references and the one bindable variable for the profile verify input dialog
 * layout, together with static factories to inflate or bind it. The protected constructor stores
 * seventeen views exactly as the subclass passes them: buttons, titles, input fields, several area
 * containers, and texts for the phone number, timer and error. The dialog object is held in
 * mDialog; a subclass implements setDialog and getDialog reads the field. Factories without a
 * component fetch the default one and delegate to deprecated overloads naming
 * R.layout.dialog_profile_verify_input.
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

public abstract class DialogProfileVerifyInputBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button dialogLeftButton;

  @NonNull
  public final android.widget.TextView dialogMessageMain;

  @NonNull
  public final android.widget.Button dialogRightButton;

  @NonNull
  public final android.widget.TextView dialogTitle;

  @Nullable
  public final android.widget.EditText view4;

  @NonNull
  public final android.widget.EditText etVerifyNumber;

  @NonNull
  public final android.widget.LinearLayout llInputPhoneArea;

  @NonNull
  public final android.widget.LinearLayout llPwdArea;

  @NonNull
  public final android.widget.LinearLayout llRequestVerify;

  @NonNull
  public final android.widget.LinearLayout llVerifyInputArea;

  @NonNull
  public final android.widget.LinearLayout popupBaseBottom;

  @NonNull
  public final android.widget.RelativeLayout rlPhoneNumberArea;

  @NonNull
  public final android.widget.TextView tvMdnRequest;

  @Nullable
  public final android.widget.TextView tvPhoneNumber;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvVerifyTimer;

  @NonNull
  public final android.widget.TextView tvWrongVerifyNumberInfo;

  @Bindable
  protected com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog mDialog;

  /**
   * Seventeen views arrive in this order and are stored one to one, so the subclass's argument
   * list must follow it exactly.
   */
  protected DialogProfileVerifyInputBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button dialogLeftButton
      , android.widget.TextView dialogMessageMain
      , android.widget.Button dialogRightButton
      , android.widget.TextView dialogTitle
      , android.widget.EditText view4
      , android.widget.EditText etVerifyNumber
      , android.widget.LinearLayout llInputPhoneArea
      , android.widget.LinearLayout llPwdArea
      , android.widget.LinearLayout llRequestVerify
      , android.widget.LinearLayout llVerifyInputArea
      , android.widget.LinearLayout popupBaseBottom
      , android.widget.RelativeLayout rlPhoneNumberArea
      , android.widget.TextView tvMdnRequest
      , android.widget.TextView tvPhoneNumber
      , android.widget.TextView tvSubTitle
      , android.widget.TextView tvVerifyTimer
      , android.widget.TextView tvWrongVerifyNumberInfo) {
    // Runs before any field below is assigned, so the view fields are unset while the base
    // constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLeftButton = dialogLeftButton;
    this.dialogMessageMain = dialogMessageMain;
    this.dialogRightButton = dialogRightButton;
    this.dialogTitle = dialogTitle;
    this.view4 = view4;
    this.etVerifyNumber = etVerifyNumber;
    this.llInputPhoneArea = llInputPhoneArea;
    this.llPwdArea = llPwdArea;
    this.llRequestVerify = llRequestVerify;
    this.llVerifyInputArea = llVerifyInputArea;
    this.popupBaseBottom = popupBaseBottom;
    this.rlPhoneNumberArea = rlPhoneNumberArea;
    this.tvMdnRequest = tvMdnRequest;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSubTitle = tvSubTitle;
    this.tvVerifyTimer = tvVerifyTimer;
    this.tvWrongVerifyNumberInfo = tvWrongVerifyNumberInfo;
  }

  /**
   * Implemented by the concrete binding; the abstract class only declares it and exposes the field
   * through getDialog.
   */
  public abstract void setDialog(@Nullable com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog dialog);

  @Nullable
  public com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog getDialog() {
    // Returns whatever is currently in mDialog, which is null before a subclass writes it.
    return mDialog;
  }

  @NonNull
  public static DialogProfileVerifyInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProfileVerifyInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes parent and attach flag straight to inflateInternal with this layout id.
    return ViewDataBinding.<DialogProfileVerifyInputBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_profile_verify_input, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProfileVerifyInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProfileVerifyInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogProfileVerifyInputBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_profile_verify_input, null, false, component);
  }

  public static DialogProfileVerifyInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProfileVerifyInputBinding bind(@NonNull View view, @Nullable Object component) {
    // A mapper returning another binding type makes this cast throw ClassCastException.
    return (DialogProfileVerifyInputBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_profile_verify_input);
  }
}
