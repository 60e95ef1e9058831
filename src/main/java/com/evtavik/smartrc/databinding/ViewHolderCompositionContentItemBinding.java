/*
 * Inflates or binds the view_holder_composition_content_item layout and exposes seven of its views
 * as final fields: a poster image, three text views, a button, a plain view and a ConstraintLayout
 * Group. The fields are set once in the constructor from arguments a subclass supplies. The static
 * inflate and bind overloads route through DataBindingUtil's default component to ViewDataBinding
 * with this layout id. Callers then read the fields directly instead of looking views up by id.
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

public abstract class ViewHolderCompositionContentItemBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * toggling it affects several widgets at once, not one.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group group4Selected;

  @NonNull
  public final android.widget.Button btnGoContentSynopsis;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvWatchRate;

  @NonNull
  public final android.widget.TextView tvDuration;

  @NonNull
  public final android.widget.ImageView ivPoster;

  /**
   * Typed only as View, so callers that need a subclass method must cast.
   */
  @NonNull
  public final android.view.View run;

  /**
   * The parameter order differs from the field declaration order, with ivPoster and run first; a
   * subclass must pass views in this parameter order or the fields receive the wrong views.
   */
  protected ViewHolderCompositionContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivPoster
      , android.view.View run
      , androidx.constraintlayout.widget.Group group4Selected
      , android.widget.Button btnGoContentSynopsis
      , android.widget.TextView tvTitle
      , android.widget.TextView tvWatchRate
      , android.widget.TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group4Selected = group4Selected;
    this.btnGoContentSynopsis = btnGoContentSynopsis;
    this.tvTitle = tvTitle;
    this.tvWatchRate = tvWatchRate;
    this.tvDuration = tvDuration;
    // The order of assignment does not matter here, because every field is final and assigned
    // exactly once.
    this.ivPoster = ivPoster;
    this.run = run;
  }

  @NonNull
  public static ViewHolderCompositionContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderCompositionContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHolderCompositionContentItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_composition_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderCompositionContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderCompositionContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewHolderCompositionContentItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_composition_content_item, null, false, component);
  }

  public static ViewHolderCompositionContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderCompositionContentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHolderCompositionContentItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_composition_content_item);
  }
}
