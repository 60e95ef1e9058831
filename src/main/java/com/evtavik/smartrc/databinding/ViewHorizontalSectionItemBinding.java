/*
 * Typed entry point for the view_horizontal_section_item layout. It holds the layout's two views,
 * a RecyclerView and a TextView title, as final public fields set once by the constructor. Callers
 * reach an instance through the inflate and bind overloads, each of which ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class ViewHorizontalSectionItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView titleView;

  /**
   * Subclasses pass the views they mapped, recycler view first and then title view.
   */
  protected ViewHorizontalSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.widget.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static ViewHorizontalSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHorizontalSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only lends layout parameters.
    return ViewDataBinding.<ViewHorizontalSectionItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_horizontal_section_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHorizontalSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHorizontalSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewHorizontalSectionItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_horizontal_section_item, null, false, component);
  }

  public static ViewHorizontalSectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHorizontalSectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding to this type, so view must be the root of this layout.
    return (ViewHorizontalSectionItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_horizontal_section_item);
  }
}
