/*
 * Abstract binding for R.layout.popup_window_promotion_ppm that exposes two TextViews, ppmDate and
 * ppmName, and two optional views, view0 and view3. Static inflate and bind overloads give access
 * to that layout, all routed through calls that name the fixed layout id and, unless one is given,
 * DataBindingUtil.getDefaultComponent(). PpmItemBindingImpl is the subclass here; it passes the
 * two TextViews and null for both optional views.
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

public abstract class PpmInfoBinding2 extends ViewDataBinding {
  /**
   * Nullable because a subclass may leave it out; PpmItemBindingImpl passes null.
   */
  @Nullable
  public final android.view.View view0;

  @NonNull
  public final android.widget.TextView ppmDate;

  @NonNull
  public final android.widget.TextView ppmName;

  @Nullable
  public final android.view.View view3;

  /**
   * Argument order is view0, ppmDate, ppmName, view3; subclasses must pass their views in this
   * order.
   */
  protected PpmInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View view0
      , android.widget.TextView ppmDate
      , android.widget.TextView ppmName
      , android.view.View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view0 = view0;
    this.ppmDate = ppmDate;
    this.ppmName = ppmName;
    this.view3 = view3;
  }

  @NonNull
  public static PpmInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpmInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout becomes a child of root.
    return ViewDataBinding.<PpmInfoBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.popup_window_promotion_ppm, root, attachToRoot, component);
  }

  @NonNull
  public static PpmInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpmInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PpmInfoBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.popup_window_promotion_ppm, null, false, component);
  }

  public static PpmInfoBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpmInfoBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (PpmInfoBinding2)bind(component, view, com.evtavik.smartrc.R.layout.popup_window_promotion_ppm);
  }
}
