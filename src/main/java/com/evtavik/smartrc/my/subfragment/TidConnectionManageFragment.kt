/*
 * Shows the linked T-ID account's masked name and ID and lets the user disconnect it after a
 * confirmation dialog. On view creation it logs a navigation event, builds a MyPresenter with this
 * fragment as its ContextHolder, sets the toolbar and fills the account text from ProfileManager.
 * The dialog's confirm button asks the presenter to log out and unmap, and the answer comes back
 * through onResult, where the string "0000" makes the fragment remove itself. Configuration
 * changes and regaining interactivity both go through applyScreenLayoutAndRefreshIfNeeded, which
 * detaches and reattaches the fragment when the screen size class changes; otherwise tablets only
 * re-apply their margins.
 */
package com.evtavik.smartrc.my.subfragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.TidConnectionManageBinding
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.my.ContextHolder
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt

class TidConnectionManageFragment : AbsBaseFragment(), ContextHolder {

    companion object {
        private const val TAG = "MyTidConnectionManageFragment"
    }

    private lateinit var presenter: MyPresenter
    private lateinit var binding: TidConnectionManageBinding
    /**
     * Holds only the size bits of the last seen screenLayout. It stays null until the first check,
     * so the first check only records a baseline and never counts as a change.
     */
    private var lastScreenLayout: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = DataBindingUtil.inflate<TidConnectionManageBinding>(
            inflater,
            R.layout.fragment_my_tid_connection_manage,
            container,
            false
        ).let {
            // Assigned here, before onViewCreated runs, because the getContext override reads
            // binding.root and would throw on an uninitialized lateinit.
            binding = it
            // Hands this fragment to the layout's binding variable, so the layout's expressions
            // can refer to its public members such as onClick.
            it.setViewModel(this)
            binding.root
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MenuNaviBuilder()
            .setPageId("/my/profile/tid")
            .setActionId("click.tid_popup.button")
            .setActionBody(MenuNaviActionBodyItem(category = "T아이디연결하기"))
            .send()
        // The presenter is lateinit and is used by the dialog's confirm button, so it must exist
        // before the user can reach that dialog.
        presenter = MyPresenter(this)
        setupToolbar()
        // The first call here normally returns false, because lastScreenLayout is still null and
        // only the baseline gets stored.
        activity?.resources?.configuration?.let { applyScreenLayoutAndRefreshIfNeeded(it) }
    }

    override fun setInteractive(interactive: Boolean) {
        super.setInteractive(interactive)
        if (interactive) {
            // Re-checks the size class on regaining interactivity, because the check does nothing
            // while another fragment's tag is on top.
            activity?.resources?.configuration?.let { applyScreenLayoutAndRefreshIfNeeded(it) }
        }
    }

    override fun reload() {}

    override fun refresh() {}

    override fun onQueryChanged(query: String?) {}

    override fun onFocused() {}

    override fun onResult(data: Any?) {
        AppLog.debug(TAG, "setData")
        when (data) {
            is String -> {
                // Only this exact string removes the fragment; any other string or type is
                // ignored.
                if (data == "0000") {
                    AppLog.debug(TAG, "Success Tid logout and unmapping")
                    (activity as MainContainerActivity).removeFragment(this)
                }
            }
        }
    }

    override fun onBackPressed() = false

    override fun onVisibilityChanged(visibility: Boolean) {}

