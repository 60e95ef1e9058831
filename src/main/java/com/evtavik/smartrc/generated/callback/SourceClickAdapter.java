/*
 * Turns a View click into a SourceClickListener call that also carries the fixed sourceId given at
 * construction. This lets one listener serve many views and tell them apart.
 */
package com.evtavik.smartrc.generated.callback;

import android.view.View;

public final class SourceClickAdapter implements View.OnClickListener {
    final SourceClickListener listener;

    final int sourceId;

    public SourceClickAdapter(SourceClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onViewClicked(sourceId, view);
    }

    public interface SourceClickListener {

        void onViewClicked(int sourceId, View view);

    }
}
