/*
 * Declares the abstract binding type for the view_zk_main_header layout. It holds nine public
 * final view references, which subclasses supply through the protected constructor, and offers
 * static factories that inflate or bind that layout. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads, which call into
 * ViewDataBinding to create the binding.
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

public abstract class ProfileHeaderBinding3 extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llProfile;

  @NonNull
  public final android.widget.ImageView ivProfile;

  @NonNull
  public final android.widget.TextView tvProfileName;

  @NonNull
  public final android.widget.TextView tvProfileAge;

  @NonNull
  public final android.widget.ImageView ivProfileStar;

  @NonNull
  public final android.widget.TextView tvButne;

  @NonNull
  public final android.widget.ImageView ivBtnGoSearch;

  @NonNull
  public final android.widget.ImageView ivBtnExit;

  @NonNull
  public final android.view.View btnSubInfo;

  /**
   * Each view argument is stored unchanged in its matching field; _localFieldCount goes to
   * ViewDataBinding, and ProfileHeaderBinding passes 0 because it observes no fields.
   */
  protected ProfileHeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout llProfile
      , android.widget.ImageView ivProfile
      , android.widget.TextView tvProfileName
      , android.widget.TextView tvProfileAge
      , android.widget.ImageView ivProfileStar
      , android.widget.TextView tvButne
      , android.widget.ImageView ivBtnGoSearch
      , android.widget.ImageView ivBtnExit
      , android.view.View btnSubInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llProfile = llProfile;
    this.ivProfile = ivProfile;
    this.tvProfileName = tvProfileName;
    this.tvProfileAge = tvProfileAge;
    this.ivProfileStar = ivProfileStar;
    this.tvButne = tvButne;
    this.ivBtnGoSearch = ivBtnGoSearch;
    this.ivBtnExit = ivBtnExit;
    this.btnSubInfo = btnSubInfo;
  }

  @NonNull
  public static ProfileHeaderBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileHeaderBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileHeaderBinding3>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_zk_main_header, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileHeaderBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileHeaderBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a container itself.
    return ViewDataBinding.<ProfileHeaderBinding3>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_zk_main_header, null, false, component);
  }

  public static ProfileHeaderBinding3 bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileHeaderBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for this view and layout is not a
    // ProfileHeaderBinding3.
    return (ProfileHeaderBinding3)bind(component, view, com.evtavik.smartrc.R.layout.view_zk_main_header);
  }
}
