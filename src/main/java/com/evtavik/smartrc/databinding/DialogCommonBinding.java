/*
 * Provides the abstract binding for the dialog_common layout, plus static factories that inflate
 * it or bind an existing view. Each overload without a component argument fetches the default
 * component and forwards to its deprecated twin. That twin calls the base inflateInternal or bind
 * with R.layout.dialog_common, so the concrete binding created depends on the registered mapper.
 * The seven view references go unchanged up to DialogBinding.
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

public abstract class DialogCommonBinding extends DialogBinding {
  protected DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnLeft, android.widget.Button btnRight, android.widget.LinearLayout buttonsContainer,
      android.widget.TextView tvAccentMessage, android.widget.TextView tvMessage, android.widget.TextView tvSubMessage,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount, btnLeft, btnRight, buttonsContainer, tvAccentMessage, tvMessage, tvSubMessage, tvTitle);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_common, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is created detached with attachToRoot false.
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_common, null, false, component);
  }

  public static DialogCommonBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast, so a mapper yielding a binding of another type throws
    // ClassCastException here.
    return (DialogCommonBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_common);
  }
}
