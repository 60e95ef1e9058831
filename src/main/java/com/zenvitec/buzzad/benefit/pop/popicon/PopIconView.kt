/*
 * Circular floating icon for the pop: an oval in the theme's primary color sits behind an image
 * chosen by setIcon. The image comes from an arbitrary resource or bitmap, or from one of three
 * negative sentinel ids. Constructing the view subscribes to PopMotionEvent on RxBus, and each
 * event schedules a bounce animation two seconds later on the main looper. The subscription is
 * made once, in init, is held in a CompositeDisposable, and is disposed when the view is detached
 * from its window.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.eventbus.PopMotionEvent
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class PopIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(ContextThemeWrapper(context, R.style.Theme_AppCompat), attrs, defStyleAttr) {

    private val disposables = CompositeDisposable()

    /**
     * The initial value is only stored, because a Kotlin property initializer does not run the
     * setter, so no oval background exists until this setter is called.
     */
    var theme: ZenvitecTheme<*> = BuzzAdTheme.getGlobalTheme()
        set(value) {
            field = value
            setBackgroundDrawable(value.colorPrimary(context))
            invalidate()
        }

    init {
        // CENTER draws images unscaled, which is why the launcher and reward icons are first
        // rendered at their dimension sizes.
        scaleType = ImageView.ScaleType.CENTER
        // The elevation property exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            elevation = resources.getDimension(R.dimen.bz_pop_elevation)
        }

        RxBus.register(PopMotionEvent::class.java)
            .subscribe({
                playBounceAnimation()
            }, {
                BuzzLog.d(TAG, "PopMotionEvent RxBus Error: ${it.message}")
            })
            .addTo(disposables)
    }

    private fun getDefaultSelectedIcon(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.bz_default_pop_icon_selected)
    }

    /**
     * Draws the drawable into a new width-by-height ARGB_8888 bitmap and wraps it in a
     * BitmapDrawable. It returns null when the resource cannot be loaded.
     */
    private fun createScaledDrawable(@DrawableRes resId: Int, width: Int, height: Int): Drawable? {
        ContextCompat.getDrawable(context, resId)?.let { originalDrawable ->
            //convert Drawable to Bitmap
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            originalDrawable.setBounds(0, 0, width, height)
            originalDrawable.draw(canvas)

            bitmap?.let {
                //get scaled bitmap and return drawable
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
                return BitmapDrawable(resources, scaledBitmap)
            }
        }
        return null
    }

    private fun getAppLauncherIcon(): Drawable? {
        return createScaledDrawable(
            context.applicationInfo.icon,
            resources.getDimensionPixelSize(R.dimen.bz_pop_icon_app_launcher_drawable_size),
            resources.getDimensionPixelSize(R.dimen.bz_pop_icon_app_launcher_drawable_size)
        )
    }

    private fun getRewardDrawable(): Drawable? {
        return createScaledDrawable(
            theme.getRewardIcon(),
            resources.getDimensionPixelSize(R.dimen.bz_pop_icon_reward_drawable_size),
            resources.getDimensionPixelSize(R.dimen.bz_pop_icon_reward_drawable_size)
        )
    }

    private fun playBounceAnimation() {
        // A new Handler is made for each event, and the animator is inflated afresh each time with
        // this view as its target.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val animator =
                    AnimatorInflater.loadAnimator(context, R.animator.pop_icon_bounce_animator)
                animator.setTarget(this)
                animator.start()
            },
            2000
        )
    }

    /**
     * Replaces any earlier background with a new oval filled with the given color.
     */
    private fun setBackgroundDrawable(@ColorInt color: Int) {
        val circle = GradientDrawable()
        circle.shape = GradientDrawable.OVAL
        circle.setColor(color)
        setBackground(circle)
    }

    override fun onDetachedFromWindow() {
        disposables.dispose()
        super.onDetachedFromWindow()
    }

    fun setIcon(resId: Int) {
        // Negative sentinel ids pick the built-in icons, and any other value goes to
        // setImageResource as a drawable id. Only DEFAULT_IDLE changes the background, to
        // transparent; the close and reward cases keep the current background.
        when (resId) {
            DEFAULT_CLOSE -> setImageDrawable(getDefaultSelectedIcon())
            DEFAULT_IDLE -> {
                setBackgroundDrawable(ContextCompat.getColor(context, android.R.color.transparent))
                setImageDrawable(getAppLauncherIcon())
            }
            DEFAULT_REWARD_READY -> setImageDrawable(getRewardDrawable())
            else -> setImageResource(resId)
        }
    }

    fun setIcon(bitmap: Bitmap) {
        setImageBitmap(bitmap)
    }

    companion object {
        private const val TAG = "PopIconView"
        /**
         * These are negative, so they stay outside the positive range of Android resource ids
         * handled by the else branch.
         */
        const val DEFAULT_IDLE = -1
        const val DEFAULT_REWARD_READY = -2
        const val DEFAULT_CLOSE = -3
    }
}
