/*
 * Shows an animated start-of-test dialog that works like the end popup but uses the start
 * drawables. At construction, the builder installs an animation drawable on the container and
 * keeps the AnimationDrawable, which showAndPlay starts after showing the dialog. Image ids pass
 * through resolveDrawable, so tablets get their own drawables while phones keep the ids they were
 * given. setMessage always writes the title text and never changes its visibility.
 */
package com.evtavik.smartrc.zemkids.popup

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ThreeViewBinding
import com.evtavik.smartrc.util.Utils2

/**
 * Popup shown at the start of a diagnostic test.
 */
public class DiagnosticStartPopup(context: Context) : Dialog(context) {

    private val tag = "ZemDiagnosticStartPopup"

    /** The binding. */
    private val binding = DataBindingUtil.inflate<ThreeViewBinding>(
        LayoutInflater.from(context), R.layout.dialog_zem_diagnostic_start, null, false
    )


    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        // The back button cancels the dialog, while touches outside it do not.
        setCanceledOnTouchOutside(false)
    }

    /**
     * A builder for DiagnosticStartPopup.
     *
     * @param context the context
     */
    public class DiagnosticStartPopupBuilder(private val context: Context) {

        /** The popup. */
        private val popup: DiagnosticStartPopup = DiagnosticStartPopup(context)

        /**
         * Set by the cast in init, which would throw on any other drawable type, so it is never
         * null after construction.
         */
        private var animation: AnimationDrawable? = null


        init {
            // 다이얼로그 둥근 테두리 이미지가 적용될 layout
            popup.binding.dialogContainer.setBackgroundResource(resolveDrawable(R.drawable.zemkids_test_start_animation))
            // The animation must be taken from the view's own background instance for start to
            // affect what is drawn.
            animation = popup.binding.dialogContainer.background as AnimationDrawable

            val window = popup.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        /**
         * On phones the id passes through untouched. On tablets the five listed ids become their
         * tablet variants and any other id becomes 0.
         */
        private fun resolveDrawable(id: Int): Int{
            var rtnVal = id
            if(Utils2.isTablet2()){  // 태블릿에서는 tablet 용 이미지 반환
                when(id){
                    R.drawable.zemkids_m_test_start_1_eng                    -> rtnVal = R.drawable.zemkids_t_test_start_1_eng
                    R.drawable.zemkids_m_test_start_2_kidsdev                -> rtnVal = R.drawable.zemkids_t_test_start_2_kidsdev
                    R.drawable.zemkids_m_test_start_3_creative               -> rtnVal = R.drawable.zemkids_t_test_start_3_creative
                    R.drawable.zemkids_m_test_start_4_quiz                   -> rtnVal = R.drawable.zemkids_t_test_start_4_quiz
                    R.drawable.zemkids_test_start_animation   -> rtnVal = R.drawable.zemkids_test_start_animation_t
                    else -> {
                        rtnVal = 0
                    }
                }
            }
            return rtnVal
        }

        /**
         * Sets the start image for the given code.
         *
         * @return this
         */

        fun setResultCode(code: String): DiagnosticStartPopupBuilder {
            // Unlisted codes leave the image unchanged. For example, "516" on a phone shows
            // zemkids_m_test_start_4_quiz, and on a tablet it shows zemkids_t_test_start_4_quiz.
            when(code){
                "513" -> {
                    popup.binding.ivBackground.setImageResource(resolveDrawable(R.drawable.zemkids_m_test_start_1_eng))
                }
                "514" -> {
                    popup.binding.ivBackground.setImageResource(resolveDrawable(R.drawable.zemkids_m_test_start_2_kidsdev))
                }
                "515" -> {
                    popup.binding.ivBackground.setImageResource(resolveDrawable(R.drawable.zemkids_m_test_start_3_creative))
                }
                "516" -> {
                    popup.binding.ivBackground.setImageResource(resolveDrawable(R.drawable.zemkids_m_test_start_4_quiz))
                }
            }
            return this
        }

        /**
         * Sets the message.
         *
         * @param text the text
         * @return this
         */

        fun setMessage(text: String): DiagnosticStartPopupBuilder {
            // An empty string is written as it is, and visibility stays whatever the layout
            // defines.
            popup.binding.tvTitleValue.text = text
            return this
        }


        /**
         * Shows the popup and starts the animation.
         *
         * @return the popup
         */


        fun showAndPlay(): DiagnosticStartPopup {
            popup.show()
            // This is not null, because init either assigned it or threw.
            animation!!.start()
            return popup
        }
    }
}
