/*
 * Declares the view fields and inflate and bind factories for the fragment_profile_confirm layout.
 * It holds a CustomProfileView, a ScrollView and several plain views: a bottom button area, a root
 * layout, a next view, a subtitle and a title. The factories that take no component use
 * DataBindingUtil's default component and forward to the overloads that take one. ViewDataBinding
 * creates the concrete subclass.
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
 * Every public field is final and set once in the constructor, so the references do not change
 * after binding.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.evtavik.smartrc.ui.CustomProfileView customProfile;

  @NonNull
  public final android.view.View llBtnBottom;

  @NonNull
  public final android.view.View rootLayout;

  @NonNull
  public final android.widget.ScrollView svRoot;

  @NonNull
  public final android.view.View tvNext;

  @NonNull
  public final android.view.View tvSubTitle;

  @NonNull
  public final android.view.View tvTitle;

  /**
   * The subclass passes already-cast views in this parameter order. Swapping two of them would
   * assign views to the wrong fields.
   */
  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.ui.CustomProfileView customProfile
      , android.view.View llBtnBottom
      , android.view.View rootLayout
      , android.widget.ScrollView svRoot
      , android.view.View tvNext
      , android.view.View tvSubTitle
      , android.view.View tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customProfile = customProfile;
    this.llBtnBottom = llBtnBottom;
    this.rootLayout = rootLayout;
    this.svRoot = svRoot;
    this.tvNext = tvNext;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ProfileBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that have none can inflate directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_profile_confirm and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ProfileBaseBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_profile_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so layout params from a parent are not applied and the caller
    // attaches the root.
    return ViewDataBinding.<ProfileBaseBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_profile_confirm, null, false, component);
  }

  public static ProfileBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which subclass to build. The cast holds only if view
    // came from fragment_profile_confirm.
    return (ProfileBaseBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_profile_confirm);
  }
}
