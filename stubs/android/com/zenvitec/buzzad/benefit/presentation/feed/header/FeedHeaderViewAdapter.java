// Stand-in for the BuzzAd ad SDK's feed header hook (the ad feed is not available here): the host app's header view for the feed.
package com.zenvitec.buzzad.benefit.presentation.feed.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface FeedHeaderViewAdapter {
    View onCreateView(Context context, ViewGroup parent);

    /** reward: the points still to be earned in the feed. */
    void onBindView(View view, int reward);

    void onDestroyView();
}
