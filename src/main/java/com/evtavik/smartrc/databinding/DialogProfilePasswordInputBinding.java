/*
 * Declares the view references for the profile password input dialog layout, along with the static
 * factories that create the binding. Inflating or binding goes through ViewDataBinding with
 * R.layout.dialog_profile_password_input, and the concrete subclass fills every field through the
 * protected constructor, which stores each view as given. No bindable variable is declared, so the
 * dialog code drives these views itself: an edit field, a left and a right button, four dot views
 * and two text views.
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

public abstract class DialogProfilePasswordInputBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText firstInput;
  @NonNull
  public final android.widget.Button leftButton;
  /**
   * The dots are four separate fields rather than an array, so code that walks them must name each
   * one.
   */
  @NonNull
  public final android.view.View passwordDot1;
  @NonNull
  public final android.view.View passwordDot2;
  @NonNull
  public final android.view.View passwordDot3;
  @NonNull
  public final android.view.View passwordDot4;
  @NonNull
  public final android.widget.TextView passwordError;
  @NonNull
  public final android.widget.TextView passwordInit;
  @NonNull
  public final android.widget.Button rightButton;

  /**
   * Parameters arrive in this fixed order and are stored one to one; the subclass's call must
   * match it.
   */
  protected DialogProfilePasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.EditText firstInput, android.widget.Button leftButton
      , android.view.View passwordDot1, android.view.View passwordDot2, android.view.View passwordDot3, android.view.View passwordDot4
      , android.widget.TextView passwordError, android.widget.TextView passwordInit, android.widget.Button rightButton) {
    // The base class is built first, so these fields are still unset while the base constructor
    // runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInput = firstInput;
    this.leftButton = leftButton;
    this.passwordDot1 = passwordDot1;
    this.passwordDot2 = passwordDot2;
    this.passwordDot3 = passwordDot3;
    this.passwordDot4 = passwordDot4;
    this.passwordError = passwordError;
    this.passwordInit = passwordInit;
    this.rightButton = rightButton;
  }

  @NonNull
  public static DialogProfilePasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProfilePasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged to inflateInternal.
    return ViewDataBinding.<DialogProfilePasswordInputBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_profile_password_input, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProfilePasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProfilePasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<DialogProfilePasswordInputBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_profile_password_input, null, false, component);
  }

  public static DialogProfilePasswordInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProfilePasswordInputBinding bind(@NonNull View view, @Nullable Object component) {
    // A mapper returning another binding type makes this cast throw ClassCastException.
    return (DialogProfilePasswordInputBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_profile_password_input);
  }
}
