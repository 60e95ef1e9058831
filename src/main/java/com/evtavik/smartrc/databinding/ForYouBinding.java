/*
 * Abstract data-binding holder for a layout with one RecyclerView, plus two bindable slots, one
 * for a view model and one for a fragment; a concrete subclass must supply the variable setter and
 * the rebinding logic.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendFragment;
import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel;

public abstract class ForYouBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recommendList;

  @Bindable
  protected ForYouViewModel viewModel;

  @Bindable
  protected ForYouRecommendFragment fragment;

  protected ForYouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recommendList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendList = recommendList;
  }

  /**
   * Only the fragment has an abstract setter here; the viewModel slot has no setter in this class.
   */
  public abstract void setFragment(@Nullable ForYouRecommendFragment fragment);
}
