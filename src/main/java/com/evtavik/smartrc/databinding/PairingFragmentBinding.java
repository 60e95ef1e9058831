/*
 * Abstract binding base that holds twelve views of a pairing layout: a loading overlay, list and
 * empty-list containers, an STBListRecyclerView, and several text and container views. A subclass
 * passes all twelve through the protected constructor, which stores each one in a final field.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.pairing.STBListRecyclerView;

public abstract class PairingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View closeButton;

  /**
   * One of three RelativeLayout fields, alongside listContainer and noListContainer. Every other
   * field except stbList is typed as a plain View.
   */
  @NonNull
  public final RelativeLayout fullscreenLoading;

  @NonNull
  public final View fullscreenLoadingImage;

  @NonNull
  public final View pairingFragmentCount;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final View listDesc;

  @NonNull
  public final RelativeLayout noListContainer;

  @NonNull
  public final STBListRecyclerView stbList;

  @NonNull
  public final View textMain;

  @NonNull
  public final View textSub;

  @NonNull
  public final View wifiSsidContainer;

  @NonNull
  public final View wifiTextSubTitle;

  /**
   * Several parameters are renamed when stored. btnClose becomes closeButton and
   * fullscreenLoadingImgLoading becomes fullscreenLoadingImage. The pairingFragment-prefixed ones
   * lose the prefix, except pairingFragmentCount.
   */
  protected PairingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnClose, RelativeLayout fullscreenLoading, View fullscreenLoadingImgLoading,
      View pairingFragmentCount, RelativeLayout pairingFragmentListContainer,
      View pairingFragmentListDesc, RelativeLayout pairingFragmentNoListContainer,
      STBListRecyclerView pairingFragmentStbList, View pairingFragmentTextMain,
      View pairingFragmentTextSub, View pairingFragmentWifiSsidContainer,
      View pairingFragmentWifiTextSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = btnClose;
    this.fullscreenLoading = fullscreenLoading;
    this.fullscreenLoadingImage = fullscreenLoadingImgLoading;
    this.pairingFragmentCount = pairingFragmentCount;
    this.listContainer = pairingFragmentListContainer;
    this.listDesc = pairingFragmentListDesc;
    this.noListContainer = pairingFragmentNoListContainer;
    this.stbList = pairingFragmentStbList;
    this.textMain = pairingFragmentTextMain;
    this.textSub = pairingFragmentTextSub;
    this.wifiSsidContainer = pairingFragmentWifiSsidContainer;
    this.wifiTextSubTitle = pairingFragmentWifiTextSubTitle;
  }
}
