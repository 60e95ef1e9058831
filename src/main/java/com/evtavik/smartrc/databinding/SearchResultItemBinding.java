/*
 * Holds typed references to the six views of the view_holder_search_tv layout and offers static
 * factories that inflate that layout or bind a view already inflated from it. Each overload
 * without a component argument takes DataBindingUtil's default component. It then forwards to the
 * deprecated overload that takes a component, which calls ViewDataBinding with the fixed layout
 * id. The object returned is built by the data binding library for that layout, and its
 * constructor fills these final fields once.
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

public abstract class SearchResultItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView channelName;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView runningTime;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView tvRoot;

  @NonNull
  public final android.widget.TextView tvViewRoot;

  protected SearchResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView channelName
      , android.view.View divider
      , android.widget.TextView runningTime
      , android.widget.TextView title
      , android.widget.TextView tvRoot
      , android.widget.TextView tvViewRoot) {
    // _localFieldCount is handed straight to ViewDataBinding, which sizes its per-field observer
    // storage from it. Each view argument is then stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.channelName = channelName;
    this.divider = divider;
    this.runningTime = runningTime;
    this.title = title;
    this.tvRoot = tvRoot;
    this.tvViewRoot = tvViewRoot;
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root. With a
    // null root, nothing is attached.
    return ViewDataBinding.<SearchResultItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_search_tv, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<SearchResultItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_search_tv, null, false, component);
  }

  public static SearchResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_holder_search_tv, since the layout id passed here selects which
    // binding is built for it.
    return (SearchResultItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_search_tv);
  }
}
