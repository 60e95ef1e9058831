/*
 * Typed view references for the view_holder_for_you_recommend_today layout, namely a change
 * button, a RecyclerView for contents, and guide and title text views, plus a bindable
 * ForYouViewModel field. Instances come only from the static inflate and bind methods, which end
 * in the library's inflateInternal or bind with this layout's resource id, using the default
 * binding component when none is given.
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
import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel;

public abstract class ForYouTodayBinding extends ViewDataBinding {
  @Bindable
  protected ForYouViewModel forYouViewModel;

  @NonNull
  public final android.widget.Button btnForYouRecommendTodayChange;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvForYouRecommendTodayContents;

  @NonNull
  public final android.widget.TextView tvForYouRecommendTodayGuide;

  @NonNull
  public final android.widget.TextView tvForYouRecommendTodayTitle;

  /**
   * All four views are assigned once here and are final, so a binding refers to the same view
   * objects for its whole life.
   */
  protected ForYouTodayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnForYouRecommendTodayChange
      , androidx.recyclerview.widget.RecyclerView rvForYouRecommendTodayContents
      , android.widget.TextView tvForYouRecommendTodayGuide
      , android.widget.TextView tvForYouRecommendTodayTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForYouRecommendTodayChange = btnForYouRecommendTodayChange;
    this.rvForYouRecommendTodayContents = rvForYouRecommendTodayContents;
    this.tvForYouRecommendTodayGuide = tvForYouRecommendTodayGuide;
    this.tvForYouRecommendTodayTitle = tvForYouRecommendTodayTitle;
  }

  @NonNull
  public static ForYouTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; attachToRoot decides whether the inflated tree is added to
    // root or root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflating paths reach inflateInternal with view_holder_for_you_recommend_today, here
    // with the caller's root and attach choice.
    return ViewDataBinding.<ForYouTodayBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_today, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false attachToRoot: the inflated view has no parent and no layout parameters
    // taken from one.
    return ViewDataBinding.<ForYouTodayBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_today, null, false, component);
  }

  public static ForYouTodayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForYouTodayBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout; the layout id selects the
    // binding class before the cast.
    return (ForYouTodayBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_today);
  }
}
