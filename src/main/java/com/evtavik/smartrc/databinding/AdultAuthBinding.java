/*
 * Abstract binding for activity_adult_auth. It holds one final field per mapped view, fourteen in
 * all, plus the bindable activity, and offers static inflate and bind factories. A concrete
 * subclass supplies setActivity and decides how the activity drives the views. The factories pass
 * the layout id to ViewDataBinding, which returns the concrete binding for this layout.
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

public abstract class AdultAuthBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnOk;

  @NonNull
  public final android.widget.CheckBox cbAgreement;

  @NonNull
  public final android.widget.ImageButton icClose;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.RelativeLayout rlCheckBoxArea;

  @NonNull
  public final android.widget.RelativeLayout rlInfoArea;

  @NonNull
  public final android.widget.RelativeLayout rlRoot;

  @NonNull
  public final android.widget.RelativeLayout rlSub;

  @NonNull
  public final android.widget.TextView tvInfo;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvPrivacyMore;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTopTitle;

  /**
   * Written only by the concrete setActivity and read back when listeners are wired; getActivity
   * returns it as it is.
   */
  @Bindable
  protected com.evtavik.smartrc.auth.activity.AdultAuthActivity mActivity;

  protected AdultAuthBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView btnOk
      , android.widget.CheckBox cbAgreement
      , android.widget.ImageButton icClose
      , android.widget.ImageView ivIcon
      , android.widget.RelativeLayout rlCheckBoxArea
      , android.widget.RelativeLayout rlInfoArea
      , android.widget.RelativeLayout rlRoot
      , android.widget.RelativeLayout rlSub
      , android.widget.TextView tvInfo
      , android.widget.TextView tvMessage
      , android.widget.TextView tvPrivacyMore
      , android.widget.TextView tvSubTitle
      , android.widget.TextView tvTitle
      , android.widget.TextView tvTopTitle) {
    // The views arrive already resolved by the subclass's mapBindings call; this constructor only
    // stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.cbAgreement = cbAgreement;
    this.icClose = icClose;
    this.ivIcon = ivIcon;
    this.rlCheckBoxArea = rlCheckBoxArea;
    this.rlInfoArea = rlInfoArea;
    this.rlRoot = rlRoot;
    this.rlSub = rlSub;
    this.tvInfo = tvInfo;
    this.tvMessage = tvMessage;
    this.tvPrivacyMore = tvPrivacyMore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTopTitle = tvTopTitle;
  }

  /**
   * The concrete binding stores the activity, marks it dirty and requests a rebind; passing null
   * removes the click listeners on the next pass.
   */
  public abstract void setActivity(@Nullable com.evtavik.smartrc.auth.activity.AdultAuthActivity activity);

  @Nullable
  public com.evtavik.smartrc.auth.activity.AdultAuthActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static AdultAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdultAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; with false, root only
    // supplies layout params.
    return ViewDataBinding.<AdultAuthBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_adult_auth, root, attachToRoot, component);
  }

  @NonNull
  public static AdultAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdultAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached and no parent layout params
    // are applied.
    return ViewDataBinding.<AdultAuthBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_adult_auth, null, false, component);
  }

  public static AdultAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdultAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view by the activity_adult_auth layout id and casts the
    // result to this type.
    return (AdultAuthBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_adult_auth);
  }
}
