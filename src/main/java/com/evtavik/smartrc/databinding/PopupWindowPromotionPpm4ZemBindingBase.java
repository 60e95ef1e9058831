/*
 * Abstract base for R.layout.popup_window_promotion_ppm_4_zem, extended here by
 * PopupWindowPromotionPpm4ZemBinding, with no view fields of its own. Its static inflate and bind
 * overloads are the ways to obtain a binding for that layout: the ones without a component fill in
 * DataBindingUtil.getDefaultComponent() and call their deprecated counterparts, which pass the
 * fixed layout id to inflateInternal or ViewDataBinding.bind.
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

public abstract class PopupWindowPromotionPpm4ZemBindingBase extends ViewDataBinding {
  protected PopupWindowPromotionPpm4ZemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupWindowPromotionPpm4ZemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowPromotionPpm4ZemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupWindowPromotionPpm4ZemBindingBase>inflateInternal(inflater, com.evtavik.smartrc.R.layout.popup_window_promotion_ppm_4_zem, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWindowPromotionPpm4ZemBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowPromotionPpm4ZemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root's XML layout parameters are not
    // applied against any parent yet.
    return ViewDataBinding.<PopupWindowPromotionPpm4ZemBindingBase>inflateInternal(inflater, com.evtavik.smartrc.R.layout.popup_window_promotion_ppm_4_zem, null, false, component);
  }

  public static PopupWindowPromotionPpm4ZemBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowPromotionPpm4ZemBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast assumes the result is this type or a
    // subclass.
    return (PopupWindowPromotionPpm4ZemBindingBase)bind(component, view, com.evtavik.smartrc.R.layout.popup_window_promotion_ppm_4_zem);
  }
}
