/*
 * Abstract binding for a home screen layout. The constructor passes the binding component, root
 * view and local field count to ViewDataBinding, then keeps the given views and one nested
 * LoadingFullscreenBinding as final non-null fields.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class HomeBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Button homeBtnDevSwitch;

  @NonNull
  public final ViewPager homeMarkViewpager;

  @NonNull
  public final ViewPager homeMarkViewpagerSynop;

  @NonNull
  public final RelativeLayout homeRoot;

  /**
   * A nested binding object rather than a View, so the included loading layout's own views are
   * reached through its fields.
   */
  @NonNull
  public final LoadingFullscreenBinding loadingFullscreen;

  protected HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, Button homeBtnDevSwitch, ViewPager homeMarkViewpager,
      ViewPager homeMarkViewpagerSynop, RelativeLayout homeRoot,
      LoadingFullscreenBinding loadingFullscreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.homeBtnDevSwitch = homeBtnDevSwitch;
    this.homeMarkViewpager = homeMarkViewpager;
    this.homeMarkViewpagerSynop = homeMarkViewpagerSynop;
    this.homeRoot = homeRoot;
    this.loadingFullscreen = loadingFullscreen;
  }
}
