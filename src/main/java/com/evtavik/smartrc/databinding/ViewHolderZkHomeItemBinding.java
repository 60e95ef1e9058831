/*
 * Declares the view fields of a layout with a ConstraintLayout, an ImageView, a LinearLayout, a
 * RelativeLayout and a TextView, together with the static factories that build a concrete binding
 * for it. Each non-deprecated inflate or bind overload adds DataBindingUtil's default component
 * and forwards to a deprecated overload. The deprecated overloads pass this layout id to
 * inflateInternal or to the base bind. The protected constructor stores each view once, in the
 * order that concrete bindings pass them from their mapped array.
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

public abstract class ViewHolderZkHomeItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.LinearLayout llFrame;

  @NonNull
  public final android.widget.RelativeLayout rlLayout;

  @NonNull
  public final android.widget.TextView tvMenuName;

  /**
   * Views must arrive in parameter order; _localFieldCount sizes the base class's observed-field
   * table, and the concrete binding shown passes 0.
   */
  protected ViewHolderZkHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout clRoot
      , android.widget.ImageView ivImage
      , android.widget.LinearLayout llFrame
      , android.widget.RelativeLayout rlLayout
      , android.widget.TextView tvMenuName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivImage = ivImage;
    this.llFrame = llFrame;
    this.rlLayout = rlLayout;
    this.tvMenuName = tvMenuName;
  }

  @NonNull
  public static ViewHolderZkHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is added to root.
    return ViewDataBinding.<ViewHolderZkHomeItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_home_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderZkHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root without container layout
    // parameters.
    return ViewDataBinding.<ViewHolderZkHomeItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_home_item, null, false, component);
  }

  public static ViewHolderZkHomeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderZkHomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout, because the layout id selects which binding is
    // created.
    return (ViewHolderZkHomeItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_zk_home_item);
  }
}
