/*
 * Abstract holder for three views: an info image, the root layout and a title. All are typed only
 * as View, so callers must cast them to reach any more specific API.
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

public abstract class ImgInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View imgInfo;

  @NonNull
  public final android.view.View rootLayout;

  @NonNull
  public final android.view.View tvTitle;

  protected ImgInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View imgInfo
      , android.view.View rootLayout
      , android.view.View tvTitle) {
    // Each final field is set once here from the views the subclass located.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgInfo = imgInfo;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

}
