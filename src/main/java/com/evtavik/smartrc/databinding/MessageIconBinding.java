/*
 * Abstract binding for the view_empty_item layout that exposes a View field named bind and a
 * TextView named tvMessage. Subclasses supply the rebind logic. Every static factory resolves to
 * that one layout. The inflate overloads taking a parent and attach flag inflate into that parent,
 * the others inflate with no parent, and bind wraps a view that is already inflated. Overloads
 * without a component argument forward DataBindingUtil's default component.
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

public abstract class MessageIconBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bind;

  @NonNull
  public final android.widget.TextView tvMessage;

  protected MessageIconBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View bind
      , android.widget.TextView tvMessage) {
    // _localFieldCount tells the base class how many observable fields a subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bind = bind;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static MessageIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageIconBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_empty_item, root, attachToRoot, component);
  }

  @NonNull
  public static MessageIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false for attach mean the returned root is not added to any view group.
    return ViewDataBinding.<MessageIconBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_empty_item, null, false, component);
  }

  public static MessageIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by the layout id, and its result is cast to this type for callers.
    return (MessageIconBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_empty_item);
  }
}
