/*
 * Base binding for view_holder_zk_recommendation_item, holding its ConstraintLayout, two
 * ImageViews, two RelativeLayouts and a TextView as final fields assigned once in the constructor.
 * The static inflate methods build a new tree from that layout and return its binding, and bind
 * wraps a view already inflated from it. Overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones that take it.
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

public abstract class ViewHolderZkRecommendationItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.ImageView ivRecommendProfileCharacter;

  @NonNull
  public final android.widget.RelativeLayout rlBg;

  @NonNull
  public final android.widget.RelativeLayout rlImage;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Views arrive in the order a subclass lists them. The two ImageViews and the two
   * RelativeLayouts share types, so swapping either pair compiles but puts each view under the
   * wrong name.
   */
  protected ViewHolderZkRecommendationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout clRoot
      , android.widget.ImageView ivImage
      , android.widget.ImageView ivRecommendProfileCharacter
      , android.widget.RelativeLayout rlBg
      , android.widget.RelativeLayout rlImage
      , android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivImage = ivImage;
    this.ivRecommendProfileCharacter = ivRecommendProfileCharacter;
    this.rlBg = rlBg;
    this.rlImage = rlImage;
    this.tvName = tvName;
  }

  @NonNull
  public static ViewHolderZkRecommendationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkRecommendationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ViewHolderZkRecommendationItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_recommendation_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderZkRecommendationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkRecommendationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attach, so the caller must place the returned root view.
    return ViewDataBinding.<ViewHolderZkRecommendationItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_recommendation_item, null, false, component);
  }

  public static ViewHolderZkRecommendationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderZkRecommendationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view, which assumes the view was inflated from this layout.
    return (ViewHolderZkRecommendationItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_zk_recommendation_item);
  }
}
