/*
 * Shows content details in a dialog. The Builder creates the dialog, fills the inflated binding
 * from an EUXP synopsis response in setData, then calls show. That triggers onCreate, which
 * attaches the binding root and wires the confirm button to dismiss. setData writes to the binding
 * before the layout is attached, so it must run before show for the text to appear on first
 * display.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SeriesSynopsisBinding
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.dp
import com.evtavik.smartrc.util.Utils2

class SynopsisDialog(context: Context)
  : Dialog(context) {
    /**
     * Inflated with a null parent and without attaching, so it can be filled before onCreate sets
     * it as the content view.
     */
    private val binding: SeriesSynopsisBinding = DataBindingUtil.inflate<SeriesSynopsisBinding>(LayoutInflater.from(context),
            R.layout.dialog_zem_synopsis, null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(binding.root)
      setCancelable(true)
      // The back key closes the dialog, but a touch outside does not.
      setCanceledOnTouchOutside(false)
      binding.confirmButton.setOnClickListener(::dismissOnClick)
    }

    private fun dismissOnClick(v: View) = dismiss()

  companion object

  class Builder(context: Context) {
    private val dialog = SynopsisDialog(context)
    init {
      // Makes the window background transparent, so only the layout's own shapes show.
      dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun setData(euxpData: RespEuxpSynopsis): Builder {
      val isSeries = euxpData.content?.isSeries ?: false
      var seriesTitle: String? = if (isSeries) euxpData.content?.title else null
      // A blank title is treated like a missing one, so the series title row is hidden rather than
      // left empty.
      if (seriesTitle != null && seriesTitle.isBlank()) seriesTitle = null

      if (seriesTitle != null) { // if title is null, gone
        dialog.binding.seriesTitle.text = seriesTitle
        dialog.binding.seriesTitle.visibility = View.VISIBLE
      } else {
        dialog.binding.seriesTitle.visibility = View.GONE
      }
      dialog.binding.title.text = euxpData.content?.displayTitle4Kids
      dialog.binding.synopsis.text = euxpData.content?.displaySynopsis

      (dialog.binding.divider.layoutParams as? ConstraintLayout.LayoutParams)?.let {
        // For example, a tablet with a series title gets a 12dp margin and one without gets 35dp.
        // A phone gets 6dp or 18dp.
        it.topMargin = if (Utils2.isTablet2()) ((if (seriesTitle != null) 12 else 35).dp).toInt()
                      else ((if (seriesTitle != null) 6 else 18).dp).toInt()
      }

      return this
    }

    fun show(): SynopsisDialog {
      dialog.show()
      return dialog
    }
  }
}
