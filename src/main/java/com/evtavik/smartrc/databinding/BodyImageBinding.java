/*
 * Abstract data-binding base that keeps two views, body and image, handed in once by a subclass
 * constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BodyImageBinding extends ViewDataBinding {
  @NonNull
  public final View body;

  @NonNull
  public final View image;

  /**
   * Parameter ivImage is stored in the field named image.
   */
  protected BodyImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View body, View ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.image = ivImage;
  }
}
