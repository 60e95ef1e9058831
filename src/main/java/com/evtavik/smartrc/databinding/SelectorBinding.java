/*
 * Abstract binding for the layout_zem_area_selector layout, holding a selector view, a report
 * title view and a bindable ZemMyMainFragment. The subclass's setSelectBtn writes the protected
 * monthlyHolder field, and getSelectBtn reads it back, giving null until it is set. Static
 * factories inflate the layout or bind an existing view, passing DataBindingUtil's default
 * component when none is given.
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

public abstract class SelectorBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View selector;

  @NonNull
  public final android.view.View reportTitle;

  @Bindable
  protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment monthlyHolder;

  protected SelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View selector
      , android.view.View reportTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selector = selector;
    this.reportTitle = reportTitle;
  }

  /**
   * Implemented by the concrete binding; this base class only reads the field.
   */
  public abstract void setSelectBtn(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment selectBtn);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.ZemMyMainFragment getSelectBtn() {
    return monthlyHolder;
  }

  @NonNull
  public static SelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot set to true, the inflated view is added to root.
    return ViewDataBinding.<SelectorBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.layout_zem_area_selector, root, attachToRoot, component);
  }

  @NonNull
  public static SelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Produces a view with no parent; callers attach the returned root themselves.
    return ViewDataBinding.<SelectorBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.layout_zem_area_selector, null, false, component);
  }

  public static SelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the given existing view.
    return (SelectorBinding)bind(component, view, com.evtavik.smartrc.R.layout.layout_zem_area_selector);
  }
}
