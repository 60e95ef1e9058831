/*
 * Small ball view that inflates its own layout and renders one of three states from a sealed
 * class. Active and Disabled show their title in black or light-gray text, and Pending shows "!".
 * Each state also swaps in its own icon drawable.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.pop.R

class PottoBallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var status: PottoBallStatus = PottoBallStatus.Disabled("")
    private val inflatedView: View = View.inflate(context, R.layout.bz_view_pop_potto_ball, this)
    private val titleView: TextView = inflatedView.findViewById(R.id.textView)
    private val iconView: ImageView = inflatedView.findViewById(R.id.iconView)

    fun setStatus(status: PottoBallStatus) {
        this.status = status

        if (status is PottoBallStatus.Active) {
            titleView.text = status.title
            titleView.setTextColor(resources.getColor(R.color.bzv_black_087))
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball_active))
        } else if (status is PottoBallStatus.Pending) {
            titleView.text = "!"
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball_pending))
        } else if (status is PottoBallStatus.Disabled) {
            titleView.text = status.title
            titleView.setTextColor(resources.getColor(R.color.bzv_gray_light))
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball_disabled))
        }
    }

    /**
     * Pending carries no title, so it is a singleton object rather than a data class.
     */
    sealed class PottoBallStatus {
        data class Active(val title: String) : PottoBallStatus()
        object Pending : PottoBallStatus()
        data class Disabled(val title: String) : PottoBallStatus()
    }
}
