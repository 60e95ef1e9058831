/*
 * Hosts one synopsis fragment at a time and drives it from the UpdateParams carried by the launch
 * or the latest new intent. updateFragment either hands the params to the current fragment, when
 * it is already of the right kind, or builds a fresh fragment that gets them as arguments and
 * replaces the container's content. Back presses go first to a ZemSynopsisFragment, then to
 * replaying the newest history entry, and then to the default handling. When the screen size class
 * changes, the fragment is rebuilt from the latest intent and carries over the playback state.
 * start does nothing when WatchExpiryActivity.allowPlay returns false.
 */
package com.evtavik.smartrc.zemkids.media

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.FragmentContainerBinding3
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.media.packagesynopsis.PackageSynopsisFragment
import com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment
import com.evtavik.smartrc.zemkids.my.watchmanagement.WatchExpiryActivity

class ZemMediaActivity : AppCompatActivity() {

    companion object Launcher2 {
        fun start(context: Context, updateParams: UpdateParams) {
            if (!WatchExpiryActivity.allowPlay(context)) return // a watch limit of the kids my page is reached
            context.startActivity(Intent(context, ZemMediaActivity::class.java).apply {
                // SINGLE_TOP together with REORDER_TO_FRONT brings an existing instance forward,
                // and that instance receives the new params through onNewIntent instead of being
                // stacked again.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                putExtra("updateParams", updateParams)
            })
        }
    }

    private lateinit var binding: FragmentContainerBinding3
    /**
     * This is the fragment last committed by updateFragment. Its type decides whether params are
     * applied in place or the fragment is replaced, and setting it to null forces the fragment to
     * be recreated.
     */
    private var currentFragment: Fragment? = null

    /**
     * Holds the size-class bits of the last seen configuration. It stays null until onCreate reads
     * it, and the first configuration change only records the value.
     */
    private var screenLayout: Int? = null

    /**
     * popHistory treats this list as a stack: it replays and removes from the end.
     */
    val history = mutableListOf<UpdateParams>()
    var currentParams: UpdateParams? = null

    /**
     * Replays the newest history entry, then drops it; returns false on empty history so goBack
     * falls back to the default back handling.
     */
    private fun popHistory(): Boolean {
        return history.lastOrNull()?.let {
            // The entry is flagged the same way onConfigurationChanged flags its rebuild params,
            // and only then passed to updateFragment.
            it.exceptBackStack = true
            updateFragment(it)
            history.remove(it)
            true
        } ?: false
    }

    private fun updateFragment(params: UpdateParams) {
        AppLog.debug("ZemMediaActivity", "update()")
        AppLog.debug("ZemMediaActivity", params.toString())

        var fragment: Fragment? = null

        // An in-range synopsis type selects PackageSynopsisFragment. If a fragment of the needed
        // kind is already shown, it gets the params directly, fragment stays null, and no
        // transaction runs.
        if (params.isSynopsisTypeInRange) {//PackageSynopsis
            if (currentFragment !is PackageSynopsisFragment) {
                fragment = PackageSynopsisFragment()
            } else {
                (currentFragment as PackageSynopsisFragment).update(params)
            }
        } else {//ZemSynopsis
            if (currentFragment !is ZemSynopsisFragment) {
                fragment = ZemSynopsisFragment()
            } else {
                (currentFragment as ZemSynopsisFragment).updateParams(params)
            }
        }
        // commitAllowingStateLoss lets the replace run even after the state has been saved, for
        // example from onNewIntent, at the cost of the change possibly being lost on restore.
        if (fragment != null) {
            val bundle = Bundle()
            bundle.putSerializable("updateParams", params)
            fragment.arguments = bundle

            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, fragment)
                .commitAllowingStateLoss()
            // This is set right away rather than after the commit runs, so a call that follows
            // immediately already sees the new fragment.
            currentFragment = fragment
        }
    }

    override fun onBackPressed() {
        AppLog.debug("ZemMediaActivity", "onBackPressed()")
        // Only a ZemSynopsisFragment gets first refusal. With a PackageSynopsisFragment shown, the
        // press goes straight to goBack.
        val handled = ((currentFragment as? ZemSynopsisFragment)?.onBackPressed() ?: false)
        if (!handled) {
            goBack()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Masking keeps only the size class, so changes to other screenLayout bits such as long or
        // layout direction never trigger a rebuild.
        val screenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        AppLog.debug("ZemMediaActivity", "onConfigurationChanged() screenLayout - old:${this.screenLayout}, new:$screenLayout")
        if (this.screenLayout != null && this.screenLayout != screenLayout) {
            // Screen size class changed: rebuild the current fragment, keeping playback state
            val fragment = currentFragment
            // Uses the latest intent; onNewIntent replaces the launch one.
            intent.getSerializableExtra("updateParams")?.let { params ->
                if (params is UpdateParams) {
                    params.exceptBackStack = true
                    if (fragment is ZemSynopsisFragment) {
                        // Auto-play is requested only when the media view was active; otherwise it
                        // is set to null. The position is copied so the new fragment can resume
                        // where the old one stopped.
                        params.withAutoPlay = if (fragment.isMediaViewActive) true else null
                        params.playPosition = fragment.currentPosition
                    }
                    // Clearing this makes updateFragment create a new fragment even if its type
                    // matches the old one.
                    currentFragment = null
                    updateFragment(params)
                }
            }
        }
        // The new size class is recorded on every call, whether or not a rebuild happened.
        this.screenLayout = screenLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.WHITE
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // The window flags are applied before the content view is set, giving a white status bar
        // with dark icons.
        binding = DataBindingUtil.setContentView<FragmentContainerBinding3>(this, R.layout.activity_zem_synopsis)

        // This records the starting size class, so the first configuration change has a value to
        // compare against.
        screenLayout = resources?.configuration?.screenLayout?.and(Configuration.SCREENLAYOUT_SIZE_MASK)

        val params =
            intent.getSerializableExtra("updateParams") as? UpdateParams
        // Without params, no fragment is added and the container stays empty.
        params?.let { updateFragment(it) }
    }

    override fun onDestroy() {
        AppLog.debug("ZemMediaActivity", "onDestroy()")
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        (currentFragment as? ZemSynopsisFragment)?.let {
            // The fragment's return value is ignored. The activity always returns the result of
            // super.
            it.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AppLog.debug("ZemMediaActivity", "onNewIntent()")
        // The intent is replaced so that a later size-class rebuild in onConfigurationChanged uses
        // these params and not the launch ones.
        setIntent(intent)
        val params =
            intent?.getSerializableExtra("updateParams") as? UpdateParams
        params?.let { updateFragment(it) }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppLog.debug("ZemMediaActivity", "onWindowFocusChanged() $hasFocus")
        val fragment = currentFragment
        if (hasFocus && fragment is ZemSynopsisFragment) {
            // When focus returns while the sliding panel is open, the system UI is hidden again.
            if (fragment.isSlidingPanelOpen)
                MediaUtils.hideSystemUi2(this)
        }
    }

    /**
     * Returns true when a history entry was replayed. Returns false after falling back to the
     * default back handling, which may finish the activity.
     */
    fun goBack(): Boolean {
        AppLog.debug("ZemMediaActivity", "goBack()")
        return popHistory().apply {
            AppLog.debug("ZemMediaActivity", "historyBack() $this")
            if (!this)
                // This calls the superclass directly, so the override in this class, which would
                // lead back into goBack, is skipped.
                super.onBackPressed()
        }
    }

}
