package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileLevelBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View ivLvlChild;

  @NonNull
  public final android.view.View ivLvlParent;

  @NonNull
  public final android.view.View tvLvlTitle;

  @NonNull
  public final android.view.View vLvlGuide;

  @NonNull
  public final android.view.View vLvlLine0;

  @NonNull
  public final android.view.View vLvlLine1;

  @NonNull
  public final android.view.View vLvlLine2;

  @NonNull
  public final android.view.View vLvlLine3;

  @NonNull
  public final android.view.View vLvlLine4;

  @Bindable
  protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment mLevelItem;

  protected ProfileLevelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View ivLvlChild
      , android.view.View ivLvlParent
      , android.view.View tvLvlTitle
      , android.view.View vLvlGuide
      , android.view.View vLvlLine0
      , android.view.View vLvlLine1
      , android.view.View vLvlLine2
      , android.view.View vLvlLine3
      , android.view.View vLvlLine4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLvlChild = ivLvlChild;
    this.ivLvlParent = ivLvlParent;
    this.tvLvlTitle = tvLvlTitle;
    this.vLvlGuide = vLvlGuide;
    this.vLvlLine0 = vLvlLine0;
    this.vLvlLine1 = vLvlLine1;
    this.vLvlLine2 = vLvlLine2;
    this.vLvlLine3 = vLvlLine3;
    this.vLvlLine4 = vLvlLine4;
  }

  public abstract void setIdeaGraph(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment ideaGraph);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.ZemMyMainFragment getIdeaGraph() {
    return mLevelItem;
  }

  @NonNull
  public static ProfileLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileLevelBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_zem_idea_graph, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProfileLevelBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_zem_idea_graph, null, false, component);
  }

  public static ProfileLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileLevelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileLevelBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_zem_idea_graph);
  }
}
