/*
 * Exposes the five views of a profile item layout as public final fields, all typed as plain View,
 * so text or image calls need a cast. The constructor forwards the component, root and field count
 * to ViewDataBinding, then stores each view as given.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final View rootLayout;

  @NonNull
  public final View profileImage;

  @NonNull
  public final View profileLockImage;

  @NonNull
  public final View profileDescText;

  @NonNull
  public final View profileNameText;

  protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootLayout, View profileImage, View profileLockImage, View profileDescText,
      View profileNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.profileImage = profileImage;
    this.profileLockImage = profileLockImage;
    this.profileDescText = profileDescText;
    this.profileNameText = profileNameText;
  }
}
