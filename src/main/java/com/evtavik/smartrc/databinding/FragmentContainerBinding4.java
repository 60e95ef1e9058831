/*
 * Abstract binding for activity_zem_base_container with one FrameLayout, fragmentContainer, and a
 * bindable variable of type BaseContainerActivity reached through setViewModel and getViewModel. A
 * concrete subclass supplies the view and implements the setter. The static inflate and bind
 * methods create the binding from this layout id, using DataBindingUtil's default component when
 * the caller gives none.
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

public abstract class FragmentContainerBinding4 extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  @Bindable
  protected com.evtavik.smartrc.zemkids.base.BaseContainerActivity mViewModel;

  protected FragmentContainerBinding4(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Implemented by the concrete subclass; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.zemkids.base.BaseContainerActivity viewModel);

  @Nullable
  public com.evtavik.smartrc.zemkids.base.BaseContainerActivity getViewModel() {
    // Returns the stored activity, or null if none has been assigned.
    return mViewModel;
  }

  @NonNull
  public static FragmentContainerBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; with attachToRoot true and a non-null root the tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContainerBinding4>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_zem_base_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContainerBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false attachToRoot leave the inflated view without a parent.
    return ViewDataBinding.<FragmentContainerBinding4>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_zem_base_container, null, false, component);
  }

  public static FragmentContainerBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContainerBinding4 bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes the library create the binding for activity_zem_base_container before
    // the cast.
    return (FragmentContainerBinding4)bind(component, view, com.evtavik.smartrc.R.layout.activity_zem_base_container);
  }
}
