package com.evtavik.smartrc.zemkids.media.synopsis.list

interface SynopsisListItem {
  fun getId(): String
  fun getViewType(): Int
  /**
   * Defaults to false; only items that override this can expand.
   */
  fun isExpandable(): Boolean = false
}
