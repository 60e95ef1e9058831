/*
 * Abstract binding for fragment_beginners_4 that carries no view references or variables and only
 * provides creation methods. Inflation and binding overloads without a component pass
 * DataBindingUtil's default component to their component-taking twins, which call the library's
 * inflateInternal or bind with this layout's resource id.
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

public abstract class FragmentBeginners4Binding extends ViewDataBinding {
  /**
   * Hands the component, root and local field count directly to ViewDataBinding.
   */
  protected FragmentBeginners4Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentBeginners4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated view becomes a child of root;
    // otherwise root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBeginners4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBeginners4Binding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_beginners_4, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBeginners4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBeginners4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment, giving a detached tree.
    return ViewDataBinding.<FragmentBeginners4Binding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_beginners_4, null, false, component);
  }

  public static FragmentBeginners4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBeginners4Binding bind(@NonNull View view, @Nullable Object component) {
    // The resource id tells the library which binding to construct for the view before it is cast.
    return (FragmentBeginners4Binding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_beginners_4);
  }
}
