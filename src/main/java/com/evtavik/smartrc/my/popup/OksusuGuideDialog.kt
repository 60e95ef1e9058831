/*
 * Shows a guide message that cannot be cancelled, with optional accent title, subtitle, footer and
 * up to two buttons. Its layout is chosen once when the dialog is built. The two layouts yield
 * different generated binding classes, so the binding is held as ViewDataBinding. Each builder
 * setter checks for DialogBinding and otherwise casts to DialogMessageBinding2. OksusuGuideBuilder
 * needs create with a non-null context first, because every other member reads the lateinit
 * mDialog. Setters chain through apply, show returns the dialog, and button clicks pass the dialog
 * to an OksusuGuideListener.
 */
package com.evtavik.smartrc.my.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.DialogBinding
import com.evtavik.smartrc.databinding.DialogMessageBinding2
import com.evtavik.smartrc.util.Utils2

class OksusuGuideDialog(context: Context) : Dialog(context) {

    private val tag = "MyOksusuGuidePopup"
    /**
     * The layout depends on Utils2.isTablet at construction, so the concrete binding class is
     * known only at runtime and the builders branch on it with when.
     */
    private val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            if(Utils2.isTablet()) R.layout.dialog_my_oksusu_guide_tablet else R.layout.dialog_my_oksusu_guide,
            null,
            false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setCancelable(false)
    }

     class OksusuGuideBuilder {
        lateinit var mDialog: OksusuGuideDialog
        /**
         * Returns null for a null context, so callers chain with ?. calls. If this call is
         * skipped, mDialog stays uninitialized and any setter throws.
         */
        fun create(context: Context?): OksusuGuideBuilder? {
            context ?: return null
            mDialog = OksusuGuideDialog(context)
            return this
        }

         fun setTitle(title: String?) = apply {
             // Any binding that is not DialogBinding is handled as DialogMessageBinding2.
             when (mDialog.binding) {
                 is DialogBinding -> {
                     // A null title leaves tvAccentMessage as the layout set it.
                     title?.let {
                         (mDialog.binding as DialogBinding).tvAccentMessage.text = title
                         (mDialog.binding as DialogBinding).tvAccentMessage.visibility = View.VISIBLE
                     }
                 }
                 else -> {
                     title?.let {
                         (mDialog.binding as DialogMessageBinding2).tvAccentMessage.text = title
                         (mDialog.binding as DialogMessageBinding2).tvAccentMessage.visibility = View.VISIBLE
                     }
                 }
             }
         }

         fun setLeftButton(title: String?, listener: OksusuGuideListener?) = apply {
             when (mDialog.binding) {
                 is DialogBinding -> {
                     // A non-null title shows the button and the shared buttons container. A null
                     // title hides only this button, so the container's visibility is left to the
                     // other button or the layout.
                     if (title != null) {
                         (mDialog.binding as DialogBinding).btnLeft.setText(title)
                         (mDialog.binding as DialogBinding).btnLeft.visibility = View.VISIBLE
                         (mDialog.binding as DialogBinding).buttonsContainer.visibility = View.VISIBLE
                     } else {
                         (mDialog.binding as DialogBinding).btnLeft.visibility = View.GONE
                     }
                     (mDialog.binding as DialogBinding).btnLeft.setOnClickListener {
                         // The handler is installed even when the button is hidden; with a null
                         // listener a click does nothing, and nothing here dismisses the dialog.
                         listener?.let {
                             listener.onDialogAction(mDialog);
                         }
                     }
                 }

                 else -> {
                     if (title != null) {
                         (mDialog.binding as DialogMessageBinding2).btnLeft.setText(title)
                         (mDialog.binding as DialogMessageBinding2).btnLeft.visibility = View.VISIBLE
                         (mDialog.binding as DialogMessageBinding2).buttonsContainer.visibility = View.VISIBLE
                     } else {
                         (mDialog.binding as DialogMessageBinding2).btnLeft.visibility = View.GONE
                     }
                     (mDialog.binding as DialogMessageBinding2).btnLeft.setOnClickListener {
                         listener?.let {
                             listener.onDialogAction(mDialog);
                         }
                     }
                 }
             }
         }

         /**
          * Works like setLeftButton but on btnRight, and also turns all-caps off so the title
          * keeps its case. The left button keeps the layout's setting.
          */
         fun setRightButton(title: String?, listener: OksusuGuideListener?) = apply {
             when (mDialog.binding) {
                 is DialogBinding -> {
                     if (title != null) {
                         (mDialog.binding as DialogBinding).btnRight.setText(title)
                         (mDialog.binding as DialogBinding).btnRight.visibility = View.VISIBLE
                         (mDialog.binding as DialogBinding).buttonsContainer.visibility = View.VISIBLE
                     } else {
                         (mDialog.binding as DialogBinding).btnRight.visibility = View.GONE
                     }
                     (mDialog.binding as DialogBinding).btnRight.setOnClickListener {
                         listener?.let {
                             listener.onDialogAction(mDialog);
                         }
                     }
                     (mDialog.binding as DialogBinding).btnRight.isAllCaps = false
                 }

                 else -> {
                     if (title != null) {
                         (mDialog.binding as DialogMessageBinding2).btnRight.setText(title)
                         (mDialog.binding as DialogMessageBinding2).btnRight.visibility = View.VISIBLE
                         (mDialog.binding as DialogMessageBinding2).buttonsContainer.visibility = View.VISIBLE
                     } else {
                         (mDialog.binding as DialogMessageBinding2).btnRight.visibility = View.GONE
                     }
                     (mDialog.binding as DialogMessageBinding2).btnRight.setOnClickListener {
                         listener?.let {
                             listener.onDialogAction(mDialog);
                         }
                     }
                     (mDialog.binding as DialogMessageBinding2).btnRight.isAllCaps = false
                 }
             }
         }

         /**
          * Unlike the other text setters, this does not touch visibility, so tvMessage shows or
          * hides as the layout defines.
          */
         fun setMessage(text: String) = apply {
             when (mDialog.binding) {
                 is DialogBinding -> {
                     (mDialog.binding as DialogBinding).tvMessage.text = text;
                 }

                 else -> {
                     (mDialog.binding as DialogMessageBinding2).tvMessage.text = text;
                 }
             }
         }

         fun setSubtitle(text: String?) = apply {
             when (mDialog.binding) {
                 is DialogBinding -> {
                     // return@apply leaves only the apply block, so the builder is still returned
                     // and a null subtitle keeps tvSubMessage as laid out.
                     text ?: return@apply
                     (mDialog.binding as DialogBinding).tvSubMessage.text = text;
                     (mDialog.binding as DialogBinding).tvSubMessage.visibility = View.VISIBLE
                 }

                 else -> {
                     text ?: return@apply
                     (mDialog.binding as DialogMessageBinding2).tvSubMessage.text = text;
                     (mDialog.binding as DialogMessageBinding2).tvSubMessage.visibility = View.VISIBLE
                 }
             }
         }

        /**
         * Writes to tvTitle and makes it visible; the text from setTitle goes to tvAccentMessage
         * instead.
         */
        fun setFooter(text: String) = apply {
            when (mDialog.binding) {
                is DialogBinding -> {
                    (mDialog.binding as DialogBinding).tvTitle.text = text;
                    (mDialog.binding as DialogBinding).tvTitle.visibility = View.VISIBLE
                }

                else -> {
                    (mDialog.binding as DialogMessageBinding2).tvTitle.text = text;
                    (mDialog.binding as DialogMessageBinding2).tvTitle.visibility = View.VISIBLE
                }
            }
        }

         /**
          * Showing runs onCreate, which attaches the already filled binding as content.
          */
         fun show(): OksusuGuideDialog {
             mDialog.show()
             return mDialog
         }
     }

    interface OksusuGuideListener {
        fun onDialogAction(dialog: OksusuGuideDialog)
    }
}
