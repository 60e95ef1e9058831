/*
 * Declares the abstract binding type for the view_zem_idea_graph layout. It holds nine public view
 * references, set once through the protected constructor, and one bindable variable of type
 * ZemMyMainFragment kept in mLevelItem. Subclasses must implement setIdeaGraph, and getIdeaGraph
 * reads the field back. Static inflate and bind overloads create or attach a binding for that
 * layout; the overloads without a component delegate using DataBindingUtil's default component.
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

public abstract class ProfileLevelBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View fgChildLevel;

  @NonNull
  public final android.view.View fgPeerAvg;

  @NonNull
  public final android.view.View title;

  @NonNull
  public final android.view.View fgBg;

  @NonNull
  public final android.view.View lvlLine0;

  @NonNull
  public final android.view.View lvlLine1;

  @NonNull
  public final android.view.View lvlLine2;

  @NonNull
  public final android.view.View lvlLine3;

  @NonNull
  public final android.view.View lvlLine4;

  @Bindable
  protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment mLevelItem;

  protected ProfileLevelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View fgChildLevel
      , android.view.View fgPeerAvg
      , android.view.View title
      , android.view.View fgBg
      , android.view.View lvlLine0
      , android.view.View lvlLine1
      , android.view.View lvlLine2
      , android.view.View lvlLine3
      , android.view.View lvlLine4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fgChildLevel = fgChildLevel;
    this.fgPeerAvg = fgPeerAvg;
    this.title = title;
    this.fgBg = fgBg;
    this.lvlLine0 = lvlLine0;
    this.lvlLine1 = lvlLine1;
    this.lvlLine2 = lvlLine2;
    this.lvlLine3 = lvlLine3;
    this.lvlLine4 = lvlLine4;
  }

  /**
   * Accepts null; each concrete subclass decides how the value is stored and turned into view
   * updates.
   */
  public abstract void setIdeaGraph(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment ideaGraph);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.ZemMyMainFragment getIdeaGraph() {
    // Returns whatever mLevelItem holds, which is null until something assigns it.
    return mLevelItem;
  }

  @NonNull
  public static ProfileLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated graph is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<ProfileLevelBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_zem_idea_graph, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must place the binding's root view in the
    // hierarchy.
    return ViewDataBinding.<ProfileLevelBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_zem_idea_graph, null, false, component);
  }

  public static ProfileLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding found for this view is of another type.
    return (ProfileLevelBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_zem_idea_graph);
  }
}
