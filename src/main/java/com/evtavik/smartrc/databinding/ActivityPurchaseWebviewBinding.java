package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPurchaseWebviewBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView wvPurchase;

  protected ActivityPurchaseWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.webkit.WebView wvPurchase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvPurchase = wvPurchase;
  }

  @NonNull
  public static ActivityPurchaseWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchaseWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseWebviewBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_purchase_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPurchaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchaseWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseWebviewBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_purchase_webview, null, false, component);
  }

  public static ActivityPurchaseWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPurchaseWebviewBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_purchase_webview);
  }
}
