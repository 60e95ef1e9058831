package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IdeaReportBinding extends ViewDataBinding {
  @NonNull
  public final com.evtavik.smartrc.databinding.ProfileLevelBinding ideaJusticGraph;

  @NonNull
  public final com.evtavik.smartrc.databinding.ProfileLevelBinding ideaRecogGraph;

  @NonNull
  public final android.view.View ideaReportRoot;

  @NonNull
  public final com.evtavik.smartrc.databinding.SelectorBinding reportSelector;

  @NonNull
  public final android.view.View tvReportDate;

  @Bindable
  protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment viewModel;

  protected IdeaReportBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.databinding.ProfileLevelBinding ideaJusticGraph
      , com.evtavik.smartrc.databinding.ProfileLevelBinding ideaRecogGraph
      , android.view.View ideaReportRoot
      , com.evtavik.smartrc.databinding.SelectorBinding reportSelector
      , android.view.View tvReportDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ideaJusticGraph = ideaJusticGraph;
    this.ideaRecogGraph = ideaRecogGraph;
    this.ideaReportRoot = ideaReportRoot;
    this.reportSelector = reportSelector;
    this.tvReportDate = tvReportDate;
  }

  public abstract void setDiagHolder(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment diagHolder);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.ZemMyMainFragment getViewModel() {
    return viewModel;
  }

  @NonNull
  public static IdeaReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdeaReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IdeaReportBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_idea_report, root, attachToRoot, component);
  }

  @NonNull
  public static IdeaReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdeaReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IdeaReportBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_idea_report, null, false, component);
  }

  public static IdeaReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdeaReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdeaReportBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_zem_idea_report);
  }
}
