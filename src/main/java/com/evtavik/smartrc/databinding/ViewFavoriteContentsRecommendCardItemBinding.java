/*
 * Inflates or binds the view_favorite_contents_recommend_card_item layout and returns it typed as
 * this binding. Each entry point without a component argument reads DataBindingUtil's default
 * component at call time. It then forwards to a deprecated overload that does the work through
 * ViewDataBinding. The class declares no view fields and no variables, so callers get only the
 * root view and the base ViewDataBinding API.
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

public abstract class ViewFavoriteContentsRecommendCardItemBinding extends ViewDataBinding {
  /**
   * Instances come from the static factories or from a subclass; the binding component, root view
   * and local field count go unchanged to ViewDataBinding.
   */
  protected ViewFavoriteContentsRecommendCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewFavoriteContentsRecommendCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFavoriteContentsRecommendCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFavoriteContentsRecommendCardItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_favorite_contents_recommend_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFavoriteContentsRecommendCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFavoriteContentsRecommendCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached and without layout
    // params derived from a parent.
    return ViewDataBinding.<ViewFavoriteContentsRecommendCardItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_favorite_contents_recommend_card_item, null, false, component);
  }

  public static ViewFavoriteContentsRecommendCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFavoriteContentsRecommendCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFavoriteContentsRecommendCardItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_favorite_contents_recommend_card_item);
  }
}
