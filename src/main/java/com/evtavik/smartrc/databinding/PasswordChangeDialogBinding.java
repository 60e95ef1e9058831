/*
 * Declares the typed view holder for the profile password-change dialog layout. It has one final
 * field per view that carries an id, plus a bindable reference to the owning
 * ProfilePasswordChangeDialog. A concrete subclass passes in the located views through the
 * protected constructor and implements setViewModel. Callers obtain instances only through the
 * static inflate and bind factories, and every factory funnels into ViewDataBinding with the same
 * dialog_profile_password_change layout. The layout and this class therefore have to agree on the
 * set of ids and view types.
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

/**
 * Abstract, so instances come only from the factories below, which return whatever concrete
 * subclass the data binding runtime maps to this layout.
 */
public abstract class PasswordChangeDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText dialogFirstInput;

  @NonNull
  public final android.widget.Button dialogLeftButton;

  @NonNull
  public final android.widget.TextView dialogMessageMain;

  @NonNull
  public final android.widget.TextView dialogPasswordError;

  @NonNull
  public final android.widget.TextView dialogPasswordValid;

  @NonNull
  public final android.widget.Button dialogRightButton;

  @NonNull
  public final android.widget.EditText dialogSecondInput;

  @NonNull
  public final android.widget.TextView dialogTitle;

  @NonNull
  public final android.widget.LinearLayout llPwdArea;

  @NonNull
  public final android.widget.LinearLayout popupBaseBottom;

  /**
   * The dots 1–4 of both sets are typed as plain View, so the layout may use any view class for
   * them without a cast failing in the subclass constructor.
   */
  @NonNull
  public final android.view.View vPasswordFirstDot1;

  @NonNull
  public final android.view.View vPasswordFirstDot2;

  @NonNull
  public final android.view.View vPasswordFirstDot3;

  @NonNull
  public final android.view.View vPasswordFirstDot4;

  @NonNull
  public final android.view.View vPasswordSecondDot1;

  @NonNull
  public final android.view.View vPasswordSecondDot2;

  @NonNull
  public final android.view.View vPasswordSecondDot3;

  @NonNull
  public final android.view.View vPasswordSecondDot4;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * view model has been set.
   */
  @Bindable
  protected com.evtavik.smartrc.dialog.factory.ProfilePasswordChangeDialog viewModel;

  /**
   * Receives views already located by the subclass and keeps them in the final fields.
   * _localFieldCount tells the base class how many observable fields the subclass will register,
   * and _root becomes the binding's root view.
   */
  protected PasswordChangeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.EditText dialogFirstInput
      , android.widget.Button dialogLeftButton
      , android.widget.TextView dialogMessageMain
      , android.widget.TextView dialogPasswordError
      , android.widget.TextView dialogPasswordValid
      , android.widget.Button dialogRightButton
      , android.widget.EditText dialogSecondInput
      , android.widget.TextView dialogTitle
      , android.widget.LinearLayout llPwdArea
      , android.widget.LinearLayout popupBaseBottom
      , android.view.View vPasswordFirstDot1
      , android.view.View vPasswordFirstDot2
      , android.view.View vPasswordFirstDot3
      , android.view.View vPasswordFirstDot4
      , android.view.View vPasswordSecondDot1
      , android.view.View vPasswordSecondDot2
      , android.view.View vPasswordSecondDot3
      , android.view.View vPasswordSecondDot4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogFirstInput = dialogFirstInput;
    this.dialogLeftButton = dialogLeftButton;
    this.dialogMessageMain = dialogMessageMain;
    this.dialogPasswordError = dialogPasswordError;
    this.dialogPasswordValid = dialogPasswordValid;
    this.dialogRightButton = dialogRightButton;
    this.dialogSecondInput = dialogSecondInput;
    this.dialogTitle = dialogTitle;
    this.llPwdArea = llPwdArea;
    this.popupBaseBottom = popupBaseBottom;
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
   * Left to the concrete subclass; getViewModel returns whatever that implementation last stored
   * in viewModel, or null before any call.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.dialog.factory.ProfilePasswordChangeDialog viewModel);

  @Nullable
  public com.evtavik.smartrc.dialog.factory.ProfilePasswordChangeDialog getViewModel() {
    return viewModel;
  }

  /**
   * Uses the process-wide default DataBindingComponent. With attachToRoot true the inflated view
   * is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static PasswordChangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; inflateInternal inflates
   * dialog_profile_password_change and returns the binding created for it.
   */
  @NonNull
  @Deprecated
  public static PasswordChangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordChangeDialogBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_profile_password_change, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a window or
   * container itself.
   */
  @NonNull
  public static PasswordChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordChangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PasswordChangeDialogBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_profile_password_change, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating one. The view must come from
   * dialog_profile_password_change, because the base bind is given that layout id.
   */
  public static PasswordChangeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordChangeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the runtime maps this layout id to a subclass of this type.
    return (PasswordChangeDialogBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_profile_password_change);
  }
}
