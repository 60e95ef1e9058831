/*
 * The view side of a synopsis list shows items, either from the start or from a given position,
 * and exposes an optional context and lifecycle scope.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope

interface SynopsisListView {
  fun showItems(items: List<SynopsisListItem>)
  fun showItemsFrom(items: List<SynopsisListItem>, position: Int)
  val viewContext: Context?
  val lifecycleScope: LifecycleCoroutineScope?

}
