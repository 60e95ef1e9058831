/*
 * Abstract binding for fragment_zk_main_category that exposes one RecyclerView, which a concrete
 * subclass passes in through the protected constructor. Every static inflate and bind method
 * targets that layout id. The shorter overloads forward to the versions that take a component and
 * supply DataBindingUtil's default.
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

public abstract class FragmentZkMainCategoryBinding extends ViewDataBinding {
  /**
   * Declared non-null, so callers can use the list directly after inflate or bind without a null
   * check.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FragmentZkMainCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView recyclerView) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
    // view field is assigned only after that setup.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentZkMainCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that uses the default component; its root and attach behaviour follow
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZkMainCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentZkMainCategoryBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zk_main_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentZkMainCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZkMainCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, the returned root has not been added to any ViewGroup.
    return ViewDataBinding.<FragmentZkMainCategoryBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zk_main_category, null, false, component);
  }

  public static FragmentZkMainCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZkMainCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must come from fragment_zk_main_category, or the cast to this type will
    // not hold.
    return (FragmentZkMainCategoryBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_zk_main_category);
  }
}
