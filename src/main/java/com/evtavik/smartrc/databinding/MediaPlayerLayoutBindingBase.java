/*
 * Holds typed references to the views of the fragment_media layout, plus one nullable
 * MediaFragment variable. It also gives static factories that either inflate that layout or attach
 * to a view that was already inflated. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_media, and every bind overload ends in
 * the base bind(component, view, layoutId). The layout id therefore decides which concrete binding
 * object comes back. The view fields are final and set once in the constructor; only mViewModel
 * changes afterwards, through the abstract setViewModel.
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

public abstract class MediaPlayerLayoutBindingBase extends ViewDataBinding {
  @NonNull
  public final com.evtavik.smartrc.media.advertisement.AdvertisementView advertisementView;

  @NonNull
  public final android.view.View clipInformView;

  @NonNull
  public final android.view.View coverImageScreen;

  @NonNull
  public final android.widget.FrameLayout coverLayout;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final android.view.View insideView;

  @NonNull
  public final android.view.View landscapeSlidingPanel;

  @NonNull
  public final android.view.View mediaArea;

  @NonNull
  public final android.view.View mediaView;

  @NonNull
  public final com.evtavik.smartrc.media.sidelist.SideListView sideListView;

  @NonNull
  public final com.sothree.slidinguppanel.SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final android.widget.FrameLayout synopsisFragmentContainer;

  @Bindable
  protected com.evtavik.smartrc.media.MediaFragment mViewModel;

  /**
   * Each view argument is stored in the field of the same name, in the order the concrete subclass
   * passes them. Many parameters share the type View, so swapping two of them here or in the
   * caller compiles without error and silently binds the wrong views.
   */
  protected MediaPlayerLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.media.advertisement.AdvertisementView advertisementView
      , android.view.View clipInformView
      , android.view.View coverImageScreen
      , android.widget.FrameLayout coverLayout
      , androidx.constraintlayout.widget.Guideline guideline
      , android.view.View insideView
      , android.view.View landscapeSlidingPanel
      , android.view.View mediaArea
      , android.view.View mediaView
      , com.evtavik.smartrc.media.sidelist.SideListView sideListView
      , com.sothree.slidinguppanel.SlidingUpPanelLayout slidingLayout
      , android.widget.FrameLayout synopsisFragmentContainer) {
    // ViewDataBinding uses _localFieldCount to size its tracking of observable fields, so it must
    // match what the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.advertisementView = advertisementView;
    this.clipInformView = clipInformView;
    this.coverImageScreen = coverImageScreen;
    this.coverLayout = coverLayout;
    this.guideline = guideline;
    this.insideView = insideView;
    this.landscapeSlidingPanel = landscapeSlidingPanel;
    this.mediaArea = mediaArea;
    this.mediaView = mediaView;
    this.sideListView = sideListView;
    this.slidingLayout = slidingLayout;
    this.synopsisFragmentContainer = synopsisFragmentContainer;
  }

  /**
   * Implemented by the concrete binding. Storing the value there is what schedules the layout
   * expressions to be evaluated again.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.media.MediaFragment viewModel);

  @Nullable
  public com.evtavik.smartrc.media.MediaFragment getViewModel() {
    return mViewModel;
  }

  /**
   * Takes the process-wide default DataBindingComponent. With attachToRoot false, root only
   * supplies layout parameters and the new view is not added to it.
   */
  @NonNull
  public static MediaPlayerLayoutBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPlayerLayoutBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaPlayerLayoutBindingBase>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_media, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view belongs to no
   * hierarchy until the caller adds it.
   */
  @NonNull
  public static MediaPlayerLayoutBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPlayerLayoutBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MediaPlayerLayoutBindingBase>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_media, null, false, component);
  }

  /**
   * For a view tree inflated elsewhere. The view must come from fragment_media, because the result
   * is cast to this type.
   */
  public static MediaPlayerLayoutBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaPlayerLayoutBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (MediaPlayerLayoutBindingBase)bind(component, view, com.evtavik.smartrc.R.layout.fragment_media);
  }
}
