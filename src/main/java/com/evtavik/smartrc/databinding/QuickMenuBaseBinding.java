/*
 * Abstract binding that exposes five LinearLayout references for a quick-menu layout and forwards
 * the binding component, root and local field count to ViewDataBinding. It declares no variables
 * and no inflate or bind methods. Subclasses supply the views they found in the inflated hierarchy
 * through the protected constructor.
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

public abstract class QuickMenuBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llQuickMenuCenter;

  @NonNull
  public final android.widget.LinearLayout llQuickMenuCharge;

  @NonNull
  public final android.widget.LinearLayout llQuickMenuClip;

  @NonNull
  public final android.widget.LinearLayout llQuickMenuCommingsoon;

  @NonNull
  public final android.widget.LinearLayout llQuickMenuEvent;

  protected QuickMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout llQuickMenuCenter
      , android.widget.LinearLayout llQuickMenuCharge
      , android.widget.LinearLayout llQuickMenuClip
      , android.widget.LinearLayout llQuickMenuCommingsoon
      , android.widget.LinearLayout llQuickMenuEvent) {
    // Each field is final and assigned once here, so it keeps the view passed at construction for
    // the lifetime of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.llQuickMenuCenter = llQuickMenuCenter;
    this.llQuickMenuCharge = llQuickMenuCharge;
    this.llQuickMenuClip = llQuickMenuClip;
    this.llQuickMenuCommingsoon = llQuickMenuCommingsoon;
    this.llQuickMenuEvent = llQuickMenuEvent;
  }

}
