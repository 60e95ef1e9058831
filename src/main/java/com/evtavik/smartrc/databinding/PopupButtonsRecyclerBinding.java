/*
 * Abstract binding that exposes three views, btLeft, btRight and recyclerView, of the layout
 * R.layout.dialog_zem_character and offers static factories for it. The inflate overloads without
 * a component fill in DataBindingUtil.getDefaultComponent() and defer to the deprecated ones,
 * which call inflateInternal with that layout id; the bind overloads do the same for an already
 * inflated view. A concrete subclass supplies the mapped views through the protected constructor.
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

public abstract class PopupButtonsRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View btLeft;

  @NonNull
  public final android.view.View btRight;

  @NonNull
  public final android.view.View recyclerView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to track; the three views
   * arrive already resolved by the subclass.
   */
  protected PopupButtonsRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View btLeft
      , android.view.View btRight
      , android.view.View recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PopupButtonsRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupButtonsRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupButtonsRecyclerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_zem_character, root, attachToRoot, component);
  }

  @NonNull
  public static PopupButtonsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupButtonsRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root stays detached and the caller
    // adds it to a parent later.
    return ViewDataBinding.<PopupButtonsRecyclerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_zem_character, null, false, component);
  }

  public static PopupButtonsRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupButtonsRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupButtonsRecyclerBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_zem_character);
  }
}
