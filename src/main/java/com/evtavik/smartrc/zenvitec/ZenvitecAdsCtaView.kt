/*
 * Compound call-to-action widget: a FrameLayout that inflates an icon and a text view into itself
 * and styles them from AdsAttrs attributes at construction. It offers setters for the icon, text
 * and colour, plus two state methods that replace the text and show a check icon.
 */
package com.evtavik.smartrc.zenvitec

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.evtavik.smartrc.R

/**
 * The constructor throws when the context is null. The view always inflates
 * zenvitec_ads_custom_ctaview into itself.
 */
class ZenvitecAdsCtaView(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs) {

    var mBcash : ImageView? = null
    var mBtnDesc : TextView? = null

    /**
     * initViews must run first because setTypeArray dereferences mBcash and mBtnDesc, which stay
     * null until the views are found.
     */
    init {
        initViews()
        applyAttributes(attrs)

    }

    private fun applyAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.AdsAttrs).apply{
            setTypeArray(this)
        }

    }

    private fun initViews() {
        inflate(context, R.layout.zenvitec_ads_custom_ctaview, this)
        mBcash = findViewById<View>(R.id.iv_b_cash) as ImageView
        mBtnDesc = findViewById<View>(R.id.tv_btn_desc) as TextView

    }

    private fun setTypeArray(typedArray: TypedArray) {
        // attribute indexes within R.styleable.AdsAttrs
        typedArray.let {
            // When the attribute is absent, the icon falls back to ic_category_btn_bcash.
            val draw = it.getResourceId(5, R.drawable.ic_category_btn_bcash)
            mBcash!!.setImageResource(draw)

            val color = it.getColor(7, 0)  //defValue 0 = transparent
            mBtnDesc!!.setTextColor(color)

            // Returns the TypedArray to the system, so it must not be read after this line.
            it.recycle()
        }
    }

    fun setSymbol(symbol_resID : Int){
        mBcash!!.setImageResource(symbol_resID)
    }

    fun setText(text_string : String?){
        mBtnDesc!!.text = text_string
    }

    fun setText(text_resID : Int){
        mBtnDesc!!.setText(text_resID)
    }

    fun setTextColor(color : Int) {
        mBtnDesc!!.setTextColor(color)
    }

    /**
     * This method and showParticipated do nothing when participated is false, leaving the current
     * text and icon unchanged.
     */
    fun showConfirming(context: Context?, participated: Boolean) {
        if (participated) {
            mBtnDesc?.text = context?.getString(R.string.zenvitec_cta_view_confirming_participated)
            mBcash!!.setImageResource(R.drawable.ic_category_btn_check)
        }
    }

    fun showParticipated(context: Context?, participated: Boolean) {
        if (participated) {
            mBtnDesc?.text = context?.getString(R.string.zenvitec_cta_view_participated)
            mBcash!!.setImageResource(R.drawable.ic_category_btn_check)
        }
    }

}
