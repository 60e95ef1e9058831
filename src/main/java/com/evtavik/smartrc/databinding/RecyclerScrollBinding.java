/*
 * Abstract binding for the fragment_zk_detail_category layout that holds a RecyclerView and a
 * NestedScrollView. Its static inflate and bind methods get the binding for that layout id through
 * ViewDataBinding.inflateInternal and DataBindingUtil and cast it to this type. The overloads that
 * take no component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, so both
 * forms share one path.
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

public abstract class RecyclerScrollBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  protected RecyclerScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , androidx.core.widget.NestedScrollView scrollView) {
    // super registers the root and the local field count first. The two final fields are then
    // fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @NonNull
  public static RecyclerScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_zk_detail_category and attaches it to root only if attachToRoot is true.
    // With a null root no parent layout params apply.
    return ViewDataBinding.<RecyclerScrollBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zk_detail_category, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<RecyclerScrollBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zk_detail_category, null, false, component);
  }

  public static RecyclerScrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerScrollBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an already inflated tree. view should be the root of a fragment_zk_detail_category
    // hierarchy for its views to resolve.
    return (RecyclerScrollBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_zk_detail_category);
  }
}
