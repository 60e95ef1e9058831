package com.zenvitec.buzzresource

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.zenvitec.lib.BuzzLog

/**
 * A selectable grid item. A [ZenvitecGridItem] which is selected by user is represented by highlighted background color.
 *
 * ZenvitecGridItem has a icon and a text. Text color and highlighted background color are defined
 * by the zenvitec_grid_item_text_color and zenvitec_grid_item_bg_color attributes.
 */
public class ZenvitecGridItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These two sizes are the only padding values setPadding accepts.
     */
    private val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.zenvitec_grid_item_padding_horizontal)
    private val paddingVertical = resources.getDimensionPixelSize(R.dimen.zenvitec_grid_item_padding_vertical)

    private val backgroundView: ImageView
    private val titleView: TextView
    private val iconView: ImageView

    private var backgroundDrawable: Drawable? = null

    @ColorInt
    private var selectedBackgroundColor: Int = 0

    @ColorInt
    private var textColor: Int = 0

    /**
     * The layout must be inflated before the child views are looked up. warnIgnoredAttributes only
     * logs; the attributes it flags are not removed.
     */
    init {
        inflate(context, R.layout.zenvitec_view_grid_item, this)
        warnIgnoredAttributes(attrs)

        backgroundView = findViewById(R.id.zenvitecGridItemBackground)
        titleView = findViewById(R.id.zenvitecGridItemTitle)
        iconView = findViewById(R.id.zenvitecGridItemIcon)

        // The finally block recycles the typed array even if a color lookup throws.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ZenvitecGridItem, 0, 0)
        try {
            a.getString(R.styleable.ZenvitecGridItem_zenvitec_grid_item_title)?.let {
                setText(it)
            }
            // Without the icon attribute, the icon falls back to bzv_ic_check.
            setIcon(
                a.getResourceId(
                    R.styleable.ZenvitecGridItem_zenvitec_grid_item_icon_src,
                    R.drawable.bzv_ic_check
                )
            )
            // The attribute holds a color resource id, not a color. It is resolved here, and the
            // default resource is used when the attribute is absent.
            textColor = ContextCompat.getColor(
                context,
                a.getResourceId(
                    R.styleable.ZenvitecGridItem_zenvitec_grid_item_text_color,
                    R.color.zenvitec_grid_item_text_color_default
                )
            )
            selectedBackgroundColor = ContextCompat.getColor(
                context,
                a.getResourceId(
                    R.styleable.ZenvitecGridItem_zenvitec_grid_item_bg_color,
                    R.color.zenvitec_grid_item_bg_color_default
                )
            )
        } finally {
            a.recycle()
        }

        titleView.setTextColor(textColor)
        isClickable = true
        isFocusable = true

        // This must run after selectedBackgroundColor is read, because the oval is filled with
        // that color.
        updateBackgroundDrawable()
    }

    /**
     * This builds a new oval each time so a color change takes effect. The oval goes on
     * backgroundView, not on this view's own background.
     */
    private fun updateBackgroundDrawable() {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(selectedBackgroundColor)
        backgroundDrawable = drawable

        backgroundView.setImageDrawable(drawable)
    }

    private fun updateTextAppearance() {
        if (isSelected) {
            titleView.setTextAppearance(context, R.style.bzv_h8_bold)
        } else {
            titleView.setTextAppearance(context, R.style.bzv_h8)
        }
    }

    /**
     * At most one warning is logged: background wins over padding, and padding wins over
     * textAppearance.
     */
    private fun warnIgnoredAttributes(attrs: AttributeSet?) {
        attrs?.apply {
            if (getAttributeValue(ANDROID_NAMESPACE, "background") != null) {
                BuzzLog.w(TAG, "do not set the background; ZenvitecGridItem manages its own background drawable.")
            } else if (
                getAttributeValue(ANDROID_NAMESPACE, "padding") != null ||
                getAttributeValue(ANDROID_NAMESPACE, "paddingLeft") != null ||
                getAttributeValue(ANDROID_NAMESPACE, "paddingTop") != null ||
                getAttributeValue(ANDROID_NAMESPACE, "paddingRight") != null ||
                getAttributeValue(ANDROID_NAMESPACE, "paddingBottom") != null ||
                getAttributeValue(ANDROID_NAMESPACE, "paddingHorizontal") != null ||
                getAttributeValue(ANDROID_NAMESPACE, "paddingVertical") != null
            ) {
                BuzzLog.w(TAG, "Do not set padding; ZenvitecGridItem manages its own padding.")
            } else if (getAttributeValue(ANDROID_NAMESPACE, "textAppearance") != null) {
                BuzzLog.w(TAG, "Do not set textAppearance; ZenvitecGridItem manages its own textAppearance")
            }
        }
    }

    /**
     * Selection flips before super.performClick, so click listeners already see the new selected
     * state.
     */
    override fun performClick(): Boolean {
        isSelected = !isSelected
        return super.performClick()
    }

    /**
     * Only the drawable held in backgroundDrawable passes. Anything else is dropped with a
     * warning, except null while backgroundDrawable is still null.
     */
    override fun setBackground(background: Drawable?) {
        if (background != backgroundDrawable) {
            BuzzLog.w(TAG, "Do not set the background; ZenvitecGridItem manages its own background drawable.")
        } else {
            super.setBackground(background)
        }
    }

    /**
     * Set icon image drawable from resource identifier.
     *
     * @param resId Resource identifier for an image resource.
     */
    public fun setIcon(@DrawableRes resId: Int) {
        iconView.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    /**
     * Set drawable as icon
     *
     * @param drawable The child icon to set.
     */
    public fun setIcon(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
    }

    /**
     * Only the exact dimension values pass. Any other combination is logged and ignored, leaving
     * the current padding unchanged.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        if (left == paddingHorizontal &&
            top == paddingVertical &&
            right == paddingHorizontal &&
            bottom == paddingVertical
        ) {
            super.setPadding(left, top, right, bottom)
        } else {
            BuzzLog.w(TAG, "Do not set padding; ZenvitecGridItem manages its own padding")
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        if (isSelected != selected) {
            isSelected = selected

            refreshDrawableState()
        }
        // Runs on every call, so the title is bold when selected and regular otherwise.
        updateTextAppearance()
        backgroundView.visibility = if (isSelected || isPressed) View.VISIBLE else View.INVISIBLE
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)

        // When pressed, background view should be shown. After pressing the viewGroup,
        // background view shouldn't be hidden if the viewGroup is still selected.
        if (pressed || isSelected) {
            backgroundView.visibility = View.VISIBLE
        } else {
            backgroundView.visibility = View.INVISIBLE
        }
    }

    /**
     * Set a color to use for the background's filled part
     *
     * @param color The color to use
     */
    public fun setSelectedBackgroundColor(@ColorInt color: Int) {
        selectedBackgroundColor = color
        // The old drawable still holds the previous color, so a new one is built.
        updateBackgroundDrawable()
    }

    /**
     * Set the background color for this view from a color resource
     *
     * @param resId Resource identifier for a color resource from the application's package.
     */
    public fun setSelectedBackgroundColorRes(@ColorRes resId: Int) {
        selectedBackgroundColor = ContextCompat.getColor(context, resId)
        updateBackgroundDrawable()
    }

    /**
     * Set the text for the title to a string from a resource
     *
     * @param resId Resource identifier for a string resource from the string table of the application's package.
     */
    public fun setText(@StringRes resId: Int) {
        // An unknown resource id makes getString throw.
        titleView.text = context.getString(resId)
    }

    /**
     * Set the text for the title to a string
     *
     * @param text Text to set from a string's instance
     */
    public fun setText(text: String) {
        titleView.text = text
    }

    /**
     * Set the text color for all states
     *
     * @param color ARGB value for the text
     */
    public fun setTextColor(@ColorInt color: Int) {
        textColor = color
        titleView.setTextColor(color)
    }

    /**
     * Set the text color from a color resource
     *
     * @param resId Resource identifier for a color resource from the application's package.
     */
    public fun setTextColorRes(@ColorRes resId: Int) {
        textColor = ContextCompat.getColor(context, resId)
        titleView.setTextColor(textColor)
    }

    companion object {
        private const val TAG = "ZenvitecGridItem"
        private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
    }
}
