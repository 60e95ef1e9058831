/*
 * Abstract view handle for the auto-pairing list item layout, exposing its FrameLayout container,
 * a selection background view and two TextViews as final public fields. Subclasses find those
 * views and pass them to the constructor, while callers obtain an instance through the static
 * inflate and bind overloads, which all resolve to layout view_auto_pairing_stb_list_item. The
 * overloads without a component delegate with DataBindingUtil.getDefaultComponent(), so the
 * deprecated variants are where the library is called.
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

public abstract class ViewAutoPairingStbListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout itemContainer;

  @NonNull
  public final android.view.View selectedBg;

  @NonNull
  public final android.widget.TextView stbMac;

  @NonNull
  public final android.widget.TextView stbNickname;

  /**
   * Views arrive already located by a subclass and are stored once; because the fields are final,
   * a binding never points at a different view.
   */
  protected ViewAutoPairingStbListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout itemContainer
      , android.view.View selectedBg
      , android.widget.TextView stbMac
      , android.widget.TextView stbNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.selectedBg = selectedBg;
    this.stbMac = stbMac;
    this.stbNickname = stbNickname;
  }

  @NonNull
  public static ViewAutoPairingStbListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAutoPairingStbListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding the library built for it, cast to this type.
    return ViewDataBinding.<ViewAutoPairingStbListItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_auto_pairing_stb_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAutoPairingStbListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAutoPairingStbListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, LayoutInflater drops the root's layout_ attributes; the detached item
    // gets layout parameters only when added to a container.
    return ViewDataBinding.<ViewAutoPairingStbListItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_auto_pairing_stb_list_item, null, false, component);
  }

  public static ViewAutoPairingStbListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAutoPairingStbListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAutoPairingStbListItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_auto_pairing_stb_list_item);
  }
}
