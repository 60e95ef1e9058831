package com.evtavik.smartrc.base

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.TopBarBinding2
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.my.MyUtils
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import java.io.Serializable
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class TopMenuView @JvmOverloads constructor(
        context: Context) : RelativeLayout(context) {

    companion object {
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    private val logTag = "BaseTopMenu"
    private val binding: TopBarBinding2
    var activity: BaseActivity? = null
    var eventListener: ItemClickListener? = null
    private var kidsMode = false
    var titleBgColor: String? = null
        set(value) {
            field = value
            // This reads `type` and `kidsMode`, so set them before this property. If `activity` is
            // null, the value is stored but nothing is repainted.
            activity?.runOnUiThread {
                val menuManager = MenuManager.sharedMenuManager
                val lightMode = R.color.white

                // Kids mode always wins with a white background, whatever color was passed.
                if (kidsMode) {
                    binding.topContainer.setBackgroundColor(ContextCompat.getColor(context, lightMode))
                } else if (type == 1 && menuManager.isBigBanner2) {
                    binding.topContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                } else {
                    // Only a non-empty color applies here, and only outside type 1. Text that
                    // fails Color.parseColor falls back to the default dark background instead of
                    // throwing.
                    if (type != 1 && value != null && value.isNotEmpty()) {
                        try {
                            binding.topContainer.setBackgroundColor(Color.parseColor(value))
                        } catch (e: Exception) {
                            binding.topContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.c_11033a))
                        }

                        try {
                            // Only "#ffffff" and "#ffffffff", in any letter case, count as
                            // white and switch to dark title text and white-variant icons.
                            val isWhite = value.equals("#ffffff", ignoreCase = true) || value.equals("#ffffffff", ignoreCase = true)
                            val titleTextColor = if (isWhite) {
                                R.color.black
                            } else {
                                lightMode
                            }

                            val leftBackIcon = if (isWhite) {
                                R.drawable.ic_top_back_white
                            } else {
                                R.drawable.btn_actionbar_back
                            }

                            val closeIcon = if (isWhite) {
                                R.drawable.ic_top_close_white
                            } else {
                                R.drawable.ic_top_close
                            }

                            binding.titleText.setTextColor(ContextCompat.getColorStateList(context, titleTextColor))
                            binding.backButton.setBackgroundResource(leftBackIcon)
                            binding.closeButton.setBackgroundResource(closeIcon)
                        } catch (e: Exception) {

                        }
                    } else {
                        binding.topContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.c_11033a))
                    }
                }


            }
        }
    var type = 0
        set(value) {
            // The field is stored even when `activity` is null and no view change happened.
            field = value
            activity?.let { currentActivity ->
                currentActivity.runOnUiThread {
                    // Every optional button is reset before the chosen type turns its own back on.
                    // The schedule button goes INVISIBLE rather than GONE so it still holds its
                    // layout space. `closeButton` is not reset, so types 0, 1 and 6 keep whatever
                    // visibility it already had.
                    binding.remoteButton.visibility = View.GONE
                    binding.zenviTecVocButton?.visibility = View.GONE
                    binding.searchButton.visibility = View.GONE
                    binding.zemKidsButton.visibility = View.GONE
                    binding.myNotiContainer.visibility = View.GONE
                    binding.scheduleButton.visibility = View.INVISIBLE
                    binding.backButton.visibility = View.GONE
                    binding.settingButton.visibility = View.GONE

                    // Any type outside 1..7 only performs the reset above and leaves the title
                    // margins as they were.
                    when (value) {
                        1 -> {
                            checkNewNotification()

                            binding.remoteButton.visibility = (if (NPSManager.isAtlantaSTB() || NPSManager.isBtvAir()) View.GONE else View.VISIBLE)
                            binding.searchButton.visibility = View.VISIBLE
                            binding.zemKidsButton.visibility = View.VISIBLE
                            binding.myNotiContainer.visibility = View.VISIBLE
                            binding.scheduleButton.visibility = View.VISIBLE

                            binding.closeButton.visibility = View.GONE
                            val layoutParams = binding.titleText.layoutParams as RelativeLayout.LayoutParams
                            // Type 1 shows the right-hand button row, so the title gets wider
                            // insets (88/87 dp) than the 48/47 dp used for the back/close layouts.
                            layoutParams.leftMargin = Utils2.dipToPx(88f)
                            layoutParams.rightMargin = Utils2.dipToPx(87f)
                            binding.titleText.layoutParams = layoutParams
                        }

                        2, 3, 4, 5, 6, 7 -> {
                            // Sub-screens never show the notice balloon.
                            GlobalScope.launch(Dispatchers.Main) {
                                currentActivity.setNoticeVisibility(View.GONE)
                            }
                            when (value) {
                                2 -> {
                                    binding.backButton.visibility = View.VISIBLE
                                    binding.closeButton.visibility = View.VISIBLE
                                }

                                3 -> {
                                    binding.closeButton.visibility = View.VISIBLE
                                }

                                4 -> {
                                    binding.backButton.visibility = View.VISIBLE
                                    binding.settingButton.visibility = View.VISIBLE
                                    binding.closeButton.visibility = View.GONE
                                }

                                5 -> {
                                    binding.backButton.visibility = View.VISIBLE
                                    binding.closeButton.visibility = View.GONE
                                }

                                6 -> {
                                    binding.backButton.visibility = View.VISIBLE
                                    binding.zenviTecVocButton?.visibility = View.VISIBLE
                                }

                                7 -> {
                                    binding.backButton.visibility = View.VISIBLE
                                    binding.searchButton.visibility = View.VISIBLE
                                    binding.closeButton.visibility = View.GONE
                                    binding.scheduleButton.visibility = View.GONE
                                }
                            }
                            val layoutParams = binding.titleText.layoutParams as RelativeLayout.LayoutParams
                            layoutParams.leftMargin = Utils2.dipToPx(48f)
                            layoutParams.rightMargin = Utils2.dipToPx(47f)
                            binding.titleText.layoutParams = layoutParams
                        }
                    }
                }
            }
        }
    var title: String? = null
        set(value) {
            binding.titleText.text = value
            field = value
        }
    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_top_menu, this, true)
        // Exposes this view to the layout's data-binding expressions, such as the handleMenuClick
        // calls.
        binding.setViewModel(this)

        // Consume all touches on the top bar
        binding.topContainer.setOnTouchListener { _, _ -> true }

        // The generic selector is used only when neither an STB pairing nor a profile is
        // connected. Otherwise the profile character image is shown.
        binding.myNotiIcon.setImageResource(if(!NPSManager.isPaired() && !ProfileManager.isProfileConnected()) {
            R.drawable.btn_top_menu_my_noti_selector
        } else {
            ProfileManager.getProfileCharacterImageResourceId()
        })
    }

    fun shrinkTitleFont() {
        AppLog.info(logTag, "changeTitleFontSizeDown")
        binding.titleText.setFitTextSize(15)
    }

    fun checkNewNotification() {
        AppLog.debug(logTag, "checkNewNotification()")
        // Badge and balloon are only refreshed when paired and on type 0 or 1.
        if (!NPSManager.isPaired()) {
            return
        }
        if (type != 0 && type != 1) {
            return
        }

        // Unread notifications are read off the main thread. Views are touched only in the Main
        // block below.
        GlobalScope.launch(Dispatchers.Default) {
            val newNoti = MyUtils.MyUtilsHelper.getUnreadNotis(context)
            val newNotiCount = newNoti.size
            var noticeVisibility = View.GONE
            val noticeCheckedAt = SharedPrefUtil.getValue(activity,
                    "TYPE_LONG_CHECKED_NOTICE_BALLOON") as Long?
            if (newNotiCount > 0) {
                if (noticeCheckedAt != null) {
                    // The calendar day is compared. A balloon dismissed today stays hidden for
                    // the rest of the day and reappears on any other day.
                    val now = Calendar.getInstance()
                    val checked = Calendar.getInstance().apply {
                        timeInMillis = noticeCheckedAt
                    }
                    if (now.get(Calendar.YEAR) != checked.get(Calendar.YEAR) ||
                            now.get(Calendar.DAY_OF_YEAR) != checked.get(Calendar.DAY_OF_YEAR)) {
                        noticeVisibility = View.VISIBLE
                    }
                } else {
                    noticeVisibility = View.VISIBLE
                }
            }
            withContext(Dispatchers.Main) {
                binding.newNotiText?.let {
                    it.visibility = if (newNotiCount > 0) View.VISIBLE else View.GONE
                    // The badge caps its text. 150 unread shows "99+", 7 shows "7".
                    it.text = if (newNotiCount > 99) "99+" else newNotiCount.toString()
                }
                activity?.setNoticeVisibility(noticeVisibility)
            }
        }
    }

    fun handleMenuClick(view: View) {
        AppLog.debug(logTag, "view.tag : ${view.tag}")
        // The view tag must be an integer string, or toInt() throws NumberFormatException.
        val currentMenuId = view.tag.toString().toInt()

        when (currentMenuId) {
            9, 10, 11, 13 -> {
                var handled = false
                activity?.let {
                    // A PairingActivity delegates these ids to `eventListener`. Other activities
                    // handle them directly.
                    if (it is PairingActivity) {
                        eventListener?.let {
                            it.onItemClick(currentMenuId)
                            handled = true
                        }
                    } else {
                        it.onItemClick(currentMenuId)
                        handled = true
                    }
                }
                // Reached when `activity` is null or a PairingActivity has no listener. In the
                // latter case this call is a no-op.
                if (!handled) {
                    eventListener?.onItemClick(currentMenuId)
                }
            }

            3 -> {
                // Without a listener, id 3 goes through EventBus like every other id.
                if (eventListener == null) {
                    EventBus.getDefault().post(MainContainerActivity.PendingMessage(currentMenuId))
                } else {
                    eventListener?.let { it.onItemClick(currentMenuId) }
                }
            }

            else -> {
                EventBus.getDefault().post(MainContainerActivity.PendingMessage(currentMenuId))
            }

        }
    }

    fun refreshProfileCharacter() {
        AppLog.debug(logTag, "changeProfileCharacter")
        binding.myNotiIcon.setImageResource(if(!NPSManager.isPaired() && !ProfileManager.isProfileConnected()) {
            R.drawable.btn_top_menu_my_noti_selector
        } else {
            ProfileManager.getProfileCharacterImageResourceId()
        })
    }

    fun setKidsMode(isKids: Boolean) {
        kidsMode = isKids

        val titleTextColor = if (isKids) {
            R.color.black
        } else {
            R.color.white
        }

        val leftBackIcon = if (isKids) {
            R.drawable.ic_top_back_white
        } else {
            R.drawable.btn_actionbar_back
        }

        val closeIcon = if (isKids) {
            R.drawable.ic_top_close_white
        } else {
            R.drawable.btn_actionbar_close
        }

        binding.titleText.setTextColor(ContextCompat.getColorStateList(context, titleTextColor))
        binding.backButton.setBackgroundResource(leftBackIcon)
        binding.closeButton.setBackgroundResource(closeIcon)

        // Reassigning runs the titleBgColor setter again, so the background is repainted. Kids
        // mode keeps the current color string, which the setter then overrides with white. Leaving
        // kids mode resets to the default dark color.
        titleBgColor = if (isKids) {
            titleBgColor
        } else {
            "#11033a"
        }
    }

    /**
     * Serializable so it can be carried in an Intent or Bundle extra.
     */
    data class TitleInfo(
            var type: Int = 0,
            var title: String? = null,
            var titleBgColor: String? = null,
            var isTopVisible: Boolean = false,
            var isBottomVisible: Boolean = false) : Serializable
}
