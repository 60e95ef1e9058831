package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TwoPickerBinding extends ViewDataBinding {
  @Bindable
  protected TwoPicker mTwoPicker;

  @NonNull
  public final com.evtavik.smartrc.zemkids.ui.picker.NumberPicker containerLayout;

  @NonNull
  public final com.evtavik.smartrc.zemkids.ui.picker.NumberPicker pickerLayout;

  @NonNull
  public final android.widget.LinearLayout pickerLeft;

  protected TwoPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.zemkids.ui.picker.NumberPicker containerLayout
      , com.evtavik.smartrc.zemkids.ui.picker.NumberPicker pickerLayout
      , android.widget.LinearLayout pickerLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.pickerLayout = pickerLayout;
    this.pickerLeft = pickerLeft;
  }

  @NonNull
  public static TwoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TwoPickerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.layout_two_picker, root, attachToRoot, component);
  }

  @NonNull
  public static TwoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TwoPickerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.layout_two_picker, null, false, component);
  }

  public static TwoPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwoPickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (TwoPickerBinding)bind(component, view, com.evtavik.smartrc.R.layout.layout_two_picker);
  }
}
