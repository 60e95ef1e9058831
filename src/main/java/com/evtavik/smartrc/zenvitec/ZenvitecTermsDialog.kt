/*
 * Shows a terms dialog whose four message texts, three labels, title message, footer and single
 * right button are set through a builder. create must run first to set the lateinit dialog, and
 * each setter then writes into the data-binding views and returns the builder for chaining. show
 * hides the button bar when both buttons are GONE and then shows the dialog. The builder never
 * sets btnLeft, so its visibility always comes from the layout.
 */
package com.evtavik.smartrc.zenvitec

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.TermsDialogBinding

/**
 * Builder methods only touch views when binding is a TermsDialogBinding. With any other
 * binding they change nothing.
 */
class ZenvitecTermsDialog(context: Context) : Dialog(context) {
    /**
     * Inflated with a null parent when the dialog is constructed, so the builder can fill views
     * before show; onCreate attaches the root.
     */
    private val binding: ViewDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.zenvitec_terms_dialog, null, false)

    /**
     * Runs on the first show(), displaying whatever the builder has already written.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }


    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
    }

    interface TermsButtonListener {
        fun onClick(dialog: ZenvitecTermsDialog)
    }

    class ZenvitecTermsDialogBuilder {
        /**
         * Every method other than create reads this, so calling one first throws
         * UninitializedPropertyAccessException.
         */
        lateinit var dialog: ZenvitecTermsDialog

        /**
         * Returns null for a null context, so callers chain with ?. after create; each call
         * replaces the held dialog.
         */
        fun create(context: Context?): ZenvitecTermsDialogBuilder? {
            if (context == null) {
                return null
            }
            dialog = ZenvitecTermsDialog(context)
            return this
        }

        /**
         * Fills tvMessage1 to tvMessage4 in argument order. A null argument keeps that view's layout
         * text.
         */
        fun setTexts(tab: String?, title: String?, subTitle: String?, footer: String?): ZenvitecTermsDialogBuilder {
            if (dialog.binding is TermsDialogBinding) {
                if (tab != null) {
                    (dialog.binding as TermsDialogBinding).tvMessage1.text = tab
                }
                if (title != null) {
                    (dialog.binding as TermsDialogBinding).tvMessage2.text = title
                }
                if (subTitle != null) {
                    (dialog.binding as TermsDialogBinding).tvMessage3.text = subTitle
                }
                if (footer != null) {
                    (dialog.binding as TermsDialogBinding).tvMessage4.text = footer
                }
            }
            return this
        }

        /**
         * Labels go to the Sub views under messages 1 to 3 in argument order; a null keeps that
         * view's layout text.
         */
        fun setLabels(label1: String?, label2: String?, label3: String?): ZenvitecTermsDialogBuilder {
            if (dialog.binding is TermsDialogBinding) {
                if (label1 != null) {
                    (dialog.binding as TermsDialogBinding).tvMessage1Sub.text = label1
                }
                if (label2 != null) {
                    (dialog.binding as TermsDialogBinding).tvMessage2Sub.text = label2
                }
                if (label3 != null) {
                    (dialog.binding as TermsDialogBinding).tvMessage3Sub.text = label3
                }
            }
            return this
        }

        /**
         * A null text hides btnRight, and show() then hides the bar only if the layout also has
         * btnLeft GONE. A click handler is installed even for a null listener; taps then do
         * nothing, and the dialog is never dismissed here.
         */
        fun setButton(text: String?, listener: TermsButtonListener?): ZenvitecTermsDialogBuilder {
            if (dialog.binding is TermsDialogBinding) {
                if (text != null) {
                    (dialog.binding as TermsDialogBinding).btnRight.text = text
                    (dialog.binding as TermsDialogBinding).btnRight.visibility = View.VISIBLE
                    (dialog.binding as TermsDialogBinding).buttonsContainer.visibility = View.VISIBLE
                } else {
                    (dialog.binding as TermsDialogBinding).btnRight.visibility = View.GONE
                }
                (dialog.binding as TermsDialogBinding).btnRight.setOnClickListener { v: View? -> handleClick(listener, this, v) }
                (dialog.binding as TermsDialogBinding).btnRight.isAllCaps = false
            }
            return this
        }

        /**
         * The message is written into tvTitle; a null keeps the layout's title text.
         */
        fun setMessage(message: String?): ZenvitecTermsDialogBuilder {
            if (dialog.binding is TermsDialogBinding) {
                if (message != null) {
                    (dialog.binding as TermsDialogBinding).tvTitle.text = message

                }
            }
            return this
        }

        /**
         * Unlike the footer in setTexts, which goes to tvMessage4, a null here hides tvSubMessage.
         */
        fun setFooter(footer: String?): ZenvitecTermsDialogBuilder {
            if (dialog.binding is TermsDialogBinding) {
                if (footer != null) {
                    (dialog.binding as TermsDialogBinding).tvSubMessage.text = footer
                    (dialog.binding as TermsDialogBinding).tvSubMessage.visibility = View.VISIBLE
                } else {
                    (dialog.binding as TermsDialogBinding).tvSubMessage.visibility = View.GONE
                }
            }
            return this
        }

        /**
         * Because no setter changes btnLeft, the bar is hidden only when the layout has btnLeft
         * GONE and btnRight is GONE. For example, that holds after setButton(null, l) with such a
         * layout.
         */
        fun show(): ZenvitecTermsDialog {
            if (dialog.binding is TermsDialogBinding) {
                if ((dialog.binding as TermsDialogBinding).btnLeft.visibility == View.GONE && (dialog.binding as TermsDialogBinding).btnRight.visibility == View.GONE) {
                    (dialog.binding as TermsDialogBinding).buttonsContainer.visibility = View.GONE
                }
            }
            // On the first call this triggers onCreate, which attaches the filled binding root.
            dialog.show()
            return dialog
        }

        private fun handleClick(
            listener: TermsButtonListener?,
            builder: ZenvitecTermsDialogBuilder,
            v: View?
        ) {
            // Gives the listener the dialog the builder holds now, so it can dismiss or inspect
            // it.
            listener?.onClick(builder.dialog)
        }
    }
}
