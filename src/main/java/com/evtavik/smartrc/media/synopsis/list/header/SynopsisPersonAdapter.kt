/*
 * Shows the people of a synopsis as a list: the adapter inflates one view_person_item row per
 * PersonItem, and the holder fills in the name, role, character name and photo, then routes a tap
 * to the person detail screen. A role or character text that is null or blank hides its view, and
 * a missing photo falls back to a placeholder chosen by role code. A tap checks the network state
 * first. With no connection it shows an error dialog; otherwise it starts PeopleInfoActivity and
 * then hands a navigation log builder to PlaybackLogger.
 */
package com.evtavik.smartrc.media.synopsis.list.header

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.databinding.ViewPersonItemBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.media.recyclerview.ItemAdapter
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.people.ui.activity.PeopleInfoActivity
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class SynopsisPersonAdapter: ItemAdapter<PersonItem>() {

    class PersonViewHolder(itemView: View): ItemViewHolder<PersonItem>(itemView) {

        private val tag = "PersonViewHolder"
        /**
         * Binds to the row given to the holder; the non-null assertion throws if bind returns null
         * for this view.
         */
        private val binding = DataBindingUtil.bind<ViewPersonItemBinding>(itemView)!!
        private val nameView = binding.tvName
        private val roleView = binding.tvRole
        private val playRoleView = binding.tvCharacterName
        private val bodyView = binding.body
        private val imageView = binding.ivImage

        /**
         * Rows are reused, so every path sets each view: each text view is shown or hidden, and
         * the image always gets either a load request or a placeholder.
         */
        override fun bind(item: PersonItem, position: Int, diff: Int?, gesture: Bundle?) {
            AppLog.debug(tag, "bind() position: $position")
            val person = item.person
            // A null name clears the text instead of leaving the previous row's name in place.
            nameView.text = person.name ?: ""

            // A null displayRoleName always hides the view, so text left from an earlier bind never
            // shows for a person without one.
            person.displayRoleName?.let {
                if (it.isNotBlank()) {
                    roleView.visibility = View.VISIBLE
                    roleView.text = it
                } else {
                    roleView.visibility = View.GONE
                }
            }
            if (person.displayRoleName == null) {
                roleView.visibility = View.GONE
            }

            // Character name follows the same rule as the role: a non-blank value shows the view,
            // and a blank or null value hides it.
            person.playRoleName?.let {
                if (it.isNotBlank()) {
                    playRoleView.visibility = View.VISIBLE
                    playRoleView.text = it
                } else {
                    playRoleView.visibility = View.GONE
                }
            }
            if (person.playRoleName == null) {
                playRoleView.visibility = View.GONE
            }

            AppLog.debug(tag, "bind() person.imagePath: ${person.imagePath}")
            // With no imagePath nothing is loaded, and the view shows the placeholder. The
            // placeholder comes from roleCode; unlisted or null codes get the actor image.
            person.imagePath?.let {
                // Asks the loader for the fixed size spec given below, applied to the image at
                // imagePath.
                val params = ImageInfo.Builder(imageView, it)
                        .sizeSpec("186_186")
                        .build()

                // The role-based placeholder is passed as the default image, the same one the
                // no-image branch below sets directly.
                ImageLoader.loadImageWithDefault(
                        params,
                        roleImageIds[person.roleCode] ?: R.drawable.img_synop_noimage_actor
                )
            }
            if (person.imagePath == null) {
                imageView.setImageResource(roleImageIds[person.roleCode] ?: R.drawable.img_synop_noimage_actor)
            }

            // Each bind replaces the previous listener, so a tap always opens the person bound
            // last to this row.
            bodyView.setOnClickListener { openPersonInfo(this, person, it) }
        }

        companion object PersonViewHolderCompanion {
            /**
             * Takes the holder only for its context; binding.root and itemView are the same
             * inflated row.
             */
            private fun openPersonInfo(viewHolder: PersonViewHolder, person: RespEuxpSynopsis.Person, view: View) {
                // 네트워크 연결 상태 체크
                val networkState = Global.instance.networkState2
                // A null state is treated the same as NetworkType.NONE, so nothing is started
                // without a known connection.
                if(networkState == null || networkState === NetworkType.NONE) {
                    MediaUtils.createDialog(viewHolder.binding.root.context, R.string.my_noti, R.string.exception_error_text)
                } else {
                    val context = viewHolder.itemView.context
                    val intent = Intent(context, PeopleInfoActivity::class.java)
                    // Id and image path go as extras; either may be null, and then the extra holds
                    // null.
                    intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_PERSON_ID", person.id)
                    intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_PERSON_IMAGE_PATH", person.imagePath)
                    context.startActivity(intent)

                    // The click log is built only on the connected path, after the activity is
                    // started, and the builder is handed to PlaybackLogger.applyParams with
                    // PlaybackLogger.params.
                    MenuNaviBuilder().setPageId("/synopsis")
                        .setActionId("click.contents.production_actor")
                        .setContentsBody(MenuNaviContentsBodyItem().apply {
                            // A null id is logged as an empty string.
                            actor_id = person.id ?: ""
                        })
                        .setActionBody(MenuNaviActionBodyItem().apply {
                            // Joins name and character with " | ", using empty strings for nulls;
                            // for example, name A with no character gives "A | ".
                            target = "${person.name ?: ""} | ${person.playRoleName ?: ""}"
                        }).let { builder ->
                            PlaybackLogger.applyParams(builder, PlaybackLogger.params)
                        }
                }
            }

            // 역할에 따라 대체 이미지 지정
            private val roleImageIds = mapOf(
                    "00" to R.drawable.img_synop_noimage_director,
                    "05" to R.drawable.img_synop_noimage_writer,
                    "04" to R.drawable.img_synop_noimage_voice,
                    "13" to R.drawable.img_synop_noimage_voice,
                    "11" to R.drawable.img_synop_noimage_voice
            )
        }
    }

    /**
     * Every row uses the same layout whatever viewType is; inflating without attaching leaves it
     * to the RecyclerView to add the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<BaseItem> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_person_item, parent, false)
        return PersonViewHolder(view) as ItemViewHolder<BaseItem>
    }

    /**
     * Adds nothing to the base adapter's binding.
     */
    override fun onBindViewHolder(holder: ItemViewHolder<in BaseItem>, position: Int) {
        super.onBindViewHolder(holder, position)
    }
}
