/*
 * Abstract binding for the view_auto_pairing_stb_list_tablet_item layout, holding five
 * Tablet-prefixed views from that layout as public final fields and no variables. The protected
 * constructor receives the views from a subclass, which finds them in the inflated tree, and
 * stores them unchanged. Callers get an instance through inflate, which inflates the layout by id,
 * or through bind, which wraps an existing view of that layout. Each overload without a component
 * argument uses DataBindingUtil.getDefaultComponent().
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

public abstract class StbItemBinding extends ViewDataBinding {
  /**
   * These fields use the com.evtavik.smartrc.ui Tablet types, so a subclass must cast its mapped
   * views to exactly these classes.
   */
  @NonNull
  public final com.evtavik.smartrc.ui.TabletImageView btnConfirm;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletLinearLayout llItemContainer;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletTextView tvStbMac;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletTextView tvStbNickname;

  @NonNull
  public final com.evtavik.smartrc.ui.TabletView vSelectedBg;

  /**
   * Parameter order is btnConfirm, llItemContainer, tvStbMac, tvStbNickname, vSelectedBg, and a
   * subclass passing its views must follow it.
   */
  protected StbItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.ui.TabletImageView btnConfirm
      , com.evtavik.smartrc.ui.TabletLinearLayout llItemContainer
      , com.evtavik.smartrc.ui.TabletTextView tvStbMac
      , com.evtavik.smartrc.ui.TabletTextView tvStbNickname
      , com.evtavik.smartrc.ui.TabletView vSelectedBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.llItemContainer = llItemContainer;
    this.tvStbMac = tvStbMac;
    this.tvStbNickname = tvStbNickname;
    this.vSelectedBg = vSelectedBg;
  }

  @NonNull
  public static StbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true and a non-null root,
    // the item is added to it.
    return ViewDataBinding.<StbItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_auto_pairing_stb_list_tablet_item, root, attachToRoot, component);
  }

  @NonNull
  public static StbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root, since no parent is given and attachToRoot is false.
    return ViewDataBinding.<StbItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_auto_pairing_stb_list_tablet_item, null, false, component);
  }

  public static StbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StbItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (StbItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_auto_pairing_stb_list_tablet_item);
  }
}
