package com.evtavik.smartrc.zemkids.media.synopsis

import android.view.View
import android.widget.PopupWindow
import com.evtavik.smartrc.util.dp
import com.evtavik.smartrc.util.Utils2

class PopupShowAction(private val window: PopupWindow,
                      private val anchor: View): () -> Unit {
  override fun invoke() = window.run {
    // Offsets are 27dp and -28dp on tablets, 14dp and -24dp otherwise; the fragment registers it once
    // shown.
    this.showAsDropDown(anchor,
            (if (Utils2.isTablet2()) 27 else 14).dp.toInt(),
            (if (Utils2.isTablet2()) -28 else -24).dp.toInt())
            .also { ZemSynopsisFragment.registerPopupWindow(this) }
  }

}
