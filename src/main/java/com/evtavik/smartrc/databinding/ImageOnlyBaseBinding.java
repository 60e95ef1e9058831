/*
 * Abstract binding exposing a single image view, ivBg, which a subclass passes in after the base
 * class has been initialised.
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

public abstract class ImageOnlyBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBg;

  protected ImageOnlyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
  }

}
