/*
 * Abstract data binding for a layout that exposes its root constraint layout and one image view as
 * final public fields. A concrete subclass finds both views and passes them in, together with the
 * local field count, to the ViewDataBinding base.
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

public abstract class ImageBodyBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout body;

  @NonNull
  public final android.widget.ImageView ivImage;

  /**
   * The base class is initialised first; only after that are the two views stored, so they are not
   * yet set while the base constructor runs.
   */
  protected ImageBodyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout body
      , android.widget.ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.ivImage = ivImage;
  }

}
