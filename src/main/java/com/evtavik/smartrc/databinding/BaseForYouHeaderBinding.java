/*
 * Abstract binding for the header row layout view_holder_for_you_recommend_view_all_header. It
 * exposes a ConstraintLayout container and a title TextView, and keeps a bindable ForYouViewModel
 * that subclasses set through setViewModel. Static inflate and bind factories create the binding.
 * The factory forms without a component use DataBindingUtil.getDefaultComponent(), and the
 * deprecated forms forward the given component to inflateInternal or bind together with the layout
 * id.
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

public abstract class BaseForYouHeaderBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout forYouRecommendViewAllHeader;

  @NonNull
  public final android.widget.TextView tvForYouRecommendViewAllHeaderTitle;

  /**
   * Nothing in this class writes it, so getViewModel returns null until a subclass's setViewModel
   * or other package code assigns it.
   */
  @Bindable
  protected com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel mViewModel;

  protected BaseForYouHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout forYouRecommendViewAllHeader
      , android.widget.TextView tvForYouRecommendViewAllHeaderTitle) {
    // The superclass is set up with the root and field count first, and the two header views are
    // then kept as public final references.
    super(_bindingComponent, _root, _localFieldCount);
    this.forYouRecommendViewAllHeader = forYouRecommendViewAllHeader;
    this.tvForYouRecommendViewAllHeaderTitle = tvForYouRecommendViewAllHeaderTitle;
  }

  public abstract void setViewModel(@Nullable com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel viewModel);

  @Nullable
  public com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseForYouHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseForYouHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated header is added to root; when it is false, root only
    // provides layout parameters.
    return ViewDataBinding.<BaseForYouHeaderBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_view_all_header, root, attachToRoot, component);
  }

  @NonNull
  public static BaseForYouHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseForYouHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without any parent, so the caller must attach the returned binding's root itself.
    return ViewDataBinding.<BaseForYouHeaderBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_view_all_header, null, false, component);
  }

  public static BaseForYouHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseForYouHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which concrete binding to create for the view, so the cast
    // fails if the view was inflated from another layout.
    return (BaseForYouHeaderBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_view_all_header);
  }
}
