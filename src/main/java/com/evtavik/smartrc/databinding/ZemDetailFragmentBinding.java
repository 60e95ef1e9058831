/*
 * Declares the view references and the bindable view model for the fragment_new_zk_detail layout:
 * an app bar, a content container, a detail header view, a top image and a tab header view.
 * Subclasses pass the views through the protected constructor and implement setViewModel, which
 * writes the protected viewModel field that getViewModel returns. All static inflate and bind
 * overloads target fragment_new_zk_detail. The overloads without a component argument fall back to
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

public abstract class ZemDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final android.widget.FrameLayout contentContainer;

  @NonNull
  public final com.evtavik.smartrc.zemkids.detail.ZemDetailHeaderView includeHeader;

  @NonNull
  public final android.widget.ImageView imageTop;

  @NonNull
  public final com.evtavik.smartrc.zemkids.detail.ZemDetailTabHeaderView includeTabHeader;

  @Bindable
  protected com.evtavik.smartrc.zemkids.detail.ZemDetailFragment viewModel;

  /**
   * All five views are stored unchanged in final fields. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ZemDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.appbar.AppBarLayout appBar
      , android.widget.FrameLayout contentContainer
      , com.evtavik.smartrc.zemkids.detail.ZemDetailHeaderView includeHeader
      , android.widget.ImageView imageTop
      , com.evtavik.smartrc.zemkids.detail.ZemDetailTabHeaderView includeTabHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.includeHeader = includeHeader;
    this.imageTop = imageTop;
    this.includeTabHeader = includeTabHeader;
  }

  /**
   * Implementations assign viewModel. getViewModel then returns whatever was last passed,
   * including null.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.zemkids.detail.ZemDetailFragment viewModel);

  @Nullable
  public com.evtavik.smartrc.zemkids.detail.ZemDetailFragment getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ZemDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default component here so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZemDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only provides
    // layout parameters.
    return ViewDataBinding.<ZemDetailFragmentBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_new_zk_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ZemDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZemDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container.
    return ViewDataBinding.<ZemDetailFragmentBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_new_zk_detail, null, false, component);
  }

  public static ZemDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZemDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding DataBindingUtil produces for this view and fragment_new_zk_detail.
    return (ZemDetailFragmentBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_new_zk_detail);
  }
}
