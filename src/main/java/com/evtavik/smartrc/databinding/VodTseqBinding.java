package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class VodTseqBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView vodTseqRoot;

  @NonNull
  public final android.widget.TextView info;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageView vodTseqImageFrame;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vodTseqImageRoot;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout view0;

  protected VodTseqBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView vodTseqRoot
      , android.widget.TextView info
      , android.widget.TextView title
      , android.widget.ImageView vodTseqImageFrame
      , androidx.constraintlayout.widget.ConstraintLayout vodTseqImageRoot
      , androidx.constraintlayout.widget.ConstraintLayout view0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vodTseqRoot = vodTseqRoot;
    this.info = info;
    this.title = title;
    this.vodTseqImageFrame = vodTseqImageFrame;
    this.vodTseqImageRoot = vodTseqImageRoot;
    this.view0 = view0;
  }

}
