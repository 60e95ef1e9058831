/*
 * Abstract binding for the fragment_zk_home layout that exposes one view, recyclerView, typed as
 * plain View. Its static inflate and bind methods get the binding for that layout id through
 * ViewDataBinding and DataBindingUtil and cast it to this type. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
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

public abstract class RecyclerBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View recyclerView;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is typed as View, so callers must cast it before using any RecyclerView method.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated tree to root only when attachToRoot is true. root may be null.
    return ViewDataBinding.<RecyclerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zk_home, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<RecyclerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zk_home, null, false, component);
  }

  public static RecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over an existing view tree instead of inflating one. view should be the
    // root of a fragment_zk_home hierarchy.
    return (RecyclerBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_zk_home);
  }
}
