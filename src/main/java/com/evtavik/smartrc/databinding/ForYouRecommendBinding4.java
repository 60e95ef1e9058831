/*
 * Abstract binding base that exposes one RecyclerView and holds a ForYouViewModel and a
 * ForYouRecommendViewAllFragment as bindable variables. A subclass supplies the view through the
 * constructor and implements setFragment.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendViewAllFragment;
import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel;

public abstract class ForYouRecommendBinding4 extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecommendViewAll;

  @Bindable
  protected ForYouViewModel viewModel;

  @Bindable
  protected ForYouRecommendViewAllFragment fragment;

  protected ForYouRecommendBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvForYouRecommendViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecommendViewAll = rvForYouRecommendViewAll;
  }

  /**
   * A subclass decides what storing the fragment does; viewModel has no setter declared here.
   */
  public abstract void setFragment(
      @Nullable ForYouRecommendViewAllFragment fragment);
}
