/*
 * Typed view handle for layout_two_picker: it exposes two NumberPicker children and their
 * LinearLayout container, plus a protected @Bindable TwoPicker field that nothing here assigns.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, both with that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.evtavik.smartrc.zemkids.ui.picker.TwoPicker;

public abstract class TwoPickerBinding extends ViewDataBinding {
  @Bindable
  protected TwoPicker mTwoPicker;

  @NonNull
  public final com.evtavik.smartrc.zemkids.ui.picker.NumberPicker pickerLeft;

  @NonNull
  public final com.evtavik.smartrc.zemkids.ui.picker.NumberPicker pickerRight;

  @NonNull
  public final android.widget.LinearLayout containerLayout;

  /**
   * A concrete subclass calls this once it has located the views, so the final view fields are
   * fixed for the binding's life; _localFieldCount is how many observable fields the library
   * tracks.
   */
  protected TwoPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.zemkids.ui.picker.NumberPicker pickerLeft
      , com.evtavik.smartrc.zemkids.ui.picker.NumberPicker pickerRight
      , android.widget.LinearLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerLeft = pickerLeft;
    this.pickerRight = pickerRight;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public static TwoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: true adds the inflated root to the parent, and
    // false uses the parent only to resolve layout parameters.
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
    // With no parent and no attach, the root's layout parameters are not resolved against any
    // container.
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
