/*
 * Holds typed references to the views of the view_holder_for_you_recommend_block_vod_item layout
 * and a bindable ForYouViewModel slot, and offers static ways to create that binding. Callers
 * either inflate the layout through an inflate overload or attach to an already inflated view with
 * bind. The shorter overloads fill in DataBindingUtil's default component and delegate to the
 * overloads that take a component, which hand this layout's resource id to the library. A concrete
 * subclass supplies every view reference through the constructor and implements setViewModel, so
 * the view fields are set once and never reassigned.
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

public abstract class ForYouRecommendVodItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clForYouRecommendBlockVodItemContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clForYouRecommendBlockVodItemImageContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout itemRoot;

  @NonNull
  public final android.widget.ImageView ivForYouRecommendBlockVodItemAdult;

  @NonNull
  public final android.widget.ImageView ivForYouRecommendBlockVodItemBadge;

  @NonNull
  public final android.widget.ImageView ivForYouRecommendBlockVodItemImage;

  @NonNull
  public final android.widget.TextView tvForYouRecommendBlockVodItemPrice;

  @Bindable
  protected com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel viewModel;

  /**
   * Each view argument is stored unchanged in the final field of the same name; the component,
   * root and local field count go first to ViewDataBinding, which keeps them for its own
   * bookkeeping.
   */
  protected ForYouRecommendVodItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout clForYouRecommendBlockVodItemContainer
      , androidx.constraintlayout.widget.ConstraintLayout clForYouRecommendBlockVodItemImageContainer
      , androidx.constraintlayout.widget.ConstraintLayout itemRoot
      , android.widget.ImageView ivForYouRecommendBlockVodItemAdult
      , android.widget.ImageView ivForYouRecommendBlockVodItemBadge
      , android.widget.ImageView ivForYouRecommendBlockVodItemImage
      , android.widget.TextView tvForYouRecommendBlockVodItemPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clForYouRecommendBlockVodItemContainer = clForYouRecommendBlockVodItemContainer;
    this.clForYouRecommendBlockVodItemImageContainer = clForYouRecommendBlockVodItemImageContainer;
    this.itemRoot = itemRoot;
    this.ivForYouRecommendBlockVodItemAdult = ivForYouRecommendBlockVodItemAdult;
    this.ivForYouRecommendBlockVodItemBadge = ivForYouRecommendBlockVodItemBadge;
    this.ivForYouRecommendBlockVodItemImage = ivForYouRecommendBlockVodItemImage;
    this.tvForYouRecommendBlockVodItemPrice = tvForYouRecommendBlockVodItemPrice;
  }

  /**
   * Implemented by the concrete subclass; null is allowed, and getViewModel returns whatever value
   * was last stored.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel viewModel);

  @Nullable
  public com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Delegates with the default component; when attachToRoot is true and root is non-null the
   * inflated tree is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ForYouRecommendVodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouRecommendVodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns the binding the library built
    // for it, typed by the explicit type argument.
    return ViewDataBinding.<ForYouRecommendVodItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_block_vod_item, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouRecommendVodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and carries no parent-derived
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouRecommendVodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ForYouRecommendVodItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_block_vod_item, null, false, component);
  }

  /**
   * For a view tree that already exists; the view passed in must be the root of this layout.
   */
  public static ForYouRecommendVodItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForYouRecommendVodItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the existing view, and the
    // result is cast to this type.
    return (ForYouRecommendVodItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_block_vod_item);
  }
}
