/*
 * Abstract binding holding two plain View references, root and ivImage. The field root is set from
 * its own constructor parameter, not from _root, which goes to the base class.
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

public abstract class ImageItemBindingBase2 extends ViewDataBinding {
  @NonNull
  public final android.view.View root;

  @NonNull
  public final android.view.View ivImage;

  protected ImageItemBindingBase2(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View root
      , android.view.View ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.ivImage = ivImage;
  }

}