    /**
     * Overrides Fragment.getContext to return the view's context as a non-null value; the
     * `context` calls in showDisconnectDialog go through this.
     */
    override fun getContext(): Context = binding.root.context

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A true result means a detach and attach was just committed, so the margin update is
        // skipped here.
        if (applyScreenLayoutAndRefreshIfNeeded(newConfig)) return
        if (Utils2.isTablet()) {
            updateLayoutMargins()
        }
    }

    // Re-attaches this fragment when the screen size class changed while it is on top.
    private fun applyScreenLayoutAndRefreshIfNeeded(newConfig: Configuration): Boolean {
        // Throws if the fragment has no activity or if the host is not a MainContainerActivity.
        val currentTag =
            (activity!! as MainContainerActivity).getTopFragmentTag()
        // Compared against this literal tag; for any other top fragment the method returns false
        // and leaves lastScreenLayout unchanged.
        if (currentTag == "com.evtavik.smartrc.my.subfragment.MyTidConnectionManageFragment") {
            // For example, 0x13 and SCREENLAYOUT_SIZE_MASK (0x0f) gives 0x03, the large size
            // class. The log below prints the unmasked value, so it can differ from what is
            // stored.
            val current = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            AppLog.debug(
                TAG,
                "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:${newConfig.screenLayout}"
            )
            // Example: the first call finds null, gives false and stores 3; a later call with 4
            // gives true and stores 4.
            val changed = lastScreenLayout != null && lastScreenLayout != current
            lastScreenLayout = current

            if (changed) {
                // Clears Utils2's tablet cache before the fragment is rebuilt for the new size
                // class.
                Utils2.resetTabletCache()
                val fm = activity?.supportFragmentManager
                val fr = fm?.findFragmentById(this@TidConnectionManageFragment.id)
                if (fr != null) {
                    // Detach and attach are committed separately with state loss allowed, so the
                    // fragment's view is torn down and then created again.
                    fm?.beginTransaction()?.detach(fr)?.commitAllowingStateLoss()
                    fm?.beginTransaction()?.setReorderingAllowed(false)
                }

                // Runs even when findFragmentById returned null.
                fm?.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
            }
            return changed
        }
        return false
    }

    override fun onDestroy() {
        (activity as BaseActivity).removeTopMenu()
        super.onDestroy()
    }

    private fun setupToolbar() {
        val activity = activity as BaseActivity
        activity.setAppBarStyle(1)
        activity.addTopMenuWithTitle(
            3,
            requireContext().getString(R.string.my_tid_connection_manage_title)
        )
        bindAccountInfo()
    }

    private fun updateLayoutMargins() {
        // In portrait, the containers use the full width with 20-unit side margins. In landscape,
        // they use 60% of the width with no side margins. Each number goes through
        // toRoundedIntAlt.
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        with(binding) {
            clUserInfoContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = (if (isPortrait) 34 else 24).toRoundedIntAlt()
                matchConstraintPercentWidth =
                    if (isPortrait) 1f else 0.6f
            }

            clUserInfoView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                leftMargin = if (isPortrait) 20.toRoundedIntAlt() else 0.toRoundedIntAlt()
                rightMargin = if (isPortrait) 20.toRoundedIntAlt() else 0.toRoundedIntAlt()
            }

            clDisconnectContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintPercentWidth =
                    (if (isPortrait) 1f else 0.6f).takeIf { !isPortrait }
                        ?: 1f
            }

            clDisconnectView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                leftMargin = if (isPortrait) 20.toRoundedIntAlt() else 0.toRoundedIntAlt()
                rightMargin = if (isPortrait) 20.toRoundedIntAlt() else 0.toRoundedIntAlt()
            }
        }
    }

    private fun bindAccountInfo() {
        with(binding) {
            // orEmpty turns missing profile values into empty strings inside the formatted text.
            tvName.text = requireContext()
                .getString(
                    R.string.my_tid_connection_manage_name,
                    ProfileManager.getSnsMaskingName().orEmpty()
                )
            tvEmail.text = requireContext()
                .getString(
                    R.string.my_tid_connection_manage_email,
                    ProfileManager.getSnsId().orEmpty()
                )
        }
    }

    /**
     * Matches the clicked view by reference; a click on any other view does nothing beyond the log
     * line.
     */
    fun onClick(v: View) {
        AppLog.debug(TAG, "onClick()")
        when (v) {
            binding.tvDisconnectTitle -> {
                MenuNaviBuilder()
                    .setPageId("/my/profile/tid")
                    .setActionId("click.disconnect_tid.button")
                    .send()
                showDisconnectDialog()
            }
        }
    }

    private fun showDisconnectDialog() {
        // If create returns null, no dialog is shown. Confirm sends the presenter request and then
        // dismisses, and the result arrives later in onResult.
        CommonDialog.Builder().create(context)?.apply {
            setTitle(context.getString(R.string.my_tid_connection_manage_disconnect_title))
                .setDescription(context.getString(R.string.my_tid_connection_manage_disconnect_dialog_message))
                .setFirstButton(context.getString(R.string.cancel), DialogDismissListener())
                .setSecondButton(
                    context.getString(R.string.confirm),
                    object : CommonDialog.OnButtonClickListener {
                        override fun onClick(dlg: CommonDialog) {
                            presenter.requestTidLogoutAndUnmaping()
                            dlg.dismiss()
                        }
                    })
                .show4()
        }
    }

    /**
     * A nested class rather than an inner one, so it holds no fragment reference; cancel only
     * dismisses.
     */
    class DialogDismissListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }
}
