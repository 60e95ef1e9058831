/*
 * Declares the typed fields and static factories for the view_event_banner_card_item layout: a
 * ConstraintLayout named body and an ImageView. Concrete subclasses pass both views to the
 * constructor. Factories without a component fill in DataBindingUtil's default one, and the rest
 * give this layout id to inflateInternal or bind, casting the result to this type.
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

public abstract class ClipImageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout body;

  @NonNull
  public final android.widget.ImageView ivImage;

  /**
   * Only stores the views after the base constructor has taken the root and local field count;
   * finding them is the subclass's job.
   */
  protected ClipImageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout body
      , android.widget.ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.ivImage = ivImage;
  }

  @NonNull
  public static ClipImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClipImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClipImageBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_event_banner_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static ClipImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClipImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<ClipImageBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_event_banner_card_item, null, false, component);
  }

  public static ClipImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClipImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClipImageBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_event_banner_card_item);
  }
}
