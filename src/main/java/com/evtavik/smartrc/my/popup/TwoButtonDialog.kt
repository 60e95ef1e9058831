/*
 * Shows a dialog that cannot be cancelled, with a message, optional title and upper message, and
 * two buttons, configured through TwoButtonBuilder before show. The builder creates the dialog at
 * once and writes into its binding, which is inflated at construction. All setters therefore act
 * before onCreate attaches the root as content. Label setters reach views through
 * ViewCasts.caster, and each button passes the dialog to a TwoButtonListener.
 */
package com.evtavik.smartrc.my.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.TwoButtonDialogBinding2
import com.evtavik.smartrc.util.ViewCasts

class TwoButtonDialog(context: Context) : Dialog(context) {

    private val tag = "MyTowButtonPopup"
    private val binding = DataBindingUtil.inflate<TwoButtonDialogBinding2>(
            LayoutInflater.from(context),
            R.layout.dialog_my_two_button,
            null,
            false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setCancelable(false)
    }

     class TwoButtonBuilder(private val context: Context) {
        private val dialog = TwoButtonDialog(context)

        fun setMessage(textResId: Int): TwoButtonBuilder {
            ViewCasts.caster.asTextView(dialog.binding.tvComment).text = context.resources.getText(textResId)
            return this
        }

        fun setMessage(text: String): TwoButtonBuilder {
            ViewCasts.caster.asTextView(dialog.binding.tvComment).text = text
            return this
        }

        /**
         * Only the left button is forced visible; setRightButton leaves btRight's visibility as
         * laid out.
         */
        fun setLeftButton(listener: TwoButtonListener?): TwoButtonBuilder {
            dialog.binding.btLeft.visibility = View.VISIBLE
            // A null listener makes the click do nothing. Nothing here dismisses the dialog and it
            // cannot be cancelled, so closing it is left to the listener.
            dialog.binding.btLeft.setOnClickListener { if (listener != null) listener.onTwoButtonAction(dialog) }
            return this
        }

         fun setRightButton(listener: TwoButtonListener?): TwoButtonBuilder {
             dialog.binding.btRight.setOnClickListener { if (listener != null) listener.onTwoButtonAction(dialog) }
             return this
         }

         /**
          * This labels btRight.
          */
         fun setNegativeLabel(textResId: Int): TwoButtonBuilder {
             ViewCasts.caster.asButton(dialog.binding.btRight).text = context.resources.getText(textResId)
             return this
         }

         /**
          * Title and upper message are made visible only when set, while setMessage changes text
          * only.
          */
         fun setTitle(textResId: Int): TwoButtonBuilder {
             ViewCasts.caster.asTextView(dialog.binding.tvTitle).text = context.resources.getText(textResId)
             dialog.binding.tvTitle.visibility = View.VISIBLE
             return this
         }

         fun setTitle(text: String): TwoButtonBuilder {
             ViewCasts.caster.asTextView(dialog.binding.tvTitle).text = text
             dialog.binding.tvTitle.visibility = View.VISIBLE
             return this
         }

         fun setSubtitle(text: String): TwoButtonBuilder {
             ViewCasts.caster.asTextView(dialog.binding.tvUpperMessage).text = text
             dialog.binding.tvUpperMessage.visibility = View.VISIBLE
             return this
         }

         /**
          * Showing runs onCreate, which requests no title and attaches the filled binding root.
          */
         fun show(): TwoButtonDialog {
             dialog.show()

             return dialog
         }

     }

    interface TwoButtonListener {
        fun onTwoButtonAction(dialog: TwoButtonDialog)
    }
}
