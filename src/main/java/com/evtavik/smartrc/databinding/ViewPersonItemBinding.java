/*
 * Declares the five view references of the view_person_item layout and the static inflate and bind
 * helpers that produce a binding for it. The default-component overloads forward to the component
 * overloads, which pass the layout id to inflateInternal or to the library bind.
 * ViewPersonItemBindingImpl and ViewPersonItemBindingSw600dpImpl both fill the fields through the
 * protected constructor from the same slot order, and the fields are fixed once construction ends.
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

public abstract class ViewPersonItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View body;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.TextView tvCharacterName;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvRole;

  /**
   * Argument order must match the subclasses' casts: body comes from slot 1, ivImage from 2,
   * tvCharacterName from 3, tvName from 4 and tvRole from 5.
   */
  protected ViewPersonItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View body
      , android.widget.ImageView ivImage
      , android.widget.TextView tvCharacterName
      , android.widget.TextView tvName
      , android.widget.TextView tvRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.ivImage = ivImage;
    this.tvCharacterName = tvCharacterName;
    this.tvName = tvName;
    this.tvRole = tvRole;
  }

  @NonNull
  public static ViewPersonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ViewPersonItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_person_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewPersonItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_person_item, null, false, component);
  }

  public static ViewPersonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPersonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from view_person_item; the cast expects the binding found for
    // that id to be this type.
    return (ViewPersonItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_person_item);
  }
}
