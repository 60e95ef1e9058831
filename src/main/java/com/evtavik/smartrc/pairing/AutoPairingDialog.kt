/*
 * Shows a bottom sheet that pairs the app with a set-top box found by an mDNS search, working in
 * one of two modes picked from the size of stbList: with any count other than one it offers
 * pairing methods or a list of boxes, and with exactly one box it offers the profile slots built
 * from profiles. The caller sets pairingType, stbList, profiles and npsPaired before show(),
 * because onCreate reads them to decide which views are visible and which handlers are wired. Taps
 * update selectedIndex and newProfile, and those flags together with the agreement checkboxes
 * decide whether btnConfirm is enabled. onClickConfirm then either fetches the profile list for
 * the chosen box and opens a fresh dialog in profile mode, or runs checkAlreadyMapping and
 * processMdnsPairing, which pair through NPSManager and then map a profile through ProfileManager.
 * On failure these paths show a popup on the owning MainContainerActivity when the owner is one,
 * and close the dialog.
 */
package com.evtavik.smartrc.pairing

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.databinding.PairingSetupBinding
import com.evtavik.smartrc.databinding.ViewAutoPairingStbListItemBinding
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.listener.ConfirmListener
import com.evtavik.smartrc.dialog.listener.RequestListener
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.media.recyclerview.ItemAdapter
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.npsv5.mdns.MDNSSearchDto
import com.evtavik.smartrc.server.profile.DtoProfile
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.server.profile.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.caseForItems
import com.evtavik.smartrc.web.CommonWebViewActivity

/**
 * The context given here is kept as hostContext for popups and is also handed to
 * AutoPairingProfileCallback together with this dialog; the theme is applied through the
 * BottomSheetDialog constructor.
 */
class AutoPairingDialog(context: Context) : BottomSheetDialog(context, R.style.AutoPairingDialogTheme) {

    /**
     * Counts of existing profiles shown in profile mode. showAutoPairingDialogAgain picks the
     * constant whose ordinal equals the list size, so the order ZERO to FOUR must stay as
     * declared; a size of four or more, or a null list, becomes FOUR.
     */
    enum class ProfileCount {
        ZERO,
        ONE,
        TWO,
        THREE,
        FOUR
    }

    /**
     * One row of the box list: dto holds the search result whose MAC address is shown, selected
     * switches the highlighted look in StbViewHolder, and label is shown as the nickname.
     */
    class StbItem : BaseItem() {
        var dto: MDNSSearchDto? = null
        var selected = false
        var label = ""
    }

