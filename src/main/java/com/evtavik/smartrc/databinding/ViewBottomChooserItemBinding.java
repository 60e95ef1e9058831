/*
 * Abstract handle for view_bottom_chooser_item exposing two final views, body and text, which a
 * concrete subclass locates and passes up. Static inflate overloads build a binding from the
 * layout and bind overloads wrap an already inflated view; the versions without a component
 * argument forward with DataBindingUtil.getDefaultComponent().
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

public abstract class ViewBottomChooserItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View body;

  @NonNull
  public final android.widget.TextView text;

  /**
   * ViewBottomChooserItemTabletBinding supplies body from slot 1 and text from slot 2 of its
   * mapped views.
   */
  protected ViewBottomChooserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View body
      , android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.text = text;
  }

  @NonNull
  public static ViewBottomChooserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBottomChooserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the library, which inflates the layout and builds the binding object for it.
    return ViewDataBinding.<ViewBottomChooserItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_bottom_chooser_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBottomChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBottomChooserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach, so the item stays detached until a caller adds it.
    return ViewDataBinding.<ViewBottomChooserItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_bottom_chooser_item, null, false, component);
  }

  public static ViewBottomChooserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBottomChooserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's generic binding to this type.
    return (ViewBottomChooserItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_bottom_chooser_item);
  }
}
