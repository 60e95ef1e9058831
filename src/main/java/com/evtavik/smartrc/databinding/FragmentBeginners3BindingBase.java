/*
 * Abstract binding type for the fragment_beginners_3 layout, with no view fields or variables,
 * extended by FragmentBeginners3Binding. Its static methods inflate the layout or bind an existing
 * view; the overloads that omit a component fetch DataBindingUtil's default one and delegate, so
 * all creation ends in inflateInternal or bind with this layout's resource id.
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

public abstract class FragmentBeginners3BindingBase extends ViewDataBinding {
  /**
   * Forwards the component, root and local field count unchanged to ViewDataBinding.
   */
  protected FragmentBeginners3BindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentBeginners3BindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true with a non-null root adds the new tree to root; otherwise root only shapes
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBeginners3BindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBeginners3BindingBase>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_beginners_3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBeginners3BindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBeginners3BindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and no attachment, so the caller gets a detached view tree.
    return ViewDataBinding.<FragmentBeginners3BindingBase>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_beginners_3, null, false, component);
  }

  public static FragmentBeginners3BindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBeginners3BindingBase bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library creates for the view; the result is
    // cast to this base type.
    return (FragmentBeginners3BindingBase)bind(component, view, com.evtavik.smartrc.R.layout.fragment_beginners_3);
  }
}
