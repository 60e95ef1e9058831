/*
 * Binds the view_holder_zk_content_poster_item layout, which exposes no child views as fields, so
 * the binding only wraps the root. The inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that call
 * ViewDataBinding. Subclasses only forward the component, root and field count to the constructor.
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

/**
 * There are no view fields, so callers reach the view only through the root view the binding
 * holds.
 */
public abstract class ViewHolderZkContentPosterItemBinding extends ViewDataBinding {
  /**
   * With no views to store, the constructor just hands its arguments to ViewDataBinding.
   */
  protected ViewHolderZkContentPosterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false, root supplies layout parameters but does not get the view as a
   * child.
   */
  @NonNull
  public static ViewHolderZkContentPosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkContentPosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the poster item layout and returns the binding for its root view.
    return ViewDataBinding.<ViewHolderZkContentPosterItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_content_poster_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderZkContentPosterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkContentPosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves the inflated root without a container's layout parameters.
    return ViewDataBinding.<ViewHolderZkContentPosterItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_content_poster_item, null, false, component);
  }

  public static ViewHolderZkContentPosterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderZkContentPosterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from the poster item layout.
    return (ViewHolderZkContentPosterItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_zk_content_poster_item);
  }
}
