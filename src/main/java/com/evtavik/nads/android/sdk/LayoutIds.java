/*
 * Exposes two layout resource IDs from R as public constants.
 */
package com.evtavik.nads.android.sdk;

public final class LayoutIds {
    public static final int layout_extra = R.layout.skb_nads_layout_ad_extra;
    public static final int layout_mezzo = R.layout.skb_nads_layout_ad_mezzo;
}