    /**
     * Every row uses the same layout and StbViewHolder; the unchecked cast is there because the
     * base adapter is typed on BaseItem holders while this holder binds StbItem.
     */
    inner class StbListAdapter : ItemAdapter<StbItem>() {
        @Suppress("UNCHECKED_CAST")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<BaseItem> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_auto_pairing_stb_list_item, parent, false)
            return StbViewHolder(view) as ItemViewHolder<BaseItem>
        }
    }

    inner class StbViewHolder(itemView: View) : ItemViewHolder<StbItem>(itemView) {
        /**
         * DataBindingUtil.bind returns null when the row view was not inflated from a data-binding
         * layout, so the !! makes a wrong layout fail as soon as the holder is built.
         */
        private val binding = DataBindingUtil.bind<ViewAutoPairingStbListItemBinding>(itemView)!!

        /**
         * Rebinds the whole row on each call, click listener included, since a recycled view can
         * show a different index; the selected flag alone picks the background visibility and a
         * black or grey nickname colour.
         */
        override fun bind(item: StbItem, index: Int, id: Int?, arg: Bundle?) {
            binding.stbMac.text = item.dto?.stbMacAddress
            binding.stbNickname.text = item.label
            binding.itemContainer.setOnClickListener { view -> onItemClick(this@AutoPairingDialog, index, view) }
            if (item.selected) {
                binding.selectedBg.visibility = View.VISIBLE
                binding.stbNickname.setTextColor(Color.parseColor("#000000"))
            } else {
                binding.selectedBg.visibility = View.GONE
                binding.stbNickname.setTextColor(Color.parseColor("#666666"))
            }
        }

        /**
         * Always enables confirm and stores index, even when the row was already chosen. The flags
         * are rewritten so that exactly one item is selected; for example, tapping row 2 of three
         * rows leaves them false, false, true, and the whole list is then redrawn.
         */
        private fun onItemClick(dialog: AutoPairingDialog, index: Int, view: View) {
            dialog.binding.btnConfirm.isEnabled = true
            dialog.selectedIndex = index
            val list = dialog.stbList
            if (list != null) {
                // 이미 선택된 항목이면 목록을 갱신하지 않는다
                if (!dialog.stbList?.get(index)?.selected!!) {
                    for (i in list.indices) {
                        dialog.stbList?.get(i)?.selected = i == index
                    }
                    dialog.binding.listStb.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Assigned in onCreate; the click handlers and network callbacks below all read it, so they
     * rely on onCreate having run first.
     */
    lateinit var binding: PairingSetupBinding

    /**
     * Used as the context for the popups built with DialogBuilder; the terms page uses the
     * dialog's own context instead.
     */
    private val hostContext: Context? = context
    /**
     * Its size picks the mode: exactly one item means profile selection, while any other size,
     * including an empty or null list, means pairing-method or box-list mode.
     */
    var stbList: List<StbItem>? = null
    /**
     * Existing profiles in slot order: entry i fills slot i+1, and selectedIndex indexes into it
     * when an existing profile is chosen or when a mapping is checked or deleted.
     */
    var profiles: List<DtoProfile>? = null
    /**
     * When true, profile mode hides every slot and shows only the agreements, and confirming pairs
     * at once and then requests a new mapping.
     */
    var npsPaired = false
    /**
     * Only the slot handlers in this class change it: an add-profile slot sets it, an existing
     * slot clears it; it loosens the confirm rule and steers processMdnsPairing toward a new
     * mapping.
     */
    var newProfile = false
        private set
    /**
     * One index shared by both modes: it points into stbList in list mode and into profiles in
     * profile mode. It starts at 0, so confirming without a tap uses the first entry.
     */
    var selectedIndex = 0

    /**
     * In list mode ZERO shows the method buttons and TWO or THREE show the box list; in profile
     * mode it sets how many filled slots appear.
     */
    var pairingType: ProfileCount = ProfileCount.ZERO
    /**
     * Built once for this dialog and passed to every mapping request made in processMdnsPairing.
     */
    val profileCallback: IProfileCallback = AutoPairingProfileCallback(context, this)


    /**
     * Inflates the layout, fills the adapter and then sets visibility and listeners once from the
     * fields the caller assigned before show(). It ends by sending a page_show log.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.debug(TAG, "onCreate() - type : " + pairingType +  ", stbList size : " + (stbList?.size ?: "null") + ", profile size : " + (profiles?.size ?: "null"))
        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_auto_pairing, null, false)
        // Hands the dialog itself to the layout as its view model, which lets layout expressions
        // reach its public members such as onClickConfirm.
        binding.setViewModel(this)
        setContentView(binding.getRoot())

        val adapter = StbListAdapter()
        // Adds each stbList item to the adapter in order; a null list leaves the adapter empty.
        stbList?.let { list ->
            for (item in list) {
                adapter.addItem(item)
            }
        }
        binding.listStb.adapter = adapter
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring on updates.
        binding.listStb.setHasFixedSize(true)
        // Both checkboxes share one enabling rule; the text next to the first opens the terms
        // page, and the text next to the second opens a popup whose buttons set that checkbox.
        binding.cbAgreement1.setOnCheckedChangeListener { button, checked -> onPrimaryCheckChanged(button, checked) }
        binding.cbAgreement2.setOnCheckedChangeListener { button, checked -> onSecondaryCheckChanged(button, checked) }
        binding.tvAgreement1.setOnClickListener { view -> onHelpClick(view) }
        binding.tvAgreement2.setOnClickListener { view -> onShowPairingPopup(view) }
        // Example: a null list or two boxes take this pairing branch, while a list holding exactly
        // one box takes the profile branch further down.
        if ((stbList?.size ?: 0) != 1) {
            AppLog.debug(TAG, "case pairing")
            binding.checkTerms.visibility = View.GONE
            binding.tvProfileDesc.visibility = View.GONE
            // The TID option looks disabled while a profile is connected, which matches
            // onTidSelected ignoring taps in that state.
            if (ProfileManager.isProfileConnected()) {
                binding.btnTid.background = context.getDrawable(R.drawable.btn_auto_pairing_type_disable)
                binding.btnTid.setImageResource(R.drawable.icon_ic_poup_pairing_04_dim)
                binding.textTid.setTextColor(Color.parseColor("#bbbbbb"))
            } else {
                binding.btnTid.background = context.getDrawable(R.drawable.selector_btn_auto_pairing_type)
                binding.btnTid.setImageResource(R.drawable.icon_ic_poup_pairing_04_black)
                binding.textTid.setTextColor(Color.parseColor("#000000"))
            }
            // 페어링방법
            binding.llPairingType1.setOnClickListener { view -> onWifiClick(view) }
            binding.llPairingType2.setOnClickListener { view -> onCodeClick(view) }
            binding.llPairingType3.setOnClickListener { view -> onOwnerSelected(view) }
            binding.btnTid.setOnClickListener { view -> onTidSelected(view) }
            // ONE and FOUR keep the layout defaults in this mode. ZERO hides the list and confirm
            // and preselects the Wi-Fi method, while TWO and THREE show the list with confirm
            // enabled.
            when (pairingType) {
                ProfileCount.ZERO -> {
                    binding.imageTitle.visibility = View.VISIBLE
                    binding.imageTitle.setImageResource(R.drawable.img_popup_title_02)
                    binding.textMessage.setText(R.string.stb_connect_auto_pairing_message_3)
                    binding.btnConfirm.visibility = View.GONE
                    binding.listStb.visibility = View.GONE
                    binding.llAgreementContainer.visibility = View.GONE
                    binding.checkOption.visibility = View.VISIBLE
                    binding.tvAtlantaDesc.visibility = View.VISIBLE
                    binding.llPairingType1.isSelected = true
                }

                ProfileCount.TWO, ProfileCount.THREE -> {
                    binding.imageTitle.visibility = View.VISIBLE
                    binding.imageTitle.setImageResource(R.drawable.img_popup_title_01)
                    binding.textMessage.setText(R.string.stb_connect_auto_pairing_message_2)
                    binding.btnConfirm.visibility = View.VISIBLE
                    binding.listStb.visibility = View.VISIBLE
                    binding.llAgreementContainer.visibility = View.GONE
                    // Points at row 0 without setting any item's selected flag, so confirm works
                    // straight away but no row looks highlighted until one is tapped.
                    selectedIndex = 0
                    binding.btnConfirm.isEnabled = true
                }

                else -> {
                }
            }
            adapter.notifyDataSetChanged()
        } else {
            AppLog.debug(TAG, "case profile selection")
            // Profile mode: the box list and the pairing options are hidden, and only the slot
            // views and agreements remain candidates for display.
            binding.imageTitle.visibility = View.VISIBLE
            binding.imageTitle.setImageResource(R.drawable.img_popup_title_01)
            binding.textMessage.setText(R.string.stb_connect_auto_profile_message_1)
            binding.btnConfirm.visibility = View.VISIBLE
            binding.listStb.visibility = View.GONE
            binding.llAgreementContainer.visibility = View.GONE
            binding.checkOption.visibility = View.GONE
            binding.checkTerms.visibility = View.VISIBLE
            binding.tvAtlantaDesc.visibility = View.GONE
            binding.tvProfileDesc.visibility = View.GONE
            // 프로파일 선택
            binding.vProfile1.clRoot.setOnClickListener { v -> onSlot0Click(v) }
            binding.vProfile2.clRoot.setOnClickListener { v -> onSlot1Click(v) }
            binding.vProfile3.clRoot.setOnClickListener { v -> onSlot2Click(v) }
            binding.vProfile4.clRoot.setOnClickListener { v -> onSlot3Click(v) }
            binding.vProfile1New.addProfileView.setOnClickListener { v -> onTypeOneClick(v) }
            binding.vProfile2New.addProfileView.setOnClickListener { v -> onTypeTwoClick(v) }
            binding.vProfile3New.addProfileView.setOnClickListener { v -> onTypeThreeClick(v) }
            binding.vProfile4New.addProfileView.setOnClickListener { v -> onTypeFourClick(v) }
            // npsPaired wins over pairingType: no slot is offered, and confirm stays off until
            // both agreements are checked, because the check handlers treat npsPaired like a
            // chosen new profile.
            if (npsPaired) {
                binding.imageTitle.visibility = View.VISIBLE
                binding.imageTitle.setImageResource(R.drawable.img_popup_title_01)
                binding.textMessage.setText(R.string.stb_connect_auto_pairing_message_1)
                binding.btnConfirm.visibility = View.VISIBLE
                binding.btnConfirm.isEnabled = false
                binding.listStb.visibility = View.GONE
                binding.llAgreementContainer.visibility = View.VISIBLE
                binding.checkTerms.visibility = View.GONE
                binding.vProfile1.clRoot.visibility = View.GONE
                binding.vProfile2.clRoot.visibility = View.GONE
                binding.vProfile3.clRoot.visibility = View.GONE
                binding.vProfile4.clRoot.visibility = View.GONE
                binding.vProfile1New.addProfileView.visibility = View.GONE
                binding.vProfile2New.addProfileView.visibility = View.GONE
                binding.vProfile3New.addProfileView.visibility = View.GONE
                binding.vProfile4New.addProfileView.visibility = View.GONE

            } else when (pairingType) {
                ProfileCount.ZERO -> {
                    binding.tvProfileDesc.visibility = View.VISIBLE
                    binding.vProfile1.clRoot.visibility = View.GONE
                    binding.vProfile2.clRoot.visibility = View.GONE
                    binding.vProfile3.clRoot.visibility = View.GONE
                    binding.vProfile4.clRoot.visibility = View.GONE

                    binding.vProfile1New.addProfileView.visibility = View.VISIBLE
                    binding.vProfile2New.addProfileView.visibility = View.INVISIBLE
                    binding.vProfile3New.addProfileView.visibility = View.GONE
                    binding.vProfile4New.addProfileView.visibility = View.GONE
                    binding.vProfile2New.addProfileView.setOnClickListener (null)
                }

                ProfileCount.ONE -> {
                    binding.tvProfileDesc.visibility = View.VISIBLE
                    binding.vProfile1.clRoot.visibility = View.VISIBLE
                    binding.vProfile2.clRoot.visibility = View.GONE
                    binding.vProfile3.clRoot.visibility = View.GONE
                    binding.vProfile4.clRoot.visibility = View.GONE
                    binding.vProfile1New.addProfileView.visibility = View.GONE
                    binding.vProfile2New.addProfileView.visibility = View.VISIBLE
                    binding.vProfile3New.addProfileView.visibility = View.GONE
                    binding.vProfile4New.addProfileView.visibility = View.GONE

                    // profiles.get(0) throws if the list is shorter than the count says, so
                    // profiles must match pairingType. The picture is the drawable named
                    // img_profile_ plus profileImgType without its first two characters, found by
                    // name at runtime; for example "xy05" looks up img_profile_05. substring(2)
                    // throws for a type shorter than two characters.
                    profiles?.get(0)?.let { slot0 ->
                        slot0.profileImgType?.let { type ->
                            (binding.vProfile1.ivProfile as ImageView).setImageResource(context.resources.getIdentifier("img_profile_${type.substring(2)}", "drawable", context.packageName))
                        }
                        // The lock icon shows only when lockUseYn is exactly "Y", and any other
                        // value, null included, hides it; the description line is deviceInfo
                        // followed by a fixed suffix.
                        binding.vProfile1.ivProfileLock.visibility = if (slot0.lockUseYn == "Y") View.VISIBLE else View.GONE
                        (binding.vProfile1.tvProfileName as TextView).text = slot0.profileName
                        (binding.vProfile1.tvProfileDesc as TextView).text = "${slot0.deviceInfo}기기로 이용중"
                    }
                }

                // Same per-slot filling as ONE, done for the first two entries, so profiles needs
                // at least two items here.
                ProfileCount.TWO -> {
                    binding.tvProfileDesc.visibility = View.VISIBLE
                    binding.vProfile1.clRoot.visibility = View.VISIBLE
                    binding.vProfile2.clRoot.visibility = View.VISIBLE
                    binding.vProfile3.clRoot.visibility = View.GONE
                    binding.vProfile4.clRoot.visibility = View.GONE
                    binding.vProfile1New.addProfileView.visibility = View.GONE
                    binding.vProfile2New.addProfileView.visibility = View.GONE
                    binding.vProfile3New.addProfileView.visibility = View.VISIBLE
                    binding.vProfile4New.addProfileView.visibility = View.INVISIBLE
                    binding.vProfile4New.addProfileView.setOnClickListener(null)

                    profiles?.get(0)?.let { slot0 ->
                        slot0.profileImgType?.let { type ->
                            (binding.vProfile1.ivProfile as ImageView).setImageResource(context.resources.getIdentifier("img_profile_${type.substring(2)}", "drawable", context.packageName))
                        }
                        binding.vProfile1.ivProfileLock.visibility = if (slot0.lockUseYn == "Y") View.VISIBLE else View.GONE
                        (binding.vProfile1.tvProfileName as TextView).text = slot0.profileName
                        (binding.vProfile1.tvProfileDesc as TextView).text = "${slot0.deviceInfo}기기로 이용중"
                    }
                    profiles?.get(1)?.let { slot1 ->
                        slot1.profileImgType?.let { type ->
                            (binding.vProfile2.ivProfile as ImageView).setImageResource(context.resources.getIdentifier("img_profile_${type.substring(2)}", "drawable", context.packageName))
                        }
                        binding.vProfile2.ivProfileLock.visibility = if (slot1.lockUseYn == "Y") View.VISIBLE else View.GONE
                        (binding.vProfile2.tvProfileName as TextView).text = slot1.profileName
                        (binding.vProfile2.tvProfileDesc as TextView).text = "${slot1.deviceInfo}기기로 이용중"
                    }
                }

                // Same filling for the first three entries; the fourth add slot is the only
                // new-profile choice.
                ProfileCount.THREE -> {
                    binding.tvProfileDesc.visibility = View.VISIBLE
                    binding.vProfile1.clRoot.visibility = View.VISIBLE
                    binding.vProfile2.clRoot.visibility = View.VISIBLE
                    binding.vProfile3.clRoot.visibility = View.VISIBLE
                    binding.vProfile4.clRoot.visibility = View.GONE
                    binding.vProfile1New.addProfileView.visibility = View.GONE
                    binding.vProfile2New.addProfileView.visibility = View.GONE
                    binding.vProfile3New.addProfileView.visibility = View.GONE
                    binding.vProfile4New.addProfileView.visibility = View.VISIBLE

                    profiles?.get(0)?.let { slot0 ->
                        slot0.profileImgType?.let { type ->
                            (binding.vProfile1.ivProfile as ImageView).setImageResource(context.resources.getIdentifier("img_profile_${type.substring(2)}", "drawable", context.packageName))
                        }
                        binding.vProfile1.ivProfileLock.visibility = if (slot0.lockUseYn == "Y") View.VISIBLE else View.GONE
                        (binding.vProfile1.tvProfileName as TextView).text = slot0.profileName
                        (binding.vProfile1.tvProfileDesc as TextView).text = "${slot0.deviceInfo}기기로 이용중"
                    }
                    profiles?.get(1)?.let { slot1 ->
                        slot1.profileImgType?.let { type ->
                            (binding.vProfile2.ivProfile as ImageView).setImageResource(context.resources.getIdentifier("img_profile_${type.substring(2)}", "drawable", context.packageName))
                        }
                        binding.vProfile2.ivProfileLock.visibility = if (slot1.lockUseYn == "Y") View.VISIBLE else View.GONE
                        (binding.vProfile2.tvProfileName as TextView).text = slot1.profileName
                        (binding.vProfile2.tvProfileDesc as TextView).text = "${slot1.deviceInfo}기기로 이용중"
                    }
                    profiles?.get(2)?.let { slot2 ->
                        slot2.profileImgType?.let { type ->
                            (binding.vProfile3.ivProfile as ImageView).setImageResource(context.resources.getIdentifier("img_profile_${type.substring(2)}", "drawable", context.packageName))
                        }
                        binding.vProfile3.ivProfileLock.visibility = if (slot2.lockUseYn == "Y") View.VISIBLE else View.GONE
                        (binding.vProfile3.tvProfileName as TextView).text = slot2.profileName
                        (binding.vProfile3.tvProfileDesc as TextView).text = "${slot2.deviceInfo}기기로 이용중"
                    }
                }

                // With four slots taken there is no add slot, so only an existing profile can be
                // chosen; the message changes and an empty spacer takes the place of the hidden
                // description.
                ProfileCount.FOUR -> {
                    binding.textMessage.setText(R.string.stb_connect_auto_profile_message_2)
                    binding.tvProfileDesc.visibility = View.GONE
                    binding.vEmptySpaceForProfileDesc.visibility = View.VISIBLE
                    binding.vProfile1.clRoot.visibility = View.VISIBLE
                    binding.vProfile2.clRoot.visibility = View.VISIBLE
                    binding.vProfile3.clRoot.visibility = View.VISIBLE
                    binding.vProfile4.clRoot.visibility = View.VISIBLE
                    binding.vProfile1New.addProfileView.visibility = View.GONE
                    binding.vProfile2New.addProfileView.visibility = View.GONE
                    binding.vProfile3New.addProfileView.visibility = View.GONE
                    binding.vProfile4New.addProfileView.visibility = View.GONE
                    profiles?.get(0)?.let { slot0 ->
                        slot0.profileImgType?.let { type ->
                            (binding.vProfile1.ivProfile as ImageView).setImageResource(context.resources.getIdentifier("img_profile_${type.substring(2)}", "drawable", context.packageName))
                        }
                        binding.vProfile1.ivProfileLock.visibility = if (slot0.lockUseYn == "Y") View.VISIBLE else View.GONE
                        (binding.vProfile1.tvProfileName as TextView).text = slot0.profileName
                        (binding.vProfile1.tvProfileDesc as TextView).text = "${slot0.deviceInfo}기기로 이용중"
                    }
                    profiles?.get(1)?.let { slot1 ->
                        slot1.profileImgType?.let { type ->
                            (binding.vProfile2.ivProfile as ImageView).setImageResource(context.resources.getIdentifier("img_profile_${type.substring(2)}", "drawable", context.packageName))
                        }
                        binding.vProfile2.ivProfileLock.visibility = if (slot1.lockUseYn == "Y") View.VISIBLE else View.GONE
                        (binding.vProfile2.tvProfileName as TextView).text = slot1.profileName
                        (binding.vProfile2.tvProfileDesc as TextView).text = "${slot1.deviceInfo}기기로 이용중"
                    }
                    profiles?.get(2)?.let { slot2 ->
                        slot2.profileImgType?.let { type ->
                            (binding.vProfile3.ivProfile as ImageView).setImageResource(context.resources.getIdentifier("img_profile_${type.substring(2)}", "drawable", context.packageName))
                        }
                        binding.vProfile3.ivProfileLock.visibility = if (slot2.lockUseYn == "Y") View.VISIBLE else View.GONE
                        (binding.vProfile3.tvProfileName as TextView).text = slot2.profileName
                        (binding.vProfile3.tvProfileDesc as TextView).text = "${slot2.deviceInfo}기기로 이용중"
                    }
                    profiles?.get(3)?.let { slot3 ->
                        slot3.profileImgType?.let { type ->
                            (binding.vProfile4.ivProfile as ImageView).setImageResource(context.resources.getIdentifier("img_profile_${type.substring(2)}", "drawable", context.packageName))
                        }
                        binding.vProfile4.ivProfileLock.visibility = if (slot3.lockUseYn == "Y") View.VISIBLE else View.GONE
                        (binding.vProfile4.tvProfileName as TextView).text = slot3.profileName
                        (binding.vProfile4.tvProfileDesc as TextView).text = "${slot3.deviceInfo}기기로 이용중"
                    }
                }
            }
        }
        // Logged once per creation, after every visibility decision above has been made.
        sendNaviLog("page_show", "", "")
    }

    /**
     * Opens the sheet fully on each start. The behavior is looked up from the parent of the
     * content view, which BottomSheetDialog creates around it, so this needs setContentView to
     * have run in onCreate.
     */
    override fun onStart() {
        super.onStart()
        val parent = binding.root.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Confirm needs both agreements plus one of: no existing profiles, a new profile chosen, or
     * npsPaired. Example: two profiles with an existing slot chosen and both boxes checked gives
     * false; after tapping an add slot the same checks give true.
     */
    private fun onPrimaryCheckChanged(button: CompoundButton, checked: Boolean) {
        binding.btnConfirm.isEnabled = binding.cbAgreement1.isChecked && binding.cbAgreement2.isChecked && (profiles.isNullOrEmpty() || newProfile || npsPaired)
    }

    /**
     * Applies the same rule as onPrimaryCheckChanged, so the result does not depend on which box
     * changed last.
     */
    private fun onSecondaryCheckChanged(button: CompoundButton, checked: Boolean) {
        binding.btnConfirm.isEnabled = binding.cbAgreement1.isChecked && binding.cbAgreement2.isChecked && (profiles.isNullOrEmpty() || newProfile || npsPaired)
    }

    /**
     * Opens the terms URL from AppConfig in CommonWebViewActivity; the two flags bring an existing
     * instance of that activity to the front instead of stacking another one.
     */
    private fun onHelpClick(view: View) {
        val url = AppConfig.termsUrl
        val intent = Intent(context, CommonWebViewActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra("url_extra", url)
        context.startActivity(intent)
    }

    /**
     * The popup's confirm listener unchecks the second agreement and its right-button listener
     * checks it; either change runs onSecondaryCheckChanged when the state actually flips. Nothing
     * is shown when hostContext is null.
     */
    private fun onShowPairingPopup(view: View) {
        hostContext?.let { ctx ->
            val builder = DialogBuilder(ctx, 1027)
            builder.setCancelable(false)
            builder.setBackKeyDisabled(false)
            builder.setConfirmListener(object : ConfirmListener {
                override fun onConfirm() {
                    binding.cbAgreement2.isChecked = false
                }
            })
            builder.setRightButtonListener(object : RequestListener {
                override fun onReady() {
                    binding.cbAgreement2.isChecked = true
                }

                override fun onData(value: String?, code: Int, flag: Boolean) {
                }
            })
            builder.setDismissListener { flag -> onPopupDismissed(flag) }
            DialogDirector.create(builder).show()
        }
    }

    /**
     * Only logs; the agreement state is set by the popup's button listeners.
     */
    private fun onPopupDismissed(dismissedByConfirm: Boolean) {
        AppLog.debug(TAG, "onDismiss : $dismissedByConfirm")
    }


    /**
     * Sends a navigation log for the /autopairing page; config and target come from caseForItems
     * on stbList as it is at the moment of sending.
     */
    private fun sendNaviLog(actionId: String, category: String, menuName: String) {
        val builder = MenuNaviBuilder()
            .setPageId("/autopairing")
            .setActionId(actionId)
        val bodyItem = MenuNaviActionBodyItem().apply {
            this.category = category
            val itemArray = caseForItems(stbList)
            this.config = itemArray.first
            this.target = itemArray.second
            this.menu_name = menuName
        }

        builder.setActionBody(bodyItem).send()
    }

    /**
     * Marks Wi-Fi as the chosen method, asks the owner to start Wi-Fi pairing when it is a
     * MainContainerActivity, logs and closes. The other method handlers differ only in the pairing
     * type passed and the menu name logged.
     */
    private fun onWifiClick(view: View) {
        binding.llPairingType1.isSelected = true
        binding.llPairingType2.isSelected = false
        binding.llPairingType3.isSelected = false
        binding.btnTid.isSelected = false
        (ownerActivity as? MainContainerActivity)?.startPairing(NPSManager.PAIRING_TYPE.WIFI)
        sendNaviLog("click.confirm.button", "확인", "wifi연결")
        dismiss()
    }

    /**
     * Same steps as onWifiClick with the code pairing type.
     */
    private fun onCodeClick(view: View) {
        binding.llPairingType1.isSelected = false
        binding.llPairingType2.isSelected = true
        binding.llPairingType3.isSelected = false
        binding.btnTid.isSelected = false
        (ownerActivity as? MainContainerActivity)?.startPairing(NPSManager.PAIRING_TYPE.CODE)
        sendNaviLog("click.confirm.button", "확인", "인증번호연결")
        dismiss()
    }

    /**
     * Same steps as onWifiClick with the owner pairing type.
     */
    private fun onOwnerSelected(view: View) {
        binding.llPairingType1.isSelected = false
        binding.llPairingType2.isSelected = false
        binding.llPairingType3.isSelected = true
        binding.btnTid.isSelected = false
        (ownerActivity as? MainContainerActivity)?.startPairing(NPSManager.PAIRING_TYPE.OWNER)
        sendNaviLog("click.confirm.button", "확인", "가입자인증")
        dismiss()
    }

    /**
     * Ignores the tap while a profile is connected, matching the disabled look set in onCreate;
     * otherwise it follows onWifiClick with the TID type.
     */
    private fun onTidSelected(view: View) {
        if (ProfileManager.isProfileConnected()) {
            return
        }
        binding.llPairingType1.isSelected = false
        binding.llPairingType2.isSelected = false
        binding.llPairingType3.isSelected = false
        binding.btnTid.isSelected = true
        (ownerActivity as? MainContainerActivity)?.startPairing(NPSManager.PAIRING_TYPE.TID)
        sendNaviLog("click.confirm.button", "확인", "TID")
        dismiss()
    }


    /**
     * Choosing an existing profile clears newProfile, enables confirm without needing the
     * agreements and hides them, and shows the profile description except in FOUR, where a spacer
     * stands in for it. The other three slot handlers differ only in index.
     */
    private fun onSlot0Click(v: View) {
        newProfile = false
        selectedIndex = 0
        binding.vProfile1.clRoot.isSelected = true
        binding.vProfile2.clRoot.isSelected = false
        binding.vProfile3.clRoot.isSelected = false
        binding.vProfile4.clRoot.isSelected = false
        binding.vProfile1New.addProfileView.isSelected = false
        binding.vProfile2New.addProfileView.isSelected = false
        binding.vProfile3New.addProfileView.isSelected = false
        binding.vProfile4New.addProfileView.isSelected = false
        binding.btnConfirm.isEnabled = true
        binding.llAgreementContainer.visibility = View.GONE
        binding.vEmptySpaceForAgreement.visibility = View.GONE
        if (pairingType != ProfileCount.FOUR) {
            binding.tvProfileDesc.visibility = View.VISIBLE
        }
    }

    /**
     * Same as onSlot0Click for the second profile, index 1.
     */
    private fun onSlot1Click(v: View) {
        newProfile = false
        selectedIndex = 1
        binding.vProfile1.clRoot.isSelected = false
        binding.vProfile2.clRoot.isSelected = true
        binding.vProfile3.clRoot.isSelected = false
        binding.vProfile4.clRoot.isSelected = false
        binding.vProfile1New.addProfileView.isSelected = false
        binding.vProfile2New.addProfileView.isSelected = false
        binding.vProfile3New.addProfileView.isSelected = false
        binding.vProfile4New.addProfileView.isSelected = false
        binding.btnConfirm.isEnabled = true
        binding.llAgreementContainer.visibility = View.GONE
        binding.vEmptySpaceForAgreement.visibility = View.GONE
        if (pairingType != ProfileCount.FOUR) {
            binding.tvProfileDesc.visibility = View.VISIBLE
        }
    }

    /**
     * Same as onSlot0Click for the third profile, index 2.
     */
    private fun onSlot2Click(v: View) {
        newProfile = false
        selectedIndex = 2
        binding.vProfile1.clRoot.isSelected = false
        binding.vProfile2.clRoot.isSelected = false
        binding.vProfile3.clRoot.isSelected = true
        binding.vProfile4.clRoot.isSelected = false
        binding.vProfile1New.addProfileView.isSelected = false
        binding.vProfile2New.addProfileView.isSelected = false
        binding.vProfile3New.addProfileView.isSelected = false
        binding.vProfile4New.addProfileView.isSelected = false
        binding.btnConfirm.isEnabled = true
        binding.llAgreementContainer.visibility = View.GONE
        binding.vEmptySpaceForAgreement.visibility = View.GONE
        if (pairingType != ProfileCount.FOUR) {
            binding.tvProfileDesc.visibility = View.VISIBLE
        }
    }

    /**
     * Same as onSlot0Click for the fourth profile, index 3.
     */
    private fun onSlot3Click(v: View) {
        newProfile = false
        selectedIndex = 3
        binding.vProfile1.clRoot.isSelected = false
        binding.vProfile2.clRoot.isSelected = false
        binding.vProfile3.clRoot.isSelected = false
        binding.vProfile4.clRoot.isSelected = true
        binding.vProfile1New.addProfileView.isSelected = false
        binding.vProfile2New.addProfileView.isSelected = false
        binding.vProfile3New.addProfileView.isSelected = false
        binding.vProfile4New.addProfileView.isSelected = false
        binding.btnConfirm.isEnabled = true
        binding.llAgreementContainer.visibility = View.GONE
        binding.vEmptySpaceForAgreement.visibility = View.GONE
        if (pairingType != ProfileCount.FOUR) {
            binding.tvProfileDesc.visibility = View.VISIBLE
        }
    }

    /**
     * Choosing an add slot sets newProfile but leaves selectedIndex unchanged; confirm then
     * follows the two agreements, which are shown in place of the profile description.
     */
    private fun onTypeOneClick(v: View) {
        newProfile = true
        binding.vProfile1.clRoot.isSelected = false
        binding.vProfile2.clRoot.isSelected = false
        binding.vProfile3.clRoot.isSelected = false
        binding.vProfile4.clRoot.isSelected = false
        binding.vProfile1New.addProfileView.isSelected = true
        binding.vProfile2New.addProfileView.isSelected = false
        binding.vProfile3New.addProfileView.isSelected = false
        binding.vProfile4New.addProfileView.isSelected = false
        binding.btnConfirm.isEnabled = binding.cbAgreement1.isChecked && binding.cbAgreement2.isChecked
        binding.llAgreementContainer.visibility = View.VISIBLE
        binding.vEmptySpaceForAgreement.visibility = View.VISIBLE
        binding.vEmptySpaceForProfileDesc.visibility = View.GONE
        binding.tvProfileDesc.visibility = View.GONE
    }

    /**
     * Same as onTypeOneClick for the second add slot.
     */
    private fun onTypeTwoClick(v: View) {
        newProfile = true
        binding.vProfile1.clRoot.isSelected = false
        binding.vProfile2.clRoot.isSelected = false
        binding.vProfile3.clRoot.isSelected = false
        binding.vProfile4.clRoot.isSelected = false
        binding.vProfile1New.addProfileView.isSelected = false
        binding.vProfile2New.addProfileView.isSelected = true
        binding.vProfile3New.addProfileView.isSelected = false
        binding.vProfile4New.addProfileView.isSelected = false
        binding.btnConfirm.isEnabled = binding.cbAgreement1.isChecked && binding.cbAgreement2.isChecked
        binding.llAgreementContainer.visibility = View.VISIBLE
        binding.vEmptySpaceForAgreement.visibility = View.VISIBLE
        binding.vEmptySpaceForProfileDesc.visibility = View.GONE
        binding.tvProfileDesc.visibility = View.GONE
    }

    /**
     * Same as onTypeOneClick for the third add slot.
     */
    private fun onTypeThreeClick(v: View) {
        newProfile = true
        binding.vProfile1.clRoot.isSelected = false
        binding.vProfile2.clRoot.isSelected = false
        binding.vProfile3.clRoot.isSelected = false
        binding.vProfile4.clRoot.isSelected = false
        binding.vProfile1New.addProfileView.isSelected = false
        binding.vProfile2New.addProfileView.isSelected = false
        binding.vProfile3New.addProfileView.isSelected = true
        binding.vProfile4New.addProfileView.isSelected = false
        binding.btnConfirm.isEnabled = binding.cbAgreement1.isChecked && binding.cbAgreement2.isChecked
        binding.llAgreementContainer.visibility = View.VISIBLE
        binding.vEmptySpaceForAgreement.visibility = View.VISIBLE
        binding.vEmptySpaceForProfileDesc.visibility = View.GONE
        binding.tvProfileDesc.visibility = View.GONE
    }

    /**
     * Same as onTypeOneClick for the fourth add slot.
     */
    private fun onTypeFourClick(v: View) {
        newProfile = true
        binding.vProfile1.clRoot.isSelected = false
        binding.vProfile2.clRoot.isSelected = false
        binding.vProfile3.clRoot.isSelected = false
        binding.vProfile4.clRoot.isSelected = false
        binding.vProfile1New.addProfileView.isSelected = false
        binding.vProfile2New.addProfileView.isSelected = false
        binding.vProfile3New.addProfileView.isSelected = false
        binding.vProfile4New.addProfileView.isSelected = true
        binding.btnConfirm.isEnabled = binding.cbAgreement1.isChecked && binding.cbAgreement2.isChecked
        binding.llAgreementContainer.visibility = View.VISIBLE
        binding.vEmptySpaceForAgreement.visibility = View.VISIBLE
        binding.vEmptySpaceForProfileDesc.visibility = View.GONE
        binding.tvProfileDesc.visibility = View.GONE
    }

    /**
     * Logs the close action before dismissing, so the event is sent while the dialog is still
     * open.
     */
    fun onClickClose() {
        AppLog.debug(TAG, "onClickClose()")
        sendNaviLog("click.close.button", "", "")
        dismiss()
    }

    /**
     * Only logs when confirm is disabled. List mode stops if NPS already reports a pairing, and
     * otherwise fetches the profiles for the chosen box. Profile mode stops when a profile is
     * connected, pairs at once for npsPaired or a new profile, and for an existing profile goes
     * through checkAlreadyMapping, after a password popup when that profile is locked. The two
     * early returns skip the final log.
     */
    fun onClickConfirm() {
        AppLog.debug(TAG, "onClickConfirm()")
        if (binding.btnConfirm.isEnabled) {
            if ((stbList?.size ?: 0) != 1) {
                if (NPSManager.isPaired()) {
                    dismiss()
                    return
                }
                // An empty id is sent when the selected row or its dto is missing.
                val hostDeviceID = stbList?.get(selectedIndex)?.dto?.hostDeviceID ?: ""
                ProfileManager.requestProfileListByStbId(hostDeviceID, true, object : IProfileCallback {
                    override fun onFailure(errorCode: String?, errorMsg: String?) {
                        AppLog.debug(TAG, "requestProfileList - onFailure $errorCode, $errorMsg")
                        val activity = ownerActivity
                        if (activity is MainContainerActivity) {
                            activity.showCannotPairPopup()
                        }
                        dismiss()
                    }

                    override fun onSuccess(msg: Any?) {
                        AppLog.debug(TAG, "requestProfileList - onSuccess")
                        if (msg is RespProfileList) {
                            // Four or more profiles already paired ends the flow with the
                            // cannot-pair popup and nothing is requested.
                            if (msg.getSizePairNpsOldProfile >= 4) {
                                val activity = ownerActivity
                                if (activity is MainContainerActivity) {
                                    activity.showCannotPairPopup()
                                }
                            } else {
                                // With a profile already connected the selected box is paired at
                                // once. Otherwise a new dialog holding just that box opens in
                                // profile mode with the fetched profiles, its npsPaired true when
                                // pairNpsList is null or empty, and this dialog closes.
                                if (ProfileManager.isProfileConnected() && (stbList?.get(selectedIndex)?.dto != null)) {
                                    processMdnsPairing(stbList!![selectedIndex].dto!!)
                                } else {
                                    showAutoPairingDialogAgain(msg.getPairNewProfileListWithoutDefaultProfile, msg.pairNpsList == null || msg.pairNpsList?.size == 0)
                                    dismiss()
                                }
                            }
                        }
                    }
                })
            } else {
                // A connected profile in profile mode leaves nothing to choose, so the dialog just
                // closes.
                if (ProfileManager.isProfileConnected()) {
                    dismiss()
                    return
                }
                // Profile mode always holds exactly one box, so its entry sits at index 0.
                val stbInfo = stbList?.get(0)?.dto
                if (stbInfo != null) {
                    if (npsPaired) {
                        AppLog.debug(TAG, "Stb has no pairing")
                        processMdnsPairing(stbInfo)
                    } else if (newProfile) {
                        AppLog.debug(TAG, "Choosed New Profile")
                        sendNaviLog("click.profile.add", "", "")
                        processMdnsPairing(stbInfo)
                    } else {
                        sendNaviLog("click.profile.select", "", "")
                        var needDialog = false
                        // Only a profile whose lockUseYn is "Y" needs the password popup; every
                        // other profile goes to checkAlreadyMapping directly.
                        if (profiles?.get(selectedIndex)?.lockUseYn == "Y") needDialog = true
                        if (needDialog) {
                            AppLog.debug(TAG, "show profile password input dialog")
                            hostContext?.let { ctx ->
                                val builder = DialogBuilder(ctx, 1039)
                                builder.setCancelable(true)
                                builder.setBackKeyDisabled(true)
                                builder.setSelectedName("/autopairing")
                                builder.setItemData(profiles?.get(selectedIndex))
                                // Both the positive and the negative result continue to
                                // checkAlreadyMapping, each only when code is 0; any other code
                                // leaves the dialog open with no request sent.
                                builder.setSelectionListener(object : ResultListener {
                                    override fun onPositive(code: Int, extra: Int) {
                                        if (code == 0) {
                                            checkAlreadyMapping(stbInfo)
                                        }
                                    }

                                    override fun onNegative(code: Int, extra: Int) {
                                        if (code == 0) {
                                            checkAlreadyMapping(stbInfo)
                                        }
                                    }
                                })
                                DialogDirector.create(builder).show()
                            }
                        } else {
                            checkAlreadyMapping(stbInfo)
                        }
                    }
                }
            }
        }
        // Runs right after the requests above are started, not after their results arrive.
        sendNaviLog("click.confirm.button", "확인", "")
    }

    /**
     * Pairs with the box through NPSManager using the default nickname and the auto-pairing
     * subtype, then maps a profile to the pairing: the connected profile's id, a new mapping for a
     * new profile or npsPaired, or else the selected existing profile. The third agreement
     * checkbox feeds both boolean arguments of each mapping call, and the mapping result goes to
     * profileCallback.
     */
    fun processMdnsPairing(stbInfo: MDNSSearchDto) {
        AppLog.debug(TAG, "processMdnsPairing()")

        NPSManager.requestPairingByMdns(
            NPSManager.getDefaultNickname(),
            stbInfo,
            NPSPairingSubType.PAIRING_SUB_TYPE_AUTO_PAIRING.typeName,
            object : INPSResultCallback {
                // Clears the global proceeding flag before showing the cannot-pair popup and
                // closing.
                override fun onFailure(resultCode: String) {
                    AppLog.debug(TAG, "processPairing() > processMdnsPairing() - onFailure")
                    Global.getInstance().setProceeding(false)
                    val activity = ownerActivity
                    if (activity is MainContainerActivity) {
                        activity.showCannotPairPopup()
                    }
                    dismiss()
                }

                override fun onSuccess(data: Any?) {
                    AppLog.debug(TAG, "processMdnsPairing() - onSuccess")
                    val hasProfile = ProfileManager.isProfileConnected()
                    if (hasProfile) {
                        // With a connected profile the id comes from ProfileManager.getProfileId
                        // rather than from profiles.
                        ProfileManager.requestAutoMappingProfileByPairingId(
                            binding.cbAgreement3.isChecked,
                            binding.cbAgreement3.isChecked,
                            true,
                            profileCallback,
                            ProfileManager.getProfileId()
                        )
                    } else if (newProfile || npsPaired) {
                        ProfileManager.requestMappingProfile(
                            "",
                            "0001",
                            binding.cbAgreement3.isChecked,
                            binding.cbAgreement3.isChecked,
                            profileCallback
                        )
                    } else {
                        // Requires profiles to be set and the selected entry to carry a profileId;
                        // the !! operators throw otherwise.
                        ProfileManager.requestAutoMappingProfileByPairingId(
                            binding.cbAgreement3.isChecked,
                            binding.cbAgreement3.isChecked,
                            true,
                            profileCallback,
                            profiles!![selectedIndex].profileId!!
                        )
                    }
                }
            }
        )
    }

    /**
     * Opens a second dialog on the same context holding only the selected box, which puts it in
     * profile mode. The count comes from profiles.size: three gives THREE, five gives FOUR, and
     * null also gives FOUR. A null paired becomes false, and the caller closes this dialog after
     * calling.
     */
    fun showAutoPairingDialogAgain(profiles: List<DtoProfile>?, paired: Boolean?) {
        AppLog.debug(TAG, "showAutoPairingDialogAgain()")

        val list = mutableListOf<StbItem>()
        // When stbList is null the new list stays empty, so the new dialog falls into list mode
        // instead.
        if (stbList?.get(selectedIndex) != null) {
            list.add(stbList!![selectedIndex])
        }
        val dialog = AutoPairingDialog(context)
        dialog.pairingType = when (profiles?.size) {
            ProfileCount.ZERO.ordinal -> ProfileCount.ZERO
            ProfileCount.ONE.ordinal -> ProfileCount.ONE
            ProfileCount.TWO.ordinal -> ProfileCount.TWO
            ProfileCount.THREE.ordinal -> ProfileCount.THREE
            else -> ProfileCount.FOUR
        }
        dialog.stbList = list
        dialog.profiles = profiles
        dialog.npsPaired = paired ?: false

        dialog.show()
    }

    /**
     * Before pairing with an existing profile, a mapping it already has is deleted when it has a
     * pairId; after that, or at once with no pairId, four profiles first unpair the selected
     * profile's pairing and any other count pairs directly. Example: four profiles and a pairId
     * lead to delete, then unpair, then processMdnsPairing.
     */
    fun checkAlreadyMapping(stbInfo: MDNSSearchDto) {
        AppLog.debug(TAG, "checkAlreadyMapping()")
        // 최대 페어링한 경우
        // requestTargetUnpairing 호출
        val requestTargetUnPairing = object : INPSResultCallback {
            override fun onFailure(resultCode: String) {
                AppLog.debug(TAG, "checkAlreadyMapping() > requestTargetUnpairing() - onFailure $resultCode")
                val activity = ownerActivity
                if (activity is MainContainerActivity) {
                    activity.showMaxPairedPopup()
                }
                dismiss()
            }

            override fun onSuccess(data: Any?) {
                AppLog.debug(TAG, "checkAlreadyMapping() > requestTargetUnpairing() - onSuccess")
                processMdnsPairing(stbInfo)
            }
        }
        // isNullOrBlank is also true when profiles is null, so that case takes the else branch.
        if (!profiles?.get(selectedIndex)?.pairId.isNullOrBlank()) {
            val callback = object : IProfileCallback {
                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    AppLog.debug(TAG, "checkAlreadyMapping() > deleteMappingProfileByProfileId() - onFailure $errorCode, $errorMsg")
                    val activity = ownerActivity
                    if (activity is MainContainerActivity) {
                        activity.showCannotPairPopup()
                    }
                    dismiss()
                }

                override fun onSuccess(msg: Any?) {
                    AppLog.debug(TAG, "checkAlreadyMapping() > deleteMappingProfileByProfileId() - onSuccess")
                    // 페어링 쌍이 꽉찬 경우
                    if (profiles?.size == 4) {
                        // Missing pairId or deviceId values are sent as empty strings.
                        NPSManager.requestTargetUnpairing(
                            profiles?.get(selectedIndex)?.pairId ?: "",
                            profiles?.get(selectedIndex)?.deviceId ?: "",
                            requestTargetUnPairing
                        )
                    } else {
                        processMdnsPairing(stbInfo)
                    }
                }
            }
            deleteMappingProfile(callback)
        } else {
            if (profiles?.size == 4) {
                // Same unpairing request as in the callback above, made directly because there is
                // no mapping to delete first.
                NPSManager.requestTargetUnpairing(
                    profiles?.get(selectedIndex)?.pairId ?: "",
                    profiles?.get(selectedIndex)?.deviceId ?: "",
                    requestTargetUnPairing
                )
            } else {
                processMdnsPairing(stbInfo)
            }
        }
    }

    /**
     * Asks ProfileManager to remove the mapping for the selected profile's id, which is null when
     * profiles is null, and reports the result to the given callback.
     */
    fun deleteMappingProfile(callback: IProfileCallback?) {
        AppLog.debug(TAG, "deleteMappingProfile()")
        ProfileManager.deleteMappingProfileByProfileId(callback, profiles?.get(selectedIndex)?.profileId)
    }

    companion object {
        /**
         * Tag passed to every AppLog call in this dialog.
         */
        private const val TAG = "AutoPairingDialog"
    }

}
