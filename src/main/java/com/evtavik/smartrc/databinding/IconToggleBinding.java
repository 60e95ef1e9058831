/*
 * Abstract binding for the view_gnb_icon_wrapper layout that exposes two ScalableImageView fields,
 * offIcon and onIcon. A concrete subclass finds both views and passes them to the protected
 * constructor. The static inflate and bind overloads all use that layout id, with the shorter ones
 * supplying DataBindingUtil's default component.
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

public abstract class IconToggleBinding extends ViewDataBinding {
  /**
   * Both icon fields are non-null and final, set once in the constructor and never replaced.
   */
  @NonNull
  public final com.evtavik.smartrc.util.imageloader.ScalableImageView offIcon;

  @NonNull
  public final com.evtavik.smartrc.util.imageloader.ScalableImageView onIcon;

  protected IconToggleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.util.imageloader.ScalableImageView offIcon
      , com.evtavik.smartrc.util.imageloader.ScalableImageView onIcon) {
    // ViewDataBinding must be set up first, which is why the icons are stored after the super
    // call.
    super(_bindingComponent, _root, _localFieldCount);
    this.offIcon = offIcon;
    this.onIcon = onIcon;
  }

  @NonNull
  public static IconToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater: root supplies layout parameters, and
    // attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconToggleBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_gnb_icon_wrapper, root, attachToRoot, component);
  }

  @NonNull
  public static IconToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root; the caller must add it to a parent before it is shown.
    return ViewDataBinding.<IconToggleBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_gnb_icon_wrapper, null, false, component);
  }

  public static IconToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconToggleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of view_gnb_icon_wrapper for the cast to this type to hold.
    return (IconToggleBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_gnb_icon_wrapper);
  }
}
