package com.evtavik.smartrc.zemkids.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.DialogButtonsBindingBase
import com.evtavik.smartrc.zemkids.common.ZemNavigator

/**
 * Generic dialog with up to two buttons and optional text lines. Each setter fills a view in the
 * binding that was inflated at construction.
 */
public class TwoButtonPopup(context: Context) : Dialog(context) {

    private val tag = "ZemTwoButtonPopup"

    /** The binding. */
    private val binding = DataBindingUtil.inflate<DialogButtonsBindingBase>(
        LayoutInflater.from(context), R.layout.dialog_zem_common, null, false
    )

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back cancels the dialog, but a touch outside it is ignored.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    /**
     * The listener interface for receiving button clicks of the popup.
     */
    public fun interface OnTwoButtonClickListener {

        /**
         * On click.
         *
         * @param popup the popup
         */
        public fun onClick(popup: TwoButtonPopup)
    }

    /**
     * A builder for TwoButtonPopup.
     *
     * @param context the context
     */
    public class TwoButtonPopupBuilder
        (private val context: Context) {

        /** The popup. */
        private val popup: TwoButtonPopup = TwoButtonPopup(context)

        init {
            // 다이얼로그 둥근 테두리 이미지가 적용될 layout
            val window = popup.window
            // Makes the window background transparent so the layout's rounded frame shows with no
            // square backing.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        private fun onPrimaryClick(listener: OnTwoButtonClickListener?, builder: TwoButtonPopupBuilder, view: View?) {
            // The popup is passed but never dismissed here. The listener has to call dismiss() if
            // the dialog should close. With a null listener a click does nothing.
            listener?.onClick(builder.popup)
        }

        private fun onSecondaryClick(listener: OnTwoButtonClickListener?, builder: TwoButtonPopupBuilder, view: View?) {
            // Same as the primary click: it only forwards the popup and leaves the dialog open.
            listener?.onClick(builder.popup)
        }


        /**
         * Sets the subtitle from a string resource.
         *
         * @param resId the resource id
         * @return this
         */

        fun setSubtitleRes(resId: Int): TwoButtonPopupBuilder {
            ZemNavigator.asTextView(popup.binding.tvComment).text = context.resources.getText(resId)
            // The subtitle view is made visible only once text is set, so a popup that never sets
            // one keeps the layout's default state.
            popup.binding.tvComment.visibility = View.VISIBLE
            return this
        }


        /**
         * Sets the subtitle.
         *
         * @param text the text
         * @return this
         */

        fun setSubtitle(text: String): TwoButtonPopupBuilder {
            ZemNavigator.asTextView(popup.binding.tvComment).text = text
            popup.binding.tvComment.visibility = View.VISIBLE
            return this
        }


        /**
         * Sets the on primary click listener.
         *
         * @param listener the listener
         * @return this
         */

        fun setOnPrimaryClickListener(listener: OnTwoButtonClickListener?): TwoButtonPopupBuilder {
            // Binds to btLeft. A later call replaces the earlier click listener.
            popup.binding.btLeft.setOnClickListener { view -> onPrimaryClick(listener, this, view) }
            return this
        }


        /**
         * Sets the primary text from a string resource.
         *
         * @param resId the resource id
         * @return this
         */

        fun setPrimaryTextRes(resId: Int): TwoButtonPopupBuilder {
            ZemNavigator.asButton(popup.binding.btLeft).text = context.resources.getText(resId)
            // Setting primary text also makes btLeft visible. This is how a button hidden in the
            // layout is turned on.
            popup.binding.btLeft.visibility = View.VISIBLE
            return this
        }


        /**
         * Sets the primary text.
         *
         * @param text the text
         * @return this
         */

        @JvmOverloads
        fun setPrimaryText(text: String): TwoButtonPopupBuilder {
            ZemNavigator.asButton(popup.binding.btLeft).text = text
            popup.binding.btLeft.visibility = View.VISIBLE
            return this
        }


        /**
         * Sets the on secondary click listener.
         *
         * @param listener the listener
         * @return this
         */

        fun setOnSecondaryClickListener(listener: OnTwoButtonClickListener?): TwoButtonPopupBuilder {
            // Binds to btRight. A later call replaces the earlier listener.
            popup.binding.btRight.setOnClickListener({ view -> onSecondaryClick(listener, this, view) })
            return this
        }


        /**
         * Sets the secondary text from a string resource.
         *
         * @param resId the resource id
         * @return this
         */

        fun setSecondaryTextRes(resId: Int): TwoButtonPopupBuilder {
            // Unlike the primary setters, the secondary setters do not change btRight's
            // visibility.
            ZemNavigator.asButton(popup.binding.btRight).text = context.resources.getText(resId)
            return this
        }


        /**
         * Sets the secondary text.
         *
         * @param text the text
         * @return this
         */

        @JvmOverloads
        fun setSecondaryText(text: String): TwoButtonPopupBuilder {
            ZemNavigator.asButton(popup.binding.btRight).text = text
            return this
        }


        /**
         * Sets the header text.
         *
         * @param text the text
         * @return this
         */

        @JvmOverloads
        fun setHeaderText(text: String): TwoButtonPopupBuilder {
            // Header text goes into tvSubMessage and is shown as soon as it is set.
            ZemNavigator.asTextView(popup.binding.tvSubMessage).text = text
            popup.binding.tvSubMessage.visibility = View.VISIBLE
            return this
        }


        /**
         * Sets the footer text from a string resource.
         *
         * @param resId the resource id
         * @return this
         */

        fun setFooterTextRes(resId: Int): TwoButtonPopupBuilder {
            // Footer text goes into tvTitle. The view names do not match the setter names, so
            // change both sides together.
            ZemNavigator.asTextView(popup.binding.tvTitle).text = context.resources.getText(resId)
            popup.binding.tvTitle.visibility = View.VISIBLE
            return this
        }


        /**
         * Sets the footer text.
         *
         * @param text the text
         * @return this
         */

        @JvmOverloads
        fun setFooterText(text: String): TwoButtonPopupBuilder {
            ZemNavigator.asTextView(popup.binding.tvTitle).text = text
            popup.binding.tvTitle.visibility = View.VISIBLE
            return this
        }

        /**
         * Show.
         *
         * @return the two button popup
         */

        fun show(): TwoButtonPopup {
            popup.show()
            return popup
        }
    }
}
