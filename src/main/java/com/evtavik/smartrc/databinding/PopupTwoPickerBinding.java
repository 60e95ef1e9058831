/*
 * Abstract binding base holding a right button, an optional RelativeLayout and a TwoPicker, plus a
 * bindable TwoNumberPickerPopup. Subclasses pass the views into the constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.ui.picker.TwoPicker;

public abstract class PopupTwoPickerBinding extends ViewDataBinding {
  @NonNull
  public final View btRight;

  @Nullable
  public final RelativeLayout popupTwoNumber;

  @NonNull
  public final TwoPicker twoPicker;

  /**
   * No setter is declared here, so only a subclass assigns it.
   */
  @Bindable
  protected com.evtavik.smartrc.zemkids.popup.TwoNumberPickerPopup popup;

  protected PopupTwoPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btRight, RelativeLayout popupTwoNumber, TwoPicker twoPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRight = btRight;
    this.popupTwoNumber = popupTwoNumber;
    this.twoPicker = twoPicker;
  }
}
