/*
 * Abstract binding for the fragment_zem_webview layout. It exposes the appBar, imgLoading,
 * searchHeader and wv views as final fields assigned once in the constructor. The bound
 * ZemWebViewFragment lives in the protected mWebViewModel field; a subclass stores it through
 * setWebViewModel, and getWebViewModel returns it. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, either into a given parent or detached, and bind wraps a view
 * already inflated from it. The overloads without a component use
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

public abstract class ZemWebViewBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View appBar;

  @NonNull
  public final android.view.View imgLoading;

  @NonNull
  public final com.evtavik.smartrc.zemkids.search.web.ZemSearchHeaderView searchHeader;

  @NonNull
  public final com.evtavik.smartrc.zemkids.webview.ZemWebView wv;

  @Bindable
  protected com.evtavik.smartrc.zemkids.webview.ZemWebViewFragment mWebViewModel;

  /**
   * The four views arrive in this order from the subclass constructor; ZemWebPageBinding takes
   * them from mapBindings slots 1 to 4.
   */
  protected ZemWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View appBar
      , android.view.View imgLoading
      , com.evtavik.smartrc.zemkids.search.web.ZemSearchHeaderView searchHeader
      , com.evtavik.smartrc.zemkids.webview.ZemWebView wv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imgLoading = imgLoading;
    this.searchHeader = searchHeader;
    this.wv = wv;
  }

  public abstract void setWebViewModel(@Nullable com.evtavik.smartrc.zemkids.webview.ZemWebViewFragment webViewModel);

  @Nullable
  public com.evtavik.smartrc.zemkids.webview.ZemWebViewFragment getWebViewModel() {
    // In ZemWebPageBinding this is whatever setWebViewModel last stored, and it is null before the
    // first call.
    return mWebViewModel;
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
    // Inflated with no parent and attachToRoot false, so the caller must add the returned root to
    // a hierarchy itself.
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
