// Stand-in for the BuzzAd SDK's native ad view (the ad service is not available here): a click on a registered view is the ad's click.
package com.zenvitec.buzzad.benefit.presentation.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvitec.buzzad.benefit.presentation.media.MediaView;

import java.util.ArrayList;
import java.util.Collection;

public class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private final Collection<View> clickableViews = new ArrayList<>();

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void setClickableViews(Collection<? extends View> views) {
        clickableViews.clear();
        clickableViews.addAll(views);
    }

    public void setNativeAd(NativeAd nativeAd) {
        for (View view : clickableViews) {
            if (view != null) view.setOnClickListener(v -> nativeAd.click());
        }
    }
}
