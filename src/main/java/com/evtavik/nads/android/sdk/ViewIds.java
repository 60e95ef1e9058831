/*
 * Exposes two view IDs from R as public constants.
 */
package com.evtavik.nads.android.sdk;

public final class ViewIds {
    public static final int tvMoreAdBtn = R.id.tv_ad_more;
    public static final int tvSkipAdBtn = R.id.tv_skip_btn;
}
