/*
 * Provides the abstract binding for the dialog_common_tablet layout, with static factories that
 * inflate it or bind an existing view. Six views go on to ZemTwoButtonDialogBinding: two buttons,
 * their container, and the title, message and sub-message texts. Overloads without a component
 * fetch DataBindingUtil's default one and delegate to the deprecated overloads, which name
 * R.layout.dialog_common_tablet.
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

public abstract class DialogCommonTabletBinding extends ZemTwoButtonDialogBinding {
  protected DialogCommonTabletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnLeft, android.widget.Button btnRight, android.widget.LinearLayout buttonsContainer,
      android.widget.TextView tvMessage, android.widget.TextView tvSubMessage, android.widget.TextView tvTitle) {
    // Unlike DialogCommonBinding there is no accent message view, so six views rather than seven
    // reach the superclass.
    super(_bindingComponent, _root, _localFieldCount, btnLeft, btnRight, buttonsContainer, tvMessage, tvSubMessage, tvTitle);
  }

  @NonNull
  public static DialogCommonTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonTabletBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_common_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, passing a null parent and attachToRoot false.
    return ViewDataBinding.<DialogCommonTabletBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_common_tablet, null, false, component);
  }

  public static DialogCommonTabletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonTabletBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so a mapper returning a different binding type throws
    // ClassCastException.
    return (DialogCommonTabletBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_common_tablet);
  }
}
