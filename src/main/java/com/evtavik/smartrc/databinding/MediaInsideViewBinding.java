/*
 * Routes taps on four overlay containers to an InsideView through data binding. The constructor
 * fills 12 slots, passes eleven of them to the PlayerOverlayBinding superclass and keeps slot 0 as
 * its own root. setInsideView stores the target, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then creates or reuses four listeners and attaches them: the cookies container
 * calls onCookieSeekingClick, the credit container onCreditClick2, the intro-skip container
 * onIntroSkipClick2 and the next-series container onNextSeriesPlayClick2. A null InsideView
 * detaches all four.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.media.player.ui.InsideView;

public class MediaInsideViewBinding extends PlayerOverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Ids fill slots 5 to 11. Slots 1 to 4 are not in this map and come from binding tags, and
        // slot 0 is the root.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tv_intro_skip, 5);
        sViewIds.put(R.id.inside_container, 6);
        sViewIds.put(R.id.next_series_seek, 7);
        sViewIds.put(R.id.tv_next_series_info, 8);
        sViewIds.put(R.id.iv_next_series_info, 9);
        sViewIds.put(R.id.tv_cookie_size_info, 10);
        sViewIds.put(R.id.tv_credit, 11);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private CloseClickListener skipClickHandler;
    /**
     * Handler fields are known by the class stored in them, not by their names. For example,
     * skipClickHandler holds the CloseClickListener and closeClickHandler holds the
     * SkipClickListener.
     */
    private PlayClickListener playClickHandler;
    private NextClickListener nextClickHandler;
    private SkipClickListener closeClickHandler;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public MediaInsideViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewIds));
    }
    private MediaInsideViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven slots go to the superclass in its parameter order; slot 0 is kept here as
        // rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags on the four clickable containers and the root, then ties this
        // binding to the root view.
        this.cookiesContainer.setTag(null);
        this.creditContainer.setTag(null);
        this.introSkipContainer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextSeriesContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass; bit 0x1 marks a new InsideView.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is taken, and it is cast to InsideView; other ids return false.
        if (18 == variableId) {
            setInsideView((InsideView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInsideView(@Nullable InsideView InsideView) {
        this.insideView = InsideView;
        synchronized(this) {
            // OR-ing keeps a pending 0x2, so construction followed by setInsideView leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during the pass sets its bit
        // again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        InsideView insideView = this.insideView;
        // Local names follow the container each listener ends up on. For example, the
        // CloseClickListener result goes to nextSeriesContainer.
        CloseClickListener nextSeriesPlayClickListener = null;
        PlayClickListener introSkipClickListener = null;
        NextClickListener cookieSeekingClickListener = null;
        SkipClickListener creditClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null InsideView all four locals stay null, and the calls below remove the
                // click handlers.
                if (insideView != null) {
                    if (skipClickHandler == null) { skipClickHandler = new CloseClickListener(); }
                    // bind returns the same reused instance whenever the InsideView is non-null.
                    nextSeriesPlayClickListener = skipClickHandler.bind(insideView);
                    if (playClickHandler == null) { playClickHandler = new PlayClickListener(); }
                    introSkipClickListener = playClickHandler.bind(insideView);
                    if (nextClickHandler == null) { nextClickHandler = new NextClickListener(); }
                    cookieSeekingClickListener = nextClickHandler.bind(insideView);
                    if (closeClickHandler == null) { closeClickHandler = new SkipClickListener(); }
                    creditClickListener = closeClickHandler.bind(insideView);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a tap on cookiesContainer runs NextClickListener.onClick, which calls
            // insideView.onCookieSeekingClick with that view.
            this.cookiesContainer.setOnClickListener(cookieSeekingClickListener);
            this.creditContainer.setOnClickListener(creditClickListener);
            this.introSkipContainer.setOnClickListener(introSkipClickListener);
            this.nextSeriesContainer.setOnClickListener(nextSeriesPlayClickListener);
        }
    }

    /**
     * Forwards a click to onNextSeriesPlayClick2 on the InsideView it was last bound to.
     */
    public static class CloseClickListener implements android.view.View.OnClickListener {
        private InsideView insideView;

        public CloseClickListener bind(InsideView value) {
            this.insideView = value;
            // A null result lets the caller clear the container's handler directly.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Precondition: bind has stored a non-null InsideView, which executeBindings checks
            // first.
            this.insideView.onNextSeriesPlayClick2(arg0);
        }

    }
    /**
     * Forwards a click to onIntroSkipClick2, following the same bind pattern.
     */
    public static class PlayClickListener implements android.view.View.OnClickListener {
        private InsideView insideView;

        public PlayClickListener bind(InsideView value) {
            this.insideView = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.insideView.onIntroSkipClick2(arg0);
        }

    }
    /**
     * Forwards a click to onCookieSeekingClick.
     */
    public static class NextClickListener implements android.view.View.OnClickListener {
        private InsideView insideView;

        public NextClickListener bind(InsideView value) {
            this.insideView = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.insideView.onCookieSeekingClick(arg0);
        }

    }
    /**
     * Forwards a click to onCreditClick2.
     */
    public static class SkipClickListener implements android.view.View.OnClickListener {
        private InsideView insideView;

        public SkipClickListener bind(InsideView value) {
            this.insideView = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.insideView.onCreditClick2(arg0);
        }

    }
}
