/*
 * Declares the views and the bindable AdultAuthFailActivity shared by the concrete
 * authentication-failure bindings, plus static factories that inflate or bind the
 * activity_adult_auth_fail layout. Subclasses receive the views already cast in their constructors
 * and must implement setActivity, while getActivity simply returns the stored field. Every inflate
 * and bind overload ends in the data binding library, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class AdultAuthFailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView okButton;

  @NonNull
  public final android.widget.ImageButton closeIcon;

  @NonNull
  public final android.widget.ImageView rootLayout;

  @NonNull
  public final android.widget.RelativeLayout view0;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTopTitle;

  /**
   * Written by the subclass setActivity implementations and read back by getActivity; null until
   * set.
   */
  @Bindable
  protected com.evtavik.smartrc.auth.activity.AdultAuthFailActivity activity;

  protected AdultAuthFailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView okButton
      , android.widget.ImageButton closeIcon
      , android.widget.ImageView rootLayout
      , android.widget.RelativeLayout view0
      , android.widget.TextView tvTitle
      , android.widget.TextView tvTopTitle) {
    // Passes the local field count through so the base class can size its observed-field tracking;
    // the subclasses shown here pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
    this.closeIcon = closeIcon;
    this.rootLayout = rootLayout;
    this.view0 = view0;
    this.tvTitle = tvTitle;
    this.tvTopTitle = tvTopTitle;
  }

  public abstract void setActivity(@Nullable com.evtavik.smartrc.auth.activity.AdultAuthFailActivity activity);

  @Nullable
  public com.evtavik.smartrc.auth.activity.AdultAuthFailActivity getActivity() {
    return activity;
  }

  @NonNull
  public static AdultAuthFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdultAuthFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the concrete binding it associates with this
    // layout id; attachToRoot controls whether the inflated view is added to root.
    return ViewDataBinding.<AdultAuthFailBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_adult_auth_fail, root, attachToRoot, component);
  }

  @NonNull
  public static AdultAuthFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdultAuthFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching the view.
    return ViewDataBinding.<AdultAuthFailBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_adult_auth_fail, null, false, component);
  }

  public static AdultAuthFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdultAuthFailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast relies on the layout id resolving
    // to a subclass of this type.
    return (AdultAuthFailBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_adult_auth_fail);
  }
}
