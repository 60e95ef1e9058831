/*
 * Holds a header's TabLayout and tab name TextView as public final fields, set once by the
 * constructor, with no bindable variable.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tabNameText;

  /**
   * Subclasses pass the two views in this order; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected TabHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, TextView tabNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tabNameText = tabNameText;
  }
}
