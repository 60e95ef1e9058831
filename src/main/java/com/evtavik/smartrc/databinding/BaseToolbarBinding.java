package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnBack;

  @NonNull
  public final android.widget.Button btnScreenChange;

  @NonNull
  public final android.widget.TextView title;

  protected BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnBack
      , android.widget.Button btnScreenChange
      , android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnScreenChange = btnScreenChange;
    this.title = title;
  }

}
