/*
 * A synopsis list row has an id, a view type, and expandability, which defaults to false.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list

interface SynopsisListItem {
  val id: String
  val viewType: Int
  val isExpandable: Boolean get() = false
}
