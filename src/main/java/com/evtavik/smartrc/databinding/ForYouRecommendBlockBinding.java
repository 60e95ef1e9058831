/*
 * Abstract binding base for a recommendation block. It keeps a header ConstraintLayout, a
 * RecyclerView and two text views, and declares a protected ForYouViewModel field marked @Bindable
 * for subclasses to set. The constructor only forwards the binding component, root and local field
 * count to ViewDataBinding and stores the views unchanged.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel;

public abstract class ForYouRecommendBlockBinding extends ViewDataBinding {
  /**
   * Nothing here assigns it, so it stays null until a subclass sets it.
   */
  @Bindable
  protected ForYouViewModel mViewModel;
  @NonNull
  public final ConstraintLayout forYouRecommendBlockHeader;

  @NonNull
  public final RecyclerView rvForYouRecommendBlock;

  @NonNull
  public final TextView tvForYouRecommendBlockTitle;

  @NonNull
  public final TextView tvForYouRecommendViewAll;

  protected ForYouRecommendBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout forYouRecommendBlockHeader, RecyclerView rvForYouRecommendBlock,
      TextView tvForYouRecommendBlockTitle, TextView tvForYouRecommendViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forYouRecommendBlockHeader = forYouRecommendBlockHeader;
    this.rvForYouRecommendBlock = rvForYouRecommendBlock;
    this.tvForYouRecommendBlockTitle = tvForYouRecommendBlockTitle;
    this.tvForYouRecommendViewAll = tvForYouRecommendViewAll;
  }

}
