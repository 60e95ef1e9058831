/*
 * Holds the views of a recommendation item: a ConstraintLayout container, two ImageViews and a
 * TextView. It also holds a bindable ForYouViewModel field for a concrete subclass. The
 * constructor copies each long parameter to a shorter public field by position.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel;

public abstract class ForYouRecommendTodayVodItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView adultImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView commentText;

  /**
   * No setter is declared here. The field is protected and bindable, and assigning it is left to a
   * subclass.
   */
  @Bindable
  protected ForYouViewModel forYouViewModel;

  protected ForYouRecommendTodayVodItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clForYouRecommendTodayVodItemContainer,
      ImageView ivForYouRecommendTodayVodItemAdult, ImageView ivForYouRecommendTodayVodItemImage,
      TextView tvForYouRecommendTodayVodItemComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = clForYouRecommendTodayVodItemContainer;
    this.adultImage = ivForYouRecommendTodayVodItemAdult;
    this.thumbnailImage = ivForYouRecommendTodayVodItemImage;
    this.commentText = tvForYouRecommendTodayVodItemComment;
  }
}
