/*
 * Declares the abstract binding for a profile item layout. It holds seventeen view references set
 * once in the constructor; only rootLayout is typed as LinearLayout and the rest as View. It has
 * no bindable variables and no abstract setters, so a subclass only supplies the views and the
 * usual ViewDataBinding hooks.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileItemBinding3 extends ViewDataBinding {
  @NonNull
  public final View ivProfileImage;

  @NonNull
  public final View ivProfileLock;

  @NonNull
  public final View ivTidIcon;

  @NonNull
  public final View llAddProfileNameArea;

  @NonNull
  public final View llProfileNameArea;

  @NonNull
  public final View rlProfileAddArea;

  @NonNull
  public final View rlProfileArea;

  @NonNull
  public final View rlProfileEmptyArea;

  /**
   * This is the one field with a concrete widget type, so callers can use LinearLayout methods on
   * it without a cast.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View tvProfileAddName;

  @NonNull
  public final View tvProfileName;

  @NonNull
  public final View tvUseAddDevice;

  @NonNull
  public final View tvUseDevice;

  @NonNull
  public final View tvUseDeviceDummy;

  @NonNull
  public final View vAddProfileImage;

  @NonNull
  public final View vProfileDummy;

  @NonNull
  public final View vProfileEmptyImage;

  /**
   * Parameters are positional and mostly share the type View. A subclass must pass the views in
   * exactly this order, and the compiler would catch only a misplaced rootLayout.
   */
  protected ProfileItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      View ivProfileImage, View ivProfileLock, View ivTidIcon, View llAddProfileNameArea,
      View llProfileNameArea, View rlProfileAddArea, View rlProfileArea, View rlProfileEmptyArea,
      LinearLayout rootLayout, View tvProfileAddName, View tvProfileName, View tvUseAddDevice,
      View tvUseDevice, View tvUseDeviceDummy, View vAddProfileImage, View vProfileDummy,
      View vProfileEmptyImage) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfileImage = ivProfileImage;
    this.ivProfileLock = ivProfileLock;
    this.ivTidIcon = ivTidIcon;
    this.llAddProfileNameArea = llAddProfileNameArea;
    this.llProfileNameArea = llProfileNameArea;
    this.rlProfileAddArea = rlProfileAddArea;
    this.rlProfileArea = rlProfileArea;
    this.rlProfileEmptyArea = rlProfileEmptyArea;
    this.rootLayout = rootLayout;
    this.tvProfileAddName = tvProfileAddName;
    this.tvProfileName = tvProfileName;
    this.tvUseAddDevice = tvUseAddDevice;
    this.tvUseDevice = tvUseDevice;
    this.tvUseDeviceDummy = tvUseDeviceDummy;
    this.vAddProfileImage = vAddProfileImage;
    this.vProfileDummy = vProfileDummy;
    this.vProfileEmptyImage = vProfileEmptyImage;
  }
}
