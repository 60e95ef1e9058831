/*
 * Typed data-binding entry point for the activity_authority_popup layout, which exposes no views
 * and no variables. Each non-deprecated inflate or bind supplies the default binding component and
 * forwards to its deprecated twin. That twin hands the layout id to ViewDataBinding's
 * inflateInternal or bind, so the result comes from the app's generated mapper.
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

public abstract class ActivityAuthorityPopupBinding extends ViewDataBinding {
  protected ActivityAuthorityPopupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAuthorityPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component installed with DataBindingUtil; it is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorityPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityAuthorityPopupBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_authority_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthorityPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorityPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and false, the view comes back unattached and no parent layout params are
    // applied.
    return ViewDataBinding.<ActivityAuthorityPopupBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_authority_popup, null, false, component);
  }

  public static ActivityAuthorityPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthorityPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up for the view by this layout id, and the general result is cast to
    // this type.
    return (ActivityAuthorityPopupBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_authority_popup);
  }
}
