// Stand-in for the BuzzAd SDK's feed page (the ad service is not available here): shows the host app's feed header and no ads.
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter;

public class FeedFragment extends Fragment {
    private FrameLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        return container;
    }

    /** Shows the config's header: the feed has no ads here, so there are no points left to earn. */
    public void init(FeedConfig config) {
        if (container == null || config.feedHeaderViewAdapterClass == null) return;
        try {
            FeedHeaderViewAdapter header = config.feedHeaderViewAdapterClass.newInstance();
            View view = header.onCreateView(container.getContext(), container);
            header.onBindView(view, 0);
            container.removeAllViews();
            container.addView(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
