package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ZemWebViewBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View appBar;

  @NonNull
  public final android.view.View imgLoading;

  @NonNull
  public final android.view.View searchHeader;

  @NonNull
  public final android.webkit.WebView webViewModel;

  @NonNull
  public final com.evtavik.smartrc.zemkids.webview.ZemWebView wv;

  protected ZemWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View appBar
      , android.view.View imgLoading
      , android.view.View searchHeader
      , android.webkit.WebView webViewModel
      , com.evtavik.smartrc.zemkids.webview.ZemWebView wv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imgLoading = imgLoading;
    this.searchHeader = searchHeader;
    this.webViewModel = webViewModel;
    this.wv = wv;
  }

  @NonNull
  public static ZemWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZemWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZemWebViewBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ZemWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZemWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ZemWebViewBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_webview, null, false, component);
  }

  public static ZemWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZemWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ZemWebViewBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_zem_webview);
  }
}
