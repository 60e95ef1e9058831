/*
 * Abstract binding for a layout with a content image view and a relative-layout button area, plus
 * static factories that create it. Each inflate or bind overload without a component argument
 * fills in DataBindingUtil's default component and forwards to its deprecated twin. That twin
 * passes R.layout.fragment_beginners_1 to the base class's inflateInternal or bind, so every path
 * resolves the same layout.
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

public abstract class ImageButtonAreaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivContent;

  @NonNull
  public final android.widget.RelativeLayout rlBtnArea;

  protected ImageButtonAreaBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivContent
      , android.widget.RelativeLayout rlBtnArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.rlBtnArea = rlBtnArea;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; root may be null.
   */
  @NonNull
  public static ImageButtonAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageButtonAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageButtonAreaBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_beginners_1, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the root element's layout params from a parent
   * are not applied.
   */
  @NonNull
  public static ImageButtonAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageButtonAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ImageButtonAreaBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_beginners_1, null, false, component);
  }

  public static ImageButtonAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires that the binding the base class creates for this layout id be an
   * ImageButtonAreaBinding, and the view must come from that layout.
   */
  @Deprecated
  public static ImageButtonAreaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImageButtonAreaBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_beginners_1);
  }
}
