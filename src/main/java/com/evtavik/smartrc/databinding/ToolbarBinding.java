/*
 * Abstract binding for a layout with two buttons and a text view, exposing the three views as
 * final fields that a concrete subclass fills through the protected constructor. The static
 * inflate overloads create the view hierarchy from the layout resource passed to inflateInternal.
 * The bind overloads wrap a view that is already inflated. Each overload without a component
 * forwards to its deprecated twin with DataBindingUtil's default component, so each pair ends in
 * the same library call.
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

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnBack;

  @NonNull
  public final android.widget.Button btnScreenChange;

  /**
   * A field called inflate sits beside the static inflate methods; Java keeps fields and methods
   * in separate namespaces, so both resolve.
   */
  @NonNull
  public final android.widget.TextView inflate;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnBack
      , android.widget.Button btnScreenChange
      , android.widget.TextView inflate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnScreenChange = btnScreenChange;
    this.inflate = inflate;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_ad_control_panel_4_full, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached hierarchy, which the caller must
    // add to a container itself.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_ad_control_panel_4_full, null, false, component);
  }

  public static ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_ad_control_panel_4_full);
  }
}
