/*
 * Base binding for view_holder_zk_menu_item, exposing a ConstraintLayout and a plain View named
 * image as final fields set once by the constructor. The static inflate methods build a new view
 * tree from that layout and return its binding, while bind wraps a view already inflated from it.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that take one.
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

public abstract class ViewHolderZkMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @NonNull
  public final android.view.View image;

  /**
   * Subclasses pass in the views they found in the layout. The field count is the number of
   * observable fields the binding watches.
   */
  protected ViewHolderZkMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout clRoot
      , android.view.View image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.image = image;
  }

  @NonNull
  public static ViewHolderZkMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new views are added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ViewHolderZkMenuItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderZkMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned tree is detached and gets no parent layout parameters.
    return ViewDataBinding.<ViewHolderZkMenuItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_menu_item, null, false, component);
  }

  public static ViewHolderZkMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderZkMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHolderZkMenuItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_zk_menu_item);
  }
}
