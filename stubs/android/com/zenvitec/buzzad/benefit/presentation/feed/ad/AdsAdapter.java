// Stand-in for the BuzzAd SDK's feed ad adapter (the ad service is not available here): the host app makes and fills the ad rows.
package com.zenvitec.buzzad.benefit.presentation.feed.ad;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public abstract class AdsAdapter<VH extends AdsAdapter.NativeAdViewHolder> {
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public void onBindViewHolder(VH holder, NativeAd nativeAd) {
    }

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdViewHolder(NativeAdView itemView) {
            super(itemView);
        }
    }
}
