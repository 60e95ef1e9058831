/*
 * Abstract binding for a profile registration dialog layout. It holds sixteen views, every one
 * typed only as View, so callers need casts to reach widget methods. It also keeps a bindable
 * ProfileRegisterDialog owner that subclasses assign through setOwner. This class provides no
 * inflate or bind factories, so instances come only from concrete subclasses created elsewhere.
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

public abstract class BirthRegistBindingBase extends ViewDataBinding {
  @NonNull
  public final android.view.View btLeft;

  @NonNull
  public final android.view.View btRight;

  @NonNull
  public final android.view.View cbSelected;

  @NonNull
  public final android.view.View edtNick;

  @NonNull
  public final android.view.View ivProfile;

  @NonNull
  public final android.view.View layoutBirth;

  @NonNull
  public final android.view.View middleLayout;

  @NonNull
  public final android.view.View rlPopupRemind;

  @NonNull
  public final android.view.View tvBannerPopupRemindLater;

  @NonNull
  public final android.view.View tvBirth;

  @NonNull
  public final android.view.View tvMonth;

  @NonNull
  public final android.view.View tvNick;

  @NonNull
  public final android.view.View tvRegistGuide;

  @NonNull
  public final android.view.View tvTitle;

  @NonNull
  public final android.view.View tvYear;

  @NonNull
  public final android.view.View vLine;

  /**
   * Never written in this class, so getOwner returns null until a subclass's setOwner or other
   * package code stores a dialog.
   */
  @Bindable
  protected com.evtavik.smartrc.zemkids.popup.ProfileRegisterDialog owner;

  /**
   * The sixteen view parameters follow the field declaration order, and each is assigned to the
   * field of the same name, so subclasses must pass their mapped views in this order.
   */
  protected BirthRegistBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View btLeft
      , android.view.View btRight
      , android.view.View cbSelected
      , android.view.View edtNick
      , android.view.View ivProfile
      , android.view.View layoutBirth
      , android.view.View middleLayout
      , android.view.View rlPopupRemind
      , android.view.View tvBannerPopupRemindLater
      , android.view.View tvBirth
      , android.view.View tvMonth
      , android.view.View tvNick
      , android.view.View tvRegistGuide
      , android.view.View tvTitle
      , android.view.View tvYear
      , android.view.View vLine) {
    // The superclass registers the root and local field count before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.cbSelected = cbSelected;
    this.edtNick = edtNick;
    this.ivProfile = ivProfile;
    this.layoutBirth = layoutBirth;
    this.middleLayout = middleLayout;
    this.rlPopupRemind = rlPopupRemind;
    this.tvBannerPopupRemindLater = tvBannerPopupRemindLater;
    this.tvBirth = tvBirth;
    this.tvMonth = tvMonth;
    this.tvNick = tvNick;
    this.tvRegistGuide = tvRegistGuide;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.vLine = vLine;
  }

  /**
   * Implementations are where the owner is stored and any rebind is requested; the getter below
   * only reads the field.
   */
  public abstract void setOwner(@Nullable com.evtavik.smartrc.zemkids.popup.ProfileRegisterDialog owner);

  @Nullable
  public com.evtavik.smartrc.zemkids.popup.ProfileRegisterDialog getOwner() {
    return owner;
  }

}
