/*
 * Declares five view references for the view_quick_menu layout and the static helpers that inflate
 * it or attach to an existing view. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the component versions, which give the
 * layout id to inflateInternal or to the library bind. The fields are set once in the protected
 * constructor from whatever views a subclass passes, and never change after.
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

public abstract class ViewQuickMenuBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View chargeMenu;

  @NonNull
  public final android.view.View clipMenu;

  @NonNull
  public final android.view.View comingSoonMenu;

  @NonNull
  public final android.view.View eventMenu;

  @NonNull
  public final android.view.View joinShopMenu;

  /**
   * All five parameters share the type View, so a subclass passing them out of order would compile
   * and mix up the menu fields.
   */
  protected ViewQuickMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View chargeMenu
      , android.view.View clipMenu
      , android.view.View comingSoonMenu
      , android.view.View eventMenu
      , android.view.View joinShopMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeMenu = chargeMenu;
    this.clipMenu = clipMenu;
    this.comingSoonMenu = comingSoonMenu;
    this.eventMenu = eventMenu;
    this.joinShopMenu = joinShopMenu;
  }

  @NonNull
  public static ViewQuickMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQuickMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the view is not added to it.
    return ViewDataBinding.<ViewQuickMenuBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_quick_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ViewQuickMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQuickMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewQuickMenuBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_quick_menu, null, false, component);
  }

  public static ViewQuickMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewQuickMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the library's binding for view_quick_menu to extend this type.
    return (ViewQuickMenuBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_quick_menu);
  }
}
