/*
 * Declares the typed view fields and static factories for the dialog_zem_list layout, with a
 * button and a RecyclerView held as final public fields. Each factory either fills in
 * DataBindingUtil's default component and delegates, or hands this layout resource to
 * ViewDataBinding.inflateInternal or bind. Every path therefore creates a binding for the same
 * layout.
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

public abstract class ButtonRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btRight;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * A concrete subclass finds the two views and passes them in; this constructor only stores them
   * after the base class has taken the root and the local field count.
   */
  protected ButtonRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btRight
      , androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRight = btRight;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ButtonRecyclerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_zem_list, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is detached and the caller must add it to a
    // container.
    return ViewDataBinding.<ButtonRecyclerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_zem_list, null, false, component);
  }

  public static ButtonRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonRecyclerBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_zem_list);
  }
}
