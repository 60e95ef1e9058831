/*
 * Shows one person's details and filmography in a grid list, adding the filmography one page at a
 * time as the user scrolls down. onCreate reads the person id and image path from the intent,
 * builds the list, observes the view model and asks it to load that person. Each result is stored
 * in detailInfo and filmography, and loadData appends header rows and the next page of films to
 * adapterItems. onResume and onConfigurationChanged re-apply padding and column counts, and
 * rebuild the list when the screen size class changes. A local bottom-menu broadcast closes the
 * screen.
 */
package com.evtavik.smartrc.people.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.PeopleBinding
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.people.adapter.PeopleAdapter
import com.evtavik.smartrc.people.data.DetailInfo
import com.evtavik.smartrc.people.data.Filmography
import com.evtavik.smartrc.people.data.FilmographyTitle
import com.evtavik.smartrc.people.data.PeopleInfo
import com.evtavik.smartrc.people.ui.view.SpacingItemDecoration
import com.evtavik.smartrc.people.util.OrientationUtil
import com.evtavik.smartrc.people.viewmodel.PeopleViewModel
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 배우 정보 화면
 */
class PeopleInfoActivity : BaseActivity() {

    companion object {
        private const val LOG_TAG = "PeopleInfoActivity"
    }

    /**
     * Assigned in bindContentView. Read by the list, button and layout code that runs after
     * initLayout.
     */
    private lateinit var binding: PeopleBinding

    /**
     * Holds only the size-class bits of the configuration. It is null until onCreate records it,
     * and applyScreenLayoutAndRefreshIfNeeded compares new values against it.
     */
    private var screenLayout: Int? = null

    private var personId: String? = null
    private var imagePath: String? = null

    /**
     * Created once in setupRecyclerView. resetRecyclerAdapter re-attaches this same instance
     * rather than a new one.
     */
    private lateinit var peopleInfoAdapter: PeopleAdapter

    /**
     * Filled by onPeopleInfoChanged. loadData places it as the first list row.
     */
    private lateinit var detailInfo: DetailInfo
    /**
     * The full film list. Only slices of it are copied into adapterItems, one page per loadData
     * call.
     */
    private lateinit var filmography: List<Filmography>

    private val viewModel: PeopleViewModel by viewModels()
    /**
     * Everything shown so far, headers included. loadData appends to it and passes the whole list
     * to the adapter each time.
     */
    private val adapterItems = mutableListOf<ListItem>()

    /**
     * Registered in initScreen and unregistered in onDestroy. Any other action is ignored.
     */
    private val peopleInfoLocalBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val activity = this@PeopleInfoActivity

