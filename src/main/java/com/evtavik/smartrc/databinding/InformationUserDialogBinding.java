/*
 * Gives typed access to the views of the information_user_dialog layout: a title, main and
 * secondary message texts, a checkbox, and two buttons with their container. Instances are built
 * by inflating that layout or by binding an existing view. Each non-deprecated factory supplies
 * DataBindingUtil's default component and forwards to the overload that takes one explicitly.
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

public abstract class InformationUserDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnLeft;

  @NonNull
  public final android.widget.Button btnRight;

  @NonNull
  public final android.widget.LinearLayout buttonsContainer;

  @NonNull
  public final android.widget.CheckBox cbSelected;

  @NonNull
  public final android.widget.LinearLayout llSubMessage;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvMessageSub;

  @NonNull
  public final android.widget.TextView tvSubMessage;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Parameters must be passed in this order. Two Buttons, two LinearLayouts and four TextViews
   * share types, so swapping views of the same type compiles but stores the wrong view in a field.
   */
  protected InformationUserDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnLeft
      , android.widget.Button btnRight
      , android.widget.LinearLayout buttonsContainer
      , android.widget.CheckBox cbSelected
      , android.widget.LinearLayout llSubMessage
      , android.widget.TextView tvMessage
      , android.widget.TextView tvMessageSub
      , android.widget.TextView tvSubMessage
      , android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.buttonsContainer = buttonsContainer;
    this.cbSelected = cbSelected;
    this.llSubMessage = llSubMessage;
    this.tvMessage = tvMessage;
    this.tvMessageSub = tvMessageSub;
    this.tvSubMessage = tvSubMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static InformationUserDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the dialog content is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InformationUserDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InformationUserDialogBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.information_user_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static InformationUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InformationUserDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, but with no parent and no attach, so only the inflated tree is
    // returned.
    return ViewDataBinding.<InformationUserDialogBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.information_user_dialog, null, false, component);
  }

  public static InformationUserDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InformationUserDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated information_user_dialog layout.
    return (InformationUserDialogBinding)bind(component, view, com.evtavik.smartrc.R.layout.information_user_dialog);
  }
}
