/*
 * Abstract data-binding base that keeps two views, clRoot and image, handed in once by a subclass
 * constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ClipImageBinding2 extends ViewDataBinding {
  @NonNull
  public final View clRoot;

  @NonNull
  public final View image;

  /**
   * Parameter ivImage is stored in the field named image.
   */
  protected ClipImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View clRoot, View ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.image = ivImage;
  }
}
