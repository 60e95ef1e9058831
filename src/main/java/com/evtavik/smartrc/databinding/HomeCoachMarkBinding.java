/*
 * Abstract holder that exposes four ImageViews and two LinearLayouts of one layout as public final
 * fields, set once by a subclass constructor so callers can reach them directly.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeCoachMarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHomeCoachMark1A;

  @NonNull
  public final ImageView imgHomeCoachMark1B;

  @NonNull
  public final LinearLayout dividingHomeCoachMark;

  @NonNull
  public final ImageView homeActivityLinearCheckboxClose1;

  @NonNull
  public final ImageView homeActivityLinearCheckboxCoachCheck1;

  @NonNull
  public final LinearLayout coachMarkCheck1;

  /**
   * The views arrive already resolved from the inflated tree and are stored as given; the first
   * three arguments are handed unchanged to ViewDataBinding, which owns the root and the count of
   * observed fields.
   */
  protected HomeCoachMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgHomeCoachMark1A, ImageView imgHomeCoachMark1B,
      LinearLayout dividingHomeCoachMark, ImageView homeActivityLinearCheckboxClose1,
      ImageView homeActivityLinearCheckboxCoachCheck1, LinearLayout coachMarkCheck1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHomeCoachMark1A = imgHomeCoachMark1A;
    this.imgHomeCoachMark1B = imgHomeCoachMark1B;
    this.dividingHomeCoachMark = dividingHomeCoachMark;
    this.homeActivityLinearCheckboxClose1 = homeActivityLinearCheckboxClose1;
    this.homeActivityLinearCheckboxCoachCheck1 = homeActivityLinearCheckboxCoachCheck1;
    this.coachMarkCheck1 = coachMarkCheck1;
  }
}
