/*
 * Holds twenty-three views of a screen layout as public final fields, with no variables and no
 * binding logic of its own. Only contentRecyclerView, nScrollView and notiBar carry their own
 * types. Every other field is a plain View, so any widget-specific API on them needs a cast.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PpmMainBinding extends ViewDataBinding {

    @NonNull
    public final View btnPpmRegister;

    @NonNull
    public final View clNotiLayout;

    /**
     * Typed as RecyclerView, so its adapter and layout manager can be set without a cast.
     */
    @NonNull
    public final RecyclerView contentRecyclerView;

    @NonNull
    public final View ivMonthly;

    @NonNull
    public final View ivPrice;

    @NonNull
    public final View llNotiBarContainer;

    /**
     * Typed as NestedScrollView, so scrolling and scroll position can be handled directly.
     */
    @NonNull
    public final NestedScrollView nScrollView;

    @NonNull
    public final NotiBarViewModel notiBar;

    @NonNull
    public final View rlLayer;

    @NonNull
    public final View rlNotScPpmInfo;

    @NonNull
    public final View rlPpmInfoContainer;

    @NonNull
    public final View rlPpmRegister;

    @NonNull
    public final View rlPrice;

    @NonNull
    public final View rlScPpmInfo;

    @NonNull
    public final View tabLayout;

    @NonNull
    public final View tvNoti;

    @NonNull
    public final View tvNotiOnly;

    @NonNull
    public final View tvPpmExpl;

    @NonNull
    public final View tvPpmPeriod;

    @NonNull
    public final View tvPpmPrice;

    @NonNull
    public final View tvProfile;

    @NonNull
    public final View tvScPpmGuide;

    @NonNull
    public final View vLine;

    /**
     * Each argument is copied to the field of the same name. Most are plain View, so a subclass
     * that passes two of them in swapped order still compiles but wires the wrong views. The
     * subclass's argument order must match this list exactly.
     */
    protected PpmMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View btnPpmRegister, View clNotiLayout, RecyclerView contentRecyclerView, View ivMonthly,
        View ivPrice, View llNotiBarContainer, NestedScrollView nScrollView,
        NotiBarViewModel notiBar, View rlLayer, View rlNotScPpmInfo,
        View rlPpmInfoContainer, View rlPpmRegister, View rlPrice, View rlScPpmInfo, View tabLayout,
        View tvNoti, View tvNotiOnly, View tvPpmExpl, View tvPpmPeriod, View tvPpmPrice,
        View tvProfile, View tvScPpmGuide, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPpmRegister = btnPpmRegister;
        this.clNotiLayout = clNotiLayout;
        this.contentRecyclerView = contentRecyclerView;
        this.ivMonthly = ivMonthly;
        this.ivPrice = ivPrice;
        this.llNotiBarContainer = llNotiBarContainer;
        this.nScrollView = nScrollView;
        this.notiBar = notiBar;
        this.rlLayer = rlLayer;
        this.rlNotScPpmInfo = rlNotScPpmInfo;
        this.rlPpmInfoContainer = rlPpmInfoContainer;
        this.rlPpmRegister = rlPpmRegister;
        this.rlPrice = rlPrice;
        this.rlScPpmInfo = rlScPpmInfo;
        this.tabLayout = tabLayout;
        this.tvNoti = tvNoti;
        this.tvNotiOnly = tvNotiOnly;
        this.tvPpmExpl = tvPpmExpl;
        this.tvPpmPeriod = tvPpmPeriod;
        this.tvPpmPrice = tvPpmPrice;
        this.tvProfile = tvProfile;
        this.tvScPpmGuide = tvScPpmGuide;
        this.vLine = vLine;
    }

}
