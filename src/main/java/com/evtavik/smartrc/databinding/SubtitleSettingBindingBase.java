/*
 * Abstract binding for the fragment_subtitle_setting layout. It exposes a close button, two
 * guidelines, two RecyclerViews and two TextViews as public final fields, plus a bindable
 * viewModel of type SubtitleSettingFragment. Subclasses map the views, pass them to the
 * constructor and implement setViewModel; SubtitleLanguageBinding stores the value, raises dirty
 * bit 0x1, notifies property 18 and requests a rebind. Instances come from the static inflate and
 * bind overloads, where each default-component form forwards to its component-taking twin with the
 * layout id.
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

public abstract class SubtitleSettingBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnClose;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineFirst;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineSecond;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLanguages;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSizes;

  @NonNull
  public final android.widget.TextView tvSubtitleLanguage;

  @NonNull
  public final android.widget.TextView tvSubtitleSize;

  @Bindable
  protected com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment viewModel;

  /**
   * Arguments arrive in this order, which is not the order of the subclass's slot indexes, so each
   * cast must match the parameter it fills.
   */
  protected SubtitleSettingBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnClose
      , androidx.constraintlayout.widget.Guideline guidelineFirst
      , androidx.constraintlayout.widget.Guideline guidelineSecond
      , androidx.recyclerview.widget.RecyclerView rvLanguages
      , androidx.recyclerview.widget.RecyclerView rvSizes
      , android.widget.TextView tvSubtitleLanguage
      , android.widget.TextView tvSubtitleSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.guidelineFirst = guidelineFirst;
    this.guidelineSecond = guidelineSecond;
    this.rvLanguages = rvLanguages;
    this.rvSizes = rvSizes;
    this.tvSubtitleLanguage = tvSubtitleLanguage;
    this.tvSubtitleSize = tvSubtitleSize;
  }

  public abstract void setViewModel(@Nullable com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment viewModel);

  @Nullable
  public com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment getViewModel() {
    // Returns null if setViewModel was never called or was given null.
    return viewModel;
  }

  @NonNull
  public static SubtitleSettingBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubtitleSettingBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubtitleSettingBindingBase>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_subtitle_setting, root, attachToRoot, component);
  }

  @NonNull
  public static SubtitleSettingBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubtitleSettingBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no attaching.
    return ViewDataBinding.<SubtitleSettingBindingBase>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_subtitle_setting, null, false, component);
  }

  public static SubtitleSettingBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubtitleSettingBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (SubtitleSettingBindingBase)bind(component, view, com.evtavik.smartrc.R.layout.fragment_subtitle_setting);
  }
}
