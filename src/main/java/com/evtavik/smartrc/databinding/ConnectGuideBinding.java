/*
 * Binds the activity_zem_intro layout, exposing its nine views as final fields and offering static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). Each twin hands the layout id to ViewDataBinding, which
 * picks the binding that matches that layout. The constructor is protected, so instances come only
 * through these factories or a subclass.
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

public abstract class ConnectGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View btnBtvConnect;

  @NonNull
  public final android.view.View clLayout;

  @NonNull
  public final android.view.View ivConnectGuide;

  @NonNull
  public final android.view.View ivZemIntro;

  @NonNull
  public final android.view.View llBtvConnectLayout;

  @NonNull
  public final android.view.View tvGuide1;

  @NonNull
  public final android.view.View tvGuide2;

  @NonNull
  public final android.view.View tvGuide3;

  @NonNull
  public final android.view.View tvInfo;

  /**
   * Each view is stored once in a final field, after the superclass has recorded the binding
   * component, the root and how many observable fields the binding watches.
   */
  protected ConnectGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View btnBtvConnect
      , android.view.View clLayout
      , android.view.View ivConnectGuide
      , android.view.View ivZemIntro
      , android.view.View llBtvConnectLayout
      , android.view.View tvGuide1
      , android.view.View tvGuide2
      , android.view.View tvGuide3
      , android.view.View tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBtvConnect = btnBtvConnect;
    this.clLayout = clLayout;
    this.ivConnectGuide = ivConnectGuide;
    this.ivZemIntro = ivZemIntro;
    this.llBtvConnectLayout = llBtvConnectLayout;
    this.tvGuide1 = tvGuide1;
    this.tvGuide2 = tvGuide2;
    this.tvGuide3 = tvGuide3;
    this.tvInfo = tvInfo;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only lends layout
   * parameters to the tree's top view.
   */
  @NonNull
  public static ConnectGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConnectGuideBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_zem_intro, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the top view gets no container layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ConnectGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ConnectGuideBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_zem_intro, null, false, component);
  }

  /**
   * For views that already exist, such as after setContentView; the view must be the root of an
   * activity_zem_intro layout for the lookup by layout id to work.
   */
  public static ConnectGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type for
    // whatever layout id it is given.
    return (ConnectGuideBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_zem_intro);
  }
}
