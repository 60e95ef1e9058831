/*
 * Abstract binding for the fragment_authority_popup layout. It holds thirteen views, all typed as
 * plain View, as public final fields set once by the constructor. It declares no bindable variable
 * or setter, so a subclass adds only the slot mapping and flag handling. The static inflate
 * overloads create the layout through ViewDataBinding.inflateInternal, either under a given parent
 * or detached. The bind overloads wrap a view already inflated from that layout. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class PermissionGuideBindingBase extends ViewDataBinding {
  /**
   * Every field here is declared as View, so methods of a more specific widget type need a cast at
   * the call site.
   */
  @NonNull
  public final android.view.View btnStart;

  @NonNull
  public final android.view.View location;

  @NonNull
  public final android.view.View mic;

  @NonNull
  public final android.view.View nearbyDevice;

  @NonNull
  public final android.view.View phone;

  @NonNull
  public final android.view.View storage;

  @NonNull
  public final android.view.View tvMainDesc;

  @NonNull
  public final android.view.View tvMainTitle;

  @NonNull
  public final android.view.View vDivider1;

  @NonNull
  public final android.view.View vDivider2;

  @NonNull
  public final android.view.View vDivider3;

  @NonNull
  public final android.view.View vDivider4;

  @NonNull
  public final android.view.View vDivider5;

  /**
   * Callers pass the views in this parameter order. Because all share the type View, swapping two
   * arguments still compiles but stores the views in the wrong fields.
   */
  protected PermissionGuideBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View btnStart
      , android.view.View location
      , android.view.View mic
      , android.view.View nearbyDevice
      , android.view.View phone
      , android.view.View storage
      , android.view.View tvMainDesc
      , android.view.View tvMainTitle
      , android.view.View vDivider1
      , android.view.View vDivider2
      , android.view.View vDivider3
      , android.view.View vDivider4
      , android.view.View vDivider5) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.location = location;
    this.mic = mic;
    this.nearbyDevice = nearbyDevice;
    this.phone = phone;
    this.storage = storage;
    this.tvMainDesc = tvMainDesc;
    this.tvMainTitle = tvMainTitle;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vDivider4 = vDivider4;
    this.vDivider5 = vDivider5;
  }

  @NonNull
  public static PermissionGuideBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionGuideBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The given parent supplies layout parameters and, when attachToRoot is true, receives the
    // inflated root.
    return ViewDataBinding.<PermissionGuideBindingBase>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_authority_popup, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionGuideBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionGuideBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the root has no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<PermissionGuideBindingBase>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_authority_popup, null, false, component);
  }

  public static PermissionGuideBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionGuideBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_authority_popup.
    return (PermissionGuideBindingBase)bind(component, view, com.evtavik.smartrc.R.layout.fragment_authority_popup);
  }
}
