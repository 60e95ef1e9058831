/*
 * Abstract data-binding base that holds typed references to eight views of a profile selection
 * layout: a card, two images, two relative layouts and three text views. A concrete subclass finds
 * the views and passes them to the protected constructor. The constructor forwards the binding
 * component, root and observable-field count to ViewDataBinding, then stores each view once in a
 * public final field, so callers reach the views directly without lookups.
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

public abstract class ProfileSelectBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cvLayer;

  @NonNull
  public final android.widget.ImageView ivCharacter;

  @NonNull
  public final android.widget.ImageView ivGnbMenu;

  @NonNull
  public final android.widget.RelativeLayout rlSelect;

  @NonNull
  public final android.widget.RelativeLayout rlUnselect;

  @NonNull
  public final android.widget.TextView tvProfileAge;

  @NonNull
  public final android.widget.TextView tvProfileNm;

  @NonNull
  public final android.widget.TextView tvProfileNmOnly;

  protected ProfileSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.cardview.widget.CardView cvLayer
      , android.widget.ImageView ivCharacter
      , android.widget.ImageView ivGnbMenu
      , android.widget.RelativeLayout rlSelect
      , android.widget.RelativeLayout rlUnselect
      , android.widget.TextView tvProfileAge
      , android.widget.TextView tvProfileNm
      , android.widget.TextView tvProfileNmOnly) {
    // The superclass must be set up first. The view fields are assigned only after it returns, and
    // because they are final they can never be reassigned afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvLayer = cvLayer;
    this.ivCharacter = ivCharacter;
    this.ivGnbMenu = ivGnbMenu;
    this.rlSelect = rlSelect;
    this.rlUnselect = rlUnselect;
    this.tvProfileAge = tvProfileAge;
    this.tvProfileNm = tvProfileNm;
    this.tvProfileNmOnly = tvProfileNmOnly;
  }

}
