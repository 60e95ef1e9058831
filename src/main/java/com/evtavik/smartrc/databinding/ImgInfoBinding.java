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
  public final android.view.View rootLayout;

  @NonNull
  public final android.view.View view0;

  @NonNull
  public final android.view.View tvTitle;

  protected ImgInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View rootLayout
      , android.view.View view0
      , android.view.View tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.view0 = view0;
    this.tvTitle = tvTitle;
  }

}
