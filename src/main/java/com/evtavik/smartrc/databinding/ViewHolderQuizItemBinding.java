/*
 * Inflates or binds the view_holder_quiz_item layout and exposes one child view, body, as a final
 * field set in the constructor. The static overloads without a component fetch DataBindingUtil's
 * default component. They delegate to deprecated versions that pass this layout id to
 * ViewDataBinding.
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

public abstract class ViewHolderQuizItemBinding extends ViewDataBinding {
  /**
   * Declared only as View, so code using it sees the base View API; it is marked non-null, so a
   * subclass must supply a view.
   */
  @NonNull
  public final android.view.View body;

  protected ViewHolderQuizItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View body) {
    // The superclass is initialised before body is set, because Java requires the super call to
    // come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
  }

  @NonNull
  public static ViewHolderQuizItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true with a non-null root adds the inflated view to root as part of the
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderQuizItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHolderQuizItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_quiz_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderQuizItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderQuizItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewHolderQuizItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_quiz_item, null, false, component);
  }

  public static ViewHolderQuizItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderQuizItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHolderQuizItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_quiz_item);
  }
}
