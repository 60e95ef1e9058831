/*
 * Abstract binding for the dialog_play_option layout. It exposes that layout's close button and
 * list view as final fields and carries one bindable PlayOptionDialog variable. The inflate
 * overloads build the view tree and return its binding, and the bind overloads wrap a tree that
 * already exists. Overloads without a component argument fetch DataBindingUtil's default component
 * and delegate to the deprecated overload that takes one. That way every path ends in
 * inflateInternal or ViewDataBinding.bind with the same layout id.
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

public abstract class SynopsisDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Holds the synopsis variable. Only subclass implementations of setSynopsis write it, so
   * getSynopsis returns null until one of them has run.
   */
  @Bindable
  protected com.evtavik.smartrc.media.synopsis.PlayOptionDialog mSynopsis;

  protected SynopsisDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnClose
      , androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
  }

  public abstract void setSynopsis(@Nullable com.evtavik.smartrc.media.synopsis.PlayOptionDialog synopsis);

  @Nullable
  public com.evtavik.smartrc.media.synopsis.PlayOptionDialog getSynopsis() {
    return mSynopsis;
  }

  @NonNull
  public static SynopsisDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SynopsisDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is attached to root only when attachToRoot is true. With false, root only supplies
    // layout parameters for the inflated root.
    return ViewDataBinding.<SynopsisDialogBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_play_option, root, attachToRoot, component);
  }

  @NonNull
  public static SynopsisDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SynopsisDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SynopsisDialogBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.dialog_play_option, null, false, component);
  }

  public static SynopsisDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SynopsisDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the lookup builds a binding for dialog_play_option, and the
    // result is cast to this abstract type.
    return (SynopsisDialogBinding)bind(component, view, com.evtavik.smartrc.R.layout.dialog_play_option);
  }
}
