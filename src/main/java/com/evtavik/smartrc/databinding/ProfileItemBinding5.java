/*
 * Holds five view references for a profile item layout, each assigned once by the constructor from
 * values that subclasses pass in; it declares no bindable variables.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileItemBinding5 extends ViewDataBinding {
  @NonNull
  public final View clRoot;

  @NonNull
  public final View ivProfile;

  @NonNull
  public final View ivProfileLock;

  @NonNull
  public final View tvProfileDesc;

  @NonNull
  public final View tvProfileName;

  protected ProfileItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      View clRoot, View ivProfile, View ivProfileLock, View tvProfileDesc, View tvProfileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivProfile = ivProfile;
    this.ivProfileLock = ivProfileLock;
    this.tvProfileDesc = tvProfileDesc;
    this.tvProfileName = tvProfileName;
  }
}
