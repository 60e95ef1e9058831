/*
 * Gives typed access to an image view and a relative layout in the fragment_beginners_2 layout.
 * Instances are built either by inflating that layout or by binding a view that was already
 * inflated. Each non-deprecated entry point fills in DataBindingUtil's default component and
 * forwards to the deprecated overload that takes one.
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

public abstract class ImageWithButtonAreaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView buttonArea;

  @NonNull
  public final android.widget.RelativeLayout view0;

  protected ImageWithButtonAreaBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView buttonArea
      , android.widget.RelativeLayout view0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonArea = buttonArea;
    this.view0 = view0;
  }

  @NonNull
  public static ImageWithButtonAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view comes
    // back unattached. With true, the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageWithButtonAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageWithButtonAreaBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_beginners_2, root, attachToRoot, component);
  }

  @NonNull
  public static ImageWithButtonAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageWithButtonAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout's root view is created without layout parameters from a
    // container.
    return ViewDataBinding.<ImageWithButtonAreaBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_beginners_2, null, false, component);
  }

  public static ImageWithButtonAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageWithButtonAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated fragment_beginners_2 layout.
    return (ImageWithButtonAreaBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_beginners_2);
  }
}
