/*
 * Shows the intro screen and then forwards to the kids main screen. A persisted flag decides the
 * path: on the first entry the screen plays a frame animation and posts a delayed runnable that
 * stops it and navigates, while later entries skip the animation and navigate at once. onStart and
 * onStop cancel and repost that runnable so navigation fires only while the activity is visible.
 * startZemMain is the single exit that records the pairing state and finishes.
 */
package com.evtavik.smartrc.zemkids.intro

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ConnectGuideBinding
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator

/**
 * 인트로(로고) 처리 액티비티
 */
class ZemIntroActivity : AppCompatActivity(), IntroView {

    private lateinit var presenter: IntroPresenter
    private lateinit var binding: ConnectGuideBinding
    var animationDrawable: AnimationDrawable? = null
    private val introHandler = Handler()
    /**
     * Non-null only while the delayed navigation is pending; the runnable clears it first so
     * onStart cannot repost it after it has run.
     */
    private var introRunnable: Runnable? = null
    val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.debug("ZemIntroActivity", "============intro============")
        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)


        ZemHomeCommon.isKidsMode = true
        ZemHomeCommon.isLoggedIn = false
        presenter = IntroPresenterImpl(this)
        // A missing preference reads as null and becomes false, so a fresh install counts as a
        // first entry.
        ZemHomeCommon.isDetailShown = SharedPrefUtil.getValue(this, "TYPE_BOOLEAN_ZEM_ALREADY_ENTER") as Boolean? ?: false
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zem_intro)

        ProfileStore.profileId = ProfileStore.loadProfileId(this)
        ProfileStore.profileName = ProfileStore.loadProfileName(this)
        AppLog.debug("ZemIntroActivity", "#currentProfileId = ${ProfileStore.profileId}")
        AppLog.debug("ZemIntroActivity", "#currentProfileId = ${ProfileStore.profileName}")
        AppLog.debug("ZemIntroActivity", "#respProfileList = ${ZemHomeCommon.profileList}")
        AppLog.debug("ZemIntroActivity", "#respProfileRecommList = ${ZemHomeCommon.myStudyProfile}")
        if (ZemNavigator.isNetworkOffline()) {
            ZemNavigator.showNetworkErrorPopup(this, true)
            return
        }
        if (!ZemHomeCommon.isDetailShown) {
            // Persisted before the animation plays, so even an interrupted first run skips the
            // animation on the next launch.
            SharedPrefUtil.putValue(this, "TYPE_BOOLEAN_ZEM_ALREADY_ENTER", true)
            if (Utils2.isTablet()) {
                try {
                    binding.ivZemIntro.setBackgroundResource(R.drawable.zemkids_t_intro_animation)
                } catch (o: OutOfMemoryError) {
                    binding.ivZemIntro.setBackgroundResource(R.drawable.zemkids_intro_animation)
                    o.printStackTrace()
                }
            } else {
                binding.ivZemIntro.setBackgroundResource(R.drawable.zemkids_intro_animation)
            }
            // The cast requires the drawable set above to be an animation; any other drawable
            // makes it throw.
            animationDrawable = binding.ivZemIntro.getBackground() as AnimationDrawable
            animationDrawable!!.start()
            introRunnable = Runnable {
                introRunnable = null
                if (animationDrawable != null && animationDrawable!!.isRunning) {
                    animationDrawable!!.stop()
                    // Clearing the background detaches the stopped animation from the view before
                    // the activity leaves.
                    binding.ivZemIntro.setBackgroundResource(0)
                    animationDrawable = null
                }
                if (NPSManager.isPaired()) {
                    startZemMain(true)
                } else {
                    // When not paired, the selected profile is cleared before the main screen
                    // starts.
                    ProfileStore.selectProfile(context, null)
                    startZemMain()
                }
            }
            introHandler.postDelayed(introRunnable!!, 2000)
            return
        }



        binding = DataBindingUtil.setContentView(this, R.layout.activity_zem_intro)

        if (Utils2.isTablet()) {
            binding.clLayout.setBackgroundResource(R.drawable.bg_t_kids_home_01)
        } else {
            binding.clLayout.setBackgroundResource(R.drawable.bg_m_kids_home_01)
        }
        binding.ivZemIntro.visibility = View.GONE
        if (NPSManager.isPaired()) {
            startZemMain(true)
        } else {
            ProfileStore.selectProfile(context, null)
            startZemMain()
        }
    }

    override fun onStart() {
        super.onStart()
        introRunnable?.let {
            introHandler.removeCallbacks(it)
            // onStart runs after onCreate, so this repost replaces the one made in onCreate, and
            // each return to the foreground restarts the full 2000 ms wait.
            introHandler.postDelayed(it, 2000)
        }
    }

    override fun onStop() {
        introRunnable?.let { introHandler.removeCallbacks(it) }
        super.onStop()
    }

    private fun startZemMain(isPaired: Boolean = false) {
        // Pairing is read again here instead of taken from the isPaired argument, which is only
        // forwarded to startZemMainActivity.
        ZemHomeCommon.isProfileChanged = NPSManager.isPaired()
        ZemHomeCommon.startZemMainActivity(this, isPaired)
        finish()
    }


    companion object
}
