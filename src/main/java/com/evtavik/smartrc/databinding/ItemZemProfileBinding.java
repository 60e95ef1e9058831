/*
 * Exposes nine views of the item_zem_profile layout as fields declared with the plain View type,
 * so callers must cast them before using widget-specific methods. The constructor receives each
 * view already found in the inflated tree and stores it once. Inflation and binding both go
 * through the item_zem_profile layout id, with DataBindingUtil.getDefaultComponent() filling in
 * the component when none is given.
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

public abstract class ItemZemProfileBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View ivBadge;

  @NonNull
  public final android.view.View ivModify;

  @NonNull
  public final android.view.View ivProfile;

  @NonNull
  public final android.view.View profileBg;

  @NonNull
  public final android.view.View splitView;

  @NonNull
  public final android.view.View tvAge;

  @NonNull
  public final android.view.View tvGender;

  @NonNull
  public final android.view.View tvName;

  @NonNull
  public final android.view.View viewCharacterBg;

  /**
   * Parameter order must match the order in which the caller hands over the located views; because
   * every parameter has the type View, swapping two arguments would still compile and put the
   * wrong view in a field.
   */
  protected ItemZemProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View ivBadge
      , android.view.View ivModify
      , android.view.View ivProfile
      , android.view.View profileBg
      , android.view.View splitView
      , android.view.View tvAge
      , android.view.View tvGender
      , android.view.View tvName
      , android.view.View viewCharacterBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBadge = ivBadge;
    this.ivModify = ivModify;
    this.ivProfile = ivProfile;
    this.profileBg = profileBg;
    this.splitView = splitView;
    this.tvAge = tvAge;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.viewCharacterBg = viewCharacterBg;
  }

  @NonNull
  public static ItemZemProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZemProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both attached and detached inflation converge on inflateInternal with the item_zem_profile
    // layout id, here or in the overload below.
    return ViewDataBinding.<ItemZemProfileBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ItemZemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZemProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the root comes back detached and without layout parameters
    // derived from a parent.
    return ViewDataBinding.<ItemZemProfileBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_profile, null, false, component);
  }

  public static ItemZemProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZemProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemZemProfileBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_zem_profile);
  }
}
