/*
 * Callback for a tapped synopsis item. The list position may be null.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list

import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis

interface OnSynopsisClickListener {
  fun onItemClick(euxpSynopsis: RespEuxpSynopsis, listPosition: Int?)
}
