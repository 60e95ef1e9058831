/*
 * Immutable unit configuration for the potto feature, built only through its nested Builder. The
 * builder starts with default string resources, a default placeholder class and a default tutorial
 * address. Each builder method overrides one value and returns the builder for chaining. build
 * copies the values into the private primary constructor. As a UnitConfig, it supplies no launcher
 * and does nothing on initialization.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.potto.customization.DefaultPottoPlaceHolder
import com.zenvitec.buzzad.benefit.pop.potto.customization.PottoPlaceHolder
import com.zenvitec.buzzad.benefit.presentation.Launcher

class PottoConfig private constructor(
    override val unitId: String,
    @StringRes val titleResId: Int,
    @StringRes val drawOneMoreDescriptionResId: Int,
    @StringRes val noticeDescriptionResId: Int,
    val placeHolderClass: Class<out PottoPlaceHolder>,
    val tutorialUrl: String,
) : UnitConfig {

    /**
     * Each property can be read from outside but changed only through the matching chaining
     * method.
     */
    class Builder(val unitId: String) {
        var titleResId: Int = R.string.pop_potto_title
            private set
        var drawOneMoreDescriptionResId: Int = R.string.pop_potto_toast_draw_one_more
            private set
        var noticeDescriptionResId: Int = R.string.pop_potto_snackbar_success
            private set
        var placeHolderClass: Class<out PottoPlaceHolder> =
            DefaultPottoPlaceHolder::class.java
            private set
        var tutorialUrl: String =
            "https://docs.example/tutorial/home"
            private set

        fun titleResId(@StringRes titleResId: Int): Builder {
            this.titleResId = titleResId
            return this
        }

        fun drawOneMoreDescriptionResId(@StringRes drawOneMoreDescriptionResId: Int): Builder {
            this.drawOneMoreDescriptionResId = drawOneMoreDescriptionResId
            return this
        }

        fun noticeDescriptionResId(@StringRes noticeDescriptionResId: Int): Builder {
            this.noticeDescriptionResId = noticeDescriptionResId
            return this
        }

        /**
         * The apply form returns the builder, just as the explicit setters do.
         */
        fun placeHolderClass(placeHolderClass: Class<out PottoPlaceHolder>) = apply {
            this.placeHolderClass = placeHolderClass
        }

        fun tutorialUrl(tutorialUrl: String): Builder {
            this.tutorialUrl = tutorialUrl
            return this
        }

        /**
         * Values are copied when build runs, so later builder calls do not change a config that
         * was already built.
         */
        fun build() = PottoConfig(this)
    }

    /**
     * Both constructors are private, so the Builder is the only way to create an instance.
     */
    private constructor(builder: Builder) : this(
        unitId = builder.unitId,
        titleResId = builder.titleResId,
        drawOneMoreDescriptionResId = builder.drawOneMoreDescriptionResId,
        noticeDescriptionResId = builder.noticeDescriptionResId,
        placeHolderClass = builder.placeHolderClass,
        tutorialUrl = builder.tutorialUrl
    )

    /**
     * The getter returns null on every read.
     */
    override val launcher: Launcher?
        get() = null

    override fun onInitialized(context: Context) {}
}