                if (it.action == "com.evtavik.smartrc.action.BOTTOM_MENU_CLICKED") {
                    AppLog.debug(LOG_TAG, "action : com.evtavik.smartrc.action.BOTTOM_MENU_CLICKED")
                    activity.finish()
                }
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_people_info
    }

    override fun handleTopButton() {
    }

    private fun bindContentView() {
        binding = DataBindingUtil.setContentView(this, getContentLayoutId()) as PeopleBinding
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
    }

    /**
     * Inflates the data-bound layout first, so binding exists before the root view goes to the
     * base class.
     */
    override fun initLayout() {
        bindContentView()
        initLayoutWithView(binding.root)
    }

    private fun initTopMenu() {
        AppLog.debug(LOG_TAG, "initTopMenu")

        setAppBarStyle(1)

        addTopMenuWithTitle(
            5,
            applicationContext.getString(R.string.people_info)
        )
    }

    private fun setupViews() {
        setupRecyclerView()
        setupTopButton()
    }

    private fun setupRecyclerView() {
        // Cleared so that running the setup again starts from an empty list.
        adapterItems.clear()
        peopleInfoAdapter = PeopleAdapter()

        binding.peopleInfo.apply {
            adapter = peopleInfoAdapter
            // Tablet portrait uses 4 columns, tablet landscape 5, and phones 3. These must match
            // the counts in updateLayoutForConfiguration.
            val spanCount =
                when (Utils2.isTablet2()) {
                    true -> {
                        when (OrientationUtil.isPortrait(applicationContext)) {
                            true -> 4
                            else -> 5
                        }
                    }
                    else -> 3
                }

            layoutManager = GridLayoutManager(this.context, spanCount).also {
                // Positions 0 and 1 are the detail row and the filmography title added by
                // addHeaderItems, so they take a full row. Every film takes one cell.
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (position) {
                            0,
                            1 -> spanCount
                            else -> 1
                        }
                    }
                }
            }

            // Removes the earlier decoration so that repeated setup does not stack the spacing.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(SpacingItemDecoration(0))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The top button shows only while the list can still scroll upward, that is,
                    // when it is not at the very top.
                    binding.goToTop.visibility =
                        if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Only downward scrolls can trigger paging.
                    if (dy > 0) {
                        val layoutManager = recyclerView.layoutManager as GridLayoutManager?
                        val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                        val itemCount = recyclerView.adapter?.itemCount ?: 0
                        // itemCount includes the two header rows, so this check is true while
                        // films remain unshown. With 50 films, itemCount 20 and 3 columns, more
                        // load once the last visible position reaches 16. At itemCount 52, 50 > 50
                        // is false and paging stops.
                        val loadedData = if (filmography.size > itemCount - 2) {
                            lastVisibleItem >= itemCount - 1 - spanCount
                        } else false

                        if (loadedData) {
                            loadData()
                        }
                    }
                }
            })
        }
    }

    private fun setupTopButton() {
        binding.goToTop.setOnClickListener {
            AppLog.debug(LOG_TAG, "onClick, go to top")
            binding.peopleInfo.smoothScrollToPosition(0)
        }
    }

    /**
     * The adapter must exist before the observer runs, because onPeopleInfoChanged can call
     * loadData, which uses it.
     */
    private fun initScreen() {
        initIntent()
        setupViews()
        observeViewModel()
        registerLocalBroadcastReceiver()
    }

    private fun initIntent() {
        AppLog.debug(LOG_TAG, "initIntent")
        intent?.let {
            personId = it.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_PERSON_ID")
            imagePath = it.getStringExtra("com.evtavik.smartrc.action.INTENT_EXTRA_PERSON_IMAGE_PATH")
            AppLog.debug(LOG_TAG, "prsId : $personId, imagePath : $imagePath")
        }
    }

    private fun getPeopleInfo() {
        AppLog.debug(LOG_TAG, "getPeopleInfo")
        // Requires the person id extra, because the !! throws if the intent lacks it.
        viewModel.loadPeopleInfo(personId!!, imagePath)
    }

    private fun loadData() {
        AppLog.debug(LOG_TAG, "loadData")
        // Subtracting the two header rows turns the adapter count into the index of the next film.
        // With itemCount 20 the next page starts at film 18, and an empty adapter starts at 0.
        val startPosition =
            if (peopleInfoAdapter.itemCount == 0) 0 else peopleInfoAdapter.itemCount - 2
        val appendData = mutableListOf<ListItem>()

        addHeaderItems(appendData, startPosition)

        // Keeps films from startPosition up to startPosition plus 18 on phones or 36 on tablets.
        // With 50 films, phone pages cover indexes 0–17, 18–35 and 36–49.
        appendData += filmography.filterIndexed { index, _ ->
            index >= startPosition && index < startPosition + if (!Utils2.isTablet2()) 3 * 6 else 3 * 6 * 2
        }

        adapterItems.addAll(appendData)
        peopleInfoAdapter.setItems(adapterItems)

        // Posted so the adapter is not notified from inside the scroll callback that triggered the
        // load.
        binding.peopleInfo.post {
            notifyAppended(startPosition, appendData)
        }
    }

    private fun addHeaderItems(appendData: MutableList<ListItem>, startPosition: Int) {
        // The header rows are added only with the first page. The title row carries the total film
        // count, not the count shown so far.
        if (startPosition == 0) {
            appendData.add(detailInfo)
            val title = applicationContext.getString(R.string.people_info_filmography)
            appendData.add(FilmographyTitle(title, filmography.size))
        }
    }

    private fun notifyAppended(startPosition: Int, appendData: List<ListItem>) {
        peopleInfoAdapter.notifyItemRangeChanged(startPosition, appendData.size)
    }

    private fun updateTopButtonLayout() {
        with(binding.goToTop) {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // Phones get a 60 button with 14 margins and tablets 72 with 25, each value passed
                // through toRoundedIntAlt.
                width = (if (!Utils2.isTablet2()) 60 else 72).toRoundedIntAlt()
                height = (if (!Utils2.isTablet2()) 60 else 72).toRoundedIntAlt()
                rightMargin =
                    (if (!Utils2.isTablet2()) 14 else 25).toRoundedIntAlt()
                topMargin =
                    (if (!Utils2.isTablet2()) 14 else 25).toRoundedIntAlt()
            }
            setImageResource(
                if (!Utils2.isTablet2()) {
                    R.drawable.ic_btn_top
                } else {
                    R.drawable.ic_btn_top_t
                }
            )
        }
    }

    private fun updateLayoutForConfiguration(c: Configuration) {
        // Dispatchers.Main posts the block, so it runs after the current lifecycle or
        // configuration callback returns.
        CoroutineScope(Dispatchers.Main).launch {
            // When the size class changes, the button is restyled and the adapter re-attached so
            // items are laid out again.
            if (applyScreenLayoutAndRefreshIfNeeded(c)) {
                updateTopButtonLayout()
                resetRecyclerAdapter()
            }

            val spanCount: Int

            // Tablet portrait gets 71 side and 34 top padding with 4 columns. Tablet landscape
            // gets 121 and 15 with 5 columns. Phones get 10 side padding with 3 columns. A tablet
            // with an undefined orientation keeps its padding and uses 3 columns.
            when (Utils2.isTablet2()) {
                true -> {
                    when (c.orientation) {
                        Configuration.ORIENTATION_PORTRAIT -> {
                            binding.peopleInfo.setPadding(
                                71.toRoundedIntAlt(),
                                34.toRoundedIntAlt(),
                                71.toRoundedIntAlt(),
                                0
                            )

                            spanCount = 4
                        }
                        Configuration.ORIENTATION_LANDSCAPE -> {
                            binding.peopleInfo.setPadding(
                                121.toRoundedIntAlt(),
                                15.toRoundedIntAlt(),
                                121.toRoundedIntAlt(),
                                0
                            )

                            spanCount = 5
                        }
                        else -> {
                            spanCount = 3
                        }
                    }
                }
                else -> {
                    binding.peopleInfo.setPadding(
                        10.toRoundedIntAlt(),
                        0,
                        10.toRoundedIntAlt(),
                        0
                    )

                    spanCount = 3
                }
            }

            // The current layout manager is reused when present, so the scroll position is kept.
            // Its span counts must match setupRecyclerView's, and an undefined orientation falls
            // back to 3.
            val layoutManager = (binding.peopleInfo.layoutManager as? GridLayoutManager)
                ?: GridLayoutManager(applicationContext, spanCount)
            layoutManager.spanCount = spanCount
            // The lookup is replaced because the one from setupRecyclerView captured the old
            // column count. Keeping it would make the header rows span the wrong width.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (position) {
                        0,
                        1 -> {
                            spanCount
                        }
                        else -> 1
                    }
                }
            }
            binding.peopleInfo.layoutManager = layoutManager
        }
    }

    /**
     * Stops any fling first, then drops the current child views and re-sets the same adapter. This
     * makes the list rebuild its rows from adapterItems.
     */
    private fun resetRecyclerAdapter() {
        val recycler = binding.peopleInfo
        recycler.stopScroll()
        recycler.removeAllViewsInLayout()
        recycler.adapter = peopleInfoAdapter
    }

    private fun registerLocalBroadcastReceiver() {
        AppLog.debug(LOG_TAG, "registerLocalBroadcastReceiver")

        LocalBroadcastManager.getInstance(applicationContext).apply {
            val filter = IntentFilter().apply {
                addAction("com.evtavik.smartrc.action.BOTTOM_MENU_CLICKED")
            }
            registerReceiver(peopleInfoLocalBroadcastReceiver, filter)
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // main content
            peopleInfoLiveData().observe(this@PeopleInfoActivity) {
                onPeopleInfoChanged(it)
            }
        }
    }

    /**
     * Null fields in an update keep the previous values. Each update that arrives once detailInfo
     * is set calls loadData again, which appends from the current adapter count.
     */
    private fun onPeopleInfoChanged(peopleInfo: PeopleInfo?) {
        AppLog.debug(LOG_TAG, "peopleInfo : $peopleInfo")
        peopleInfo?.let {
            it.detailInfo?.let {
                detailInfo = it
            }
            it.filmography?.let {
                filmography = it
            }
            if (::detailInfo.isInitialized) {
                loadData()
            }
        }
    }

    /**
     * Records the current screen size class; when it has changed, resets the tablet
     * detection and the requested orientation. Returns whether it changed.
     */
    private fun applyScreenLayoutAndRefreshIfNeeded(configuration: Configuration): Boolean {
        val new = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug(LOG_TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$screenLayout, new:$new")
        // A missing previous value counts as a change.
        val changed = (screenLayout == null) || (screenLayout != new)
        screenLayout = new

        if (changed) {
            Utils2.resetTabletCache()

            // Applies the same orientation rule as onCreate, after the tablet result is
            // recomputed.
            requestedOrientation = when (Utils2.isTablet2()) {
                true -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        return changed
    }

    /**
     * Every configuration change re-applies padding and columns, and rebuilds the list only if the
     * size class changed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug(LOG_TAG, "onConfigurationChanged")
        super.onConfigurationChanged(newConfig)
        updateLayoutForConfiguration(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.debug(LOG_TAG, "onCreate")
        super.onCreate(savedInstanceState)

        // Tablets follow the sensor, and phones are locked to portrait.
        requestedOrientation = when (Utils2.isTablet2()) {
            true -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Recording the size class here means the first onResume rebuilds the list only if the
        // class differs from this value.
        screenLayout = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // Passing zero for both animations turns off the window transition here and again in
        // onPause.
        overridePendingTransition(0, 0)

        initScreen()
        // Loading starts after initScreen, so the intent extras, adapter and observer are all
        // ready.
        getPeopleInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration made in initScreen.
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(peopleInfoLocalBroadcastReceiver)
    }

    override fun onPause() {
        AppLog.debug(LOG_TAG, "onPause")
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // The top menu is rebuilt and the layout re-applied on every resume, including the first
        // one, which sets the initial padding and columns.
        initTopMenu()
        updateLayoutForConfiguration(resources.configuration)
    }
}
