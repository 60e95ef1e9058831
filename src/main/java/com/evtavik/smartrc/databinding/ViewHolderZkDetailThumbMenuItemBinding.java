/*
 * Declares the base binding type for the detail thumbnail menu item layout. It exposes eleven
 * child views as public final fields: two ConstraintLayouts, four ImageViews, a ProgressBar, three
 * TextViews and a plain View. Subclass constructors cast these from mapped slots and pass them in,
 * and the constructor assigns each once after super. The inflate and bind overloads without a
 * component add DataBindingUtil's default component. They forward to the deprecated overloads,
 * which call the library's inflateInternal or bind for this layout resource.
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

public abstract class ViewHolderZkDetailThumbMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clThumbnail;

  @NonNull
  public final android.widget.ImageView ivCaptionFlag;

  @NonNull
  public final android.widget.ImageView ivPlay;

  @NonNull
  public final android.widget.ImageView ivPpmBadge;

  @NonNull
  public final android.widget.ImageView ivThumbnail;

  @NonNull
  public final android.widget.ProgressBar pbBar;

  @NonNull
  public final android.widget.TextView tvDetailTitle;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View vGradation;

  /**
   * Argument order matters, and the compiler cannot check all of it. clRoot and clThumbnail share
   * a type, as do the four ImageViews and the three TextViews. Swapping two arguments of the same
   * type compiles but wires the wrong view to a field.
   */
  protected ViewHolderZkDetailThumbMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout clRoot
      , androidx.constraintlayout.widget.ConstraintLayout clThumbnail
      , android.widget.ImageView ivCaptionFlag
      , android.widget.ImageView ivPlay
      , android.widget.ImageView ivPpmBadge
      , android.widget.ImageView ivThumbnail
      , android.widget.ProgressBar pbBar
      , android.widget.TextView tvDetailTitle
      , android.widget.TextView tvPrice
      , android.widget.TextView tvTitle
      , android.view.View vGradation) {
    // super must run first. The eleven fields are assigned after it and stay fixed, since they are
    // final.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.clThumbnail = clThumbnail;
    this.ivCaptionFlag = ivCaptionFlag;
    this.ivPlay = ivPlay;
    this.ivPpmBadge = ivPpmBadge;
    this.ivThumbnail = ivThumbnail;
    this.pbBar = pbBar;
    this.tvDetailTitle = tvDetailTitle;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.vGradation = vGradation;
  }

  @NonNull
  public static ViewHolderZkDetailThumbMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkDetailThumbMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item view is added under root. Otherwise root, when not null,
    // only supplies layout parameters.
    return ViewDataBinding.<ViewHolderZkDetailThumbMenuItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_detail_thumb_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderZkDetailThumbMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkDetailThumbMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached item view that has no parent layout parameters.
    return ViewDataBinding.<ViewHolderZkDetailThumbMenuItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_detail_thumb_menu_item, null, false, component);
  }

  public static ViewHolderZkDetailThumbMenuItemBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderZkDetailThumbMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a subclass of this type for the view's layout.
    return (ViewHolderZkDetailThumbMenuItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_zk_detail_thumb_menu_item);
  }
}
