/*
 * Abstract binding for the intro_activity_main layout that exposes a single ImageView, ivSplash,
 * and no variables. A subclass supplies the image view to the constructor. Callers obtain
 * instances through the inflate and bind overloads: the shorter forms fill in
 * DataBindingUtil.getDefaultComponent(), and the component-taking forms pass the
 * intro_activity_main layout id to ViewDataBinding.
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

public abstract class SplashBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSplash;

  protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivSplash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSplash = ivSplash;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root;
    // otherwise root only lends layout parameters.
    return ViewDataBinding.<SplashBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.intro_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SplashBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.intro_activity_main, null, false, component);
  }

  public static SplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from intro_activity_main.
    return (SplashBinding)bind(component, view, com.evtavik.smartrc.R.layout.intro_activity_main);
  }
}
