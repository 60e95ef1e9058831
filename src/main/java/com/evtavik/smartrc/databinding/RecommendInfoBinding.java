/*
 * Abstract binding that holds three TextView references for a recommendation row and passes the
 * binding component, root and local field count to ViewDataBinding. It declares no variables and
 * no inflate or bind methods. Subclasses supply the three views through the protected constructor,
 * which stores each one in a final field in parameter order.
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

public abstract class RecommendInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRecommendDate;

  @NonNull
  public final android.widget.TextView tvRecommendPoint;

  @NonNull
  public final android.widget.TextView tvRecommendWork;

  protected RecommendInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvRecommendDate
      , android.widget.TextView tvRecommendPoint
      , android.widget.TextView tvRecommendWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRecommendDate = tvRecommendDate;
    this.tvRecommendPoint = tvRecommendPoint;
    this.tvRecommendWork = tvRecommendWork;
  }

}
