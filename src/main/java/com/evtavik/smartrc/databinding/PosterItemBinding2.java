/*
 * Abstract base that holds five View references for a poster item; subclasses supply them from
 * their mapped bindings.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PosterItemBinding2 extends ViewDataBinding {

  @NonNull
  public final View cvLayer;

  @NonNull
  public final View image;

  @NonNull
  public final View ppmBadge;

  @NonNull
  public final View studyFlag;

  @NonNull
  public final View price;

  protected PosterItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View cvLayer, View image, View ppmBadge, View studyFlag, View price) {
    // Fields are final and set once, so each instance stays tied to the views of one inflated
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvLayer = cvLayer;
    this.image = image;
    this.ppmBadge = ppmBadge;
    this.studyFlag = studyFlag;
    this.price = price;
  }

}
