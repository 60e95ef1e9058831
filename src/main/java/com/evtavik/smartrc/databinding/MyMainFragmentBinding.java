/*
 * Declares the binding type for the fragment_zem_my_main layout: one final field per view, set
 * once by the constructor, plus a bindable ZemMyMainFragment reference. The static inflate and
 * bind helpers pass the layout resource id to ViewDataBinding, which inflates or wraps the view
 * tree and returns its binding. The shorter overloads only add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms. setZemMyMain is
 * abstract, so a subclass decides how the holder is stored and bound, while getZemMyMain only
 * reads it back.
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

public abstract class MyMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View btnBtvConnect;

  @NonNull
  public final android.view.View btvConnectLayout;

  @NonNull
  public final android.view.View imgProfile;

  @NonNull
  public final android.view.View ivConnectGuide;

  @NonNull
  public final android.view.View layoutMyContainer;

  @NonNull
  public final android.view.View layoutMyMain;

  @NonNull
  public final android.view.View layoutProfileName;

  @NonNull
  public final android.view.View layoutProfileRegister;

  @NonNull
  public final android.view.View myMainFragment;

  @NonNull
  public final android.view.View myMainTab;

  /**
   * Unlike its siblings, this field is a nested binding for an included header layout rather than
   * a plain View, so its own views are reached through it.
   */
  @NonNull
  public final com.evtavik.smartrc.databinding.MyHeaderBinding myMainTitle;

  @NonNull
  public final android.view.View splitView;

  @NonNull
  public final android.view.View tvAge;

  @NonNull
  public final android.view.View tvGuide1;

  @NonNull
  public final android.view.View tvGuide2;

  @NonNull
  public final android.view.View tvGuide3;

  @NonNull
  public final android.view.View tvName;

  @NonNull
  public final android.view.View tvNoProfile;

  @NonNull
  public final android.view.View tvProfileRegister;

  @Bindable
  protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment myMainHolder;

  protected MyMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View btnBtvConnect
      , android.view.View btvConnectLayout
      , android.view.View imgProfile
      , android.view.View ivConnectGuide
      , android.view.View layoutMyContainer
      , android.view.View layoutMyMain
      , android.view.View layoutProfileName
      , android.view.View layoutProfileRegister
      , android.view.View myMainFragment
      , android.view.View myMainTab
      , com.evtavik.smartrc.databinding.MyHeaderBinding myMainTitle
      , android.view.View splitView
      , android.view.View tvAge
      , android.view.View tvGuide1
      , android.view.View tvGuide2
      , android.view.View tvGuide3
      , android.view.View tvName
      , android.view.View tvNoProfile
      , android.view.View tvProfileRegister) {
    // Must run first so the base class has the root view and the count of observable fields before
    // the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBtvConnect = btnBtvConnect;
    this.btvConnectLayout = btvConnectLayout;
    this.imgProfile = imgProfile;
    this.ivConnectGuide = ivConnectGuide;
    this.layoutMyContainer = layoutMyContainer;
    this.layoutMyMain = layoutMyMain;
    this.layoutProfileName = layoutProfileName;
    this.layoutProfileRegister = layoutProfileRegister;
    this.myMainFragment = myMainFragment;
    this.myMainTab = myMainTab;
    this.myMainTitle = myMainTitle;
    this.splitView = splitView;
    this.tvAge = tvAge;
    this.tvGuide1 = tvGuide1;
    this.tvGuide2 = tvGuide2;
    this.tvGuide3 = tvGuide3;
    this.tvName = tvName;
    this.tvNoProfile = tvNoProfile;
    this.tvProfileRegister = tvProfileRegister;
  }

  /**
   * Abstract so the concrete binding decides whether setting the holder marks bindings dirty and
   * requests a rebind.
   */
  public abstract void setZemMyMain(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment zemMyMain);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.ZemMyMainFragment getZemMyMain() {
    // Null until a subclass stores a holder.
    return myMainHolder;
  }

  @NonNull
  public static MyMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With root non-null and attachToRoot false, root only supplies layout parameters and the
    // returned tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to fragment_zem_my_main; inflating any other layout through
    // this path would not yield this type.
    return ViewDataBinding.<MyMainFragmentBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_my_main, root, attachToRoot, component);
  }

  @NonNull
  public static MyMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated tree has no layout parameters from a container and is
    // never attached.
    return ViewDataBinding.<MyMainFragmentBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_my_main, null, false, component);
  }

  public static MyMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of fragment_zem_my_main; the layout id passed
    // here is what selects the binding class.
    return (MyMainFragmentBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_zem_my_main);
  }
}
