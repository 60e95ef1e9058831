/*
 * Shows an animated end-of-test dialog whose image is chosen by a code string and whose title text
 * is optional. In its init block, the builder sets an animation drawable as the container
 * background and keeps the resulting AnimationDrawable, which showAndPlay starts. Every drawable
 * id passes through resolveDrawable, which swaps phone drawables for tablet ones when
 * Utils2.isTablet2() is true. The builder setters write straight to the binding and return the
 * builder for chaining.
 */
package com.evtavik.smartrc.zemkids.popup

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.DialogTitleBinding
import com.evtavik.smartrc.util.Utils2

/**
 * Popup shown at the end of a diagnostic test.
 */
public class DiagnosticEndPopup(context: Context) : Dialog(context) {

    private val tag = "ZemDiagnosticEndPopup"

    /** The binding. */
    private val binding = DataBindingUtil.inflate<DialogTitleBinding>(
        LayoutInflater.from(context), R.layout.dialog_zem_diagnostic_end, null, false
    )


    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        // A back press cancels the dialog, but taps outside it are ignored.
        setCanceledOnTouchOutside(false)
    }

    /**
     * A builder for DiagnosticEndPopup.
     *
     * @param context the context
     */
    public class DiagnosticEndPopupBuilder(private val context: Context) {

        /** The popup. */
        private val popup: DiagnosticEndPopup = DiagnosticEndPopup(context)

        /**
         * Assigned by the cast in init, which throws if the background is not an
         * AnimationDrawable, so this holds a value once the builder exists.
         */
        private var animation: AnimationDrawable? = null

        init {
            // 다이얼로그 둥근 테두리 이미지가 적용될 layout
            popup.binding.dialogContainer.setBackgroundResource(resolveDrawable(R.drawable.zemkids_test_end_animation))
            // Reads back the drawable the view built from the resource, because the animation has
            // to be started on that instance.
            animation = popup.binding.dialogContainer.background as AnimationDrawable

            val window = popup.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        /**
         * On a phone the id comes back unchanged. On a tablet the five listed ids map to their
         * tablet versions.
         */
        private fun resolveDrawable(id: Int): Int{
            var rtnVal = id
            if(Utils2.isTablet2()){  // 태블릿에서는 tablet 용 이미지 반환
                when(id){
                    R.drawable.zemkids_m_test_end_1_eng                      -> rtnVal = R.drawable.zemkids_t_test_end_1_eng
                    R.drawable.zemkids_m_test_end_2_kidsdev                  -> rtnVal = R.drawable.zemkids_t_test_end_2_kidsdev
                    R.drawable.zemkids_m_test_end_3_creative                 -> rtnVal = R.drawable.zemkids_t_test_end_3_creative
                    R.drawable.zemkids_m_test_end_4_quiz                     -> rtnVal = R.drawable.zemkids_t_test_end_4_quiz
                    R.drawable.zemkids_test_end_animation     -> rtnVal = R.drawable.zemkids_test_end_animation_t
                    else -> {
                        // Only tablets reach this branch, so an unlisted id resolves to 0 there
                        // but stays as it is on phones.
                        rtnVal = 0
                    }
                }
            }
            return rtnVal
        }

        /**
         * Sets the result image for the given code.
         *
         * @return this
         */

        fun setResultCode(code: String): DiagnosticEndPopupBuilder {
            // Only the four listed codes change the image, and any other string leaves
            // ivBackground as it was. For example, "514" on a tablet shows
            // zemkids_t_test_end_2_kidsdev, and on a phone it shows zemkids_m_test_end_2_kidsdev.
            when(code){
                "513" -> {
                    popup.binding.ivBackground.setImageResource(resolveDrawable(R.drawable.zemkids_m_test_end_1_eng))
                }
                "514" -> {
                    popup.binding.ivBackground.setImageResource(resolveDrawable(R.drawable.zemkids_m_test_end_2_kidsdev))
                }
                "515" -> {
                    popup.binding.ivBackground.setImageResource(resolveDrawable(R.drawable.zemkids_m_test_end_3_creative))
                }
                "516" -> {
                    popup.binding.ivBackground.setImageResource(resolveDrawable(R.drawable.zemkids_m_test_end_4_quiz))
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

        fun setMessage(text: String): DiagnosticEndPopupBuilder {
            // An empty string hides the title with INVISIBLE, so it still takes up its space in
            // the layout.
            if(text.isNotEmpty()) {
                popup.binding.tvTitleValue.visibility = View.VISIBLE
                popup.binding.tvTitleValue.text = text
            } else {
                popup.binding.tvTitleValue.visibility = View.INVISIBLE
            }
            return this
        }


        /**
         * Shows the popup and starts the animation.
         *
         * @return the popup
         */


        fun showAndPlay(): DiagnosticEndPopup {
            // The dialog is shown first and then the stored animation is started.
            popup.show()
            // This is not null, because the init block either assigned it or threw.
            animation!!.start()
            return popup
        }
    }
}
