/*
 * Drives a search screen's top bar: typed text feeds the view model's query and auto-complete
 * request, and the results come back through a LiveData observer that fills the adapter and
 * reshapes the bar. The search icon, the IME Go key, a tapped suggestion or a voice result each
 * hand a trimmed query to the result fragment through refreshWithTag. Window focus changes,
 * reported through setNeedsRefresh, enable or disable the bar and restore its text from the view
 * model. skipFocusRestore links navigateTo to that callback, so closing a popup does not refocus
 * the bar. loadContent attaches whatever zemSearchAdapter holds, and onLoadStart creates it, so
 * the order in which the base class calls its hooks matters.
 */
package com.evtavik.smartrc.zemkids.search.android.ui.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SearchBarBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.util.toTruncatedInt
import com.evtavik.smartrc.zemkids.search.android.adapter.SearchResultAdapter
import com.evtavik.smartrc.zemkids.search.android.data.ZemAutoComplete
import com.evtavik.smartrc.zemkids.search.android.listener.SearchItemListener
import com.evtavik.smartrc.zemkids.search.android.ui.base.ZemSearchBaseFragment
import com.evtavik.smartrc.zemkids.search.android.util.SearchMenuNavigator

class SearchRecommendFragment : ZemSearchBaseFragment<SearchBarBinding>(R.layout.fragment_zem_search_recommend) {

  /**
   * Set by navigateTo when a popup opens. The next setNeedsRefresh(true) consumes it and skips
   * requestSearchFocus once, so regaining window focus after the popup leaves the bar unfocused.
   */
  private var skipFocusRestore = false

  /**
   * Read from the bar on each access and not trimmed; performSearch does the trimming.
   */
  private val searchText: String
    get() = binding.topSearchBar.text.toString()

  /**
   * An empty string clears the query and opens the input popup instead of searching. Any other
   * value, such as "  cat ", stores "cat" as the query, switches to the result fragment and drops
   * focus from the bar. Whitespace-only text is not empty, so it reaches the result fragment as an
   * empty query.
   */
  private fun performSearch(value: String) {
    AppLog.debug(TAG, "actionSearch, value : $value")
    if (value.isEmpty()) {
      viewModel.clearQuery()
      navigateTo(0)
    } else {
      viewModel.query = value.trim()
      refreshWithTag(RESULT_FRAGMENT_TAG, true)
      clearSearchFocus()
    }
  }

  private fun clearSearchFocus() {
    val bar = binding.topSearchBar
    // Clearing focus fires the focus listener, which hides the keyboard while this fragment is the
    // last tag.
    if (bar.hasFocus()) {
      bar.clearFocus()
    }
  }

  private fun clearSearchText() {
    binding.topSearchBar.text.clear()
  }

  /**
   * True picks the auto-complete background shape and shows the suggestion list. False restores
   * the plain bar shape and hides the list with GONE. Utils2.isTablet2() chooses between the m and
   * t drawables.
   */
  private fun updateSearchBarStyle(showingResults: Boolean) {
    val context = requireContext()
    val bg =
        if (!Utils2.isTablet2()) context.resources.getDrawable(if (showingResults) R.drawable.shape_zem_m_auto_complete else R.drawable.shape_zem_m_search_bar, null) else context.resources.getDrawable(if (showingResults) R.drawable.shape_zem_t_auto_complete else R.drawable.shape_zem_t_search_bar, null)
    val root = binding.topSearchBarRoot
    root.setBackground(bg)
    binding.topSearchBarAutoCompleteRoot.setVisibility(if (showingResults) View.VISIBLE else View.GONE)
  }

  private fun requestSearchFocus() {
    val bar = binding.topSearchBar
    if (!bar.hasFocus()) {
      bar.requestFocus()
    }
  }

  /**
   * Index 0 opens the input popup and 1 opens the alarm popup. Any other index opens nothing but
   * still sets skipFocusRestore.
   */
  private fun navigateTo(idx: Int) {
    skipFocusRestore = true
    when (idx) {
      0   -> SearchMenuNavigator.showInputPopup(requireContext())
      1   -> SearchMenuNavigator.showAlarmPopup(requireContext())
    }
  }

  /**
   * The list is copied into a mutable list for the adapter, and every row is redrawn with
   * notifyDataSetChanged.
   */
  private fun updateRecommendList(items: List<ZemAutoComplete>) {
    AppLog.debug(TAG, "updateAdapterItem, recommend : $items")
    zemSearchAdapter.apply {
        setItems(items.toMutableList())
        notifyDataSetChanged()
    }
  }

  override fun loadContent() {
    binding.topSearchBarAutoComplete.setAdapter(zemSearchAdapter)
  }

  override fun initListeners() {
    // Clearing the text fires the watcher, which hides this button for blank text. Focus is then
    // requested so typing can continue.
    binding.topSearchRemove.setOnClickListener { view ->
      AppLog.debug(TAG, "onClick, remove text")
      clearSearchText()
      requestSearchFocus()
    }
  }

  override fun initViews() {
    binding.topSearchBar.apply {
        // The keyboard is shown or hidden only while the view model's last fragment tag equals
        // this fragment's tag. With any other tag, or a null one, focus changes leave the keyboard
        // alone.
        onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            AppLog.debug(TAG, "onFocusChange SearchBar, hasFocus : $hasFocus")
            (viewModel.getLastFragmentTag() ?: null)?.let { tag ->
                if (tag == FRAGMENT_TAG) {
                    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (hasFocus) {
                      imm.showSoftInput(view, 0)
                    } else {
                      imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            } ?: null
        }
        // The watcher truncates long input, toggles the remove button and requests auto-complete.
        addTextChangedListener(SearchTextWatcher(binding.topSearchBar, this@SearchRecommendFragment))
        setOnEditorActionListener { view, id, keyEvent ->
            AppLog.debug(TAG, "onEditorAction SearchBar, actionId : $id")
            // Every editor action is reported as handled by returning true, but only Go starts a
            // search.
            if (id == EditorInfo.IME_ACTION_GO) {
              performSearch(view.text.toString())
            }
            true
        }
    }
  }

  override fun initObservers() {
    // The search icon logs the raw, untrimmed text to menu navigation as the search keyword before
    // performSearch trims it.
    binding.topSearchIcon.setOnClickListener { view ->
      AppLog.debug(TAG, "onClick, search text")
      val query = searchText
      SearchMenuNavigator.sendMenuNavi("/category/zemkids/search", "click.text_search.button",
          MenuNaviActionBodyItem(search_keyword = query))
      performSearch(query)
    }
  }

  override fun initRecycler() {
    // Focus is cleared before voice search starts so the keyboard is not left open. Nothing
    // happens when getSearchActivity() returns null.
    binding.topVoiceSearch.setOnClickListener { view ->
      AppLog.debug(TAG, "onClick, voice search")
      getSearchActivity()?.let { activity ->
          clearSearchFocus()
          activity.triggerVoiceSearch(REQUEST_CODE_SPEECH_INPUT)
      } ?: null
    }
  }

  /**
   * Called with the window focus state, as its log shows. On gain, it re-enables the bar and
   * copies viewModel.query back into it with the cursor at the end. Focus is cleared before
   * setText, so the watcher's hasFocus check fails and the restored text sends no new
   * auto-complete request.
   */
  override fun setNeedsRefresh(hasFocus: Boolean) {
    AppLog.debug(TAG, "onWindowFocusChanged, hasFocus:$hasFocus")
    if (hasFocus) {
      binding.rootLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
      val cfg: Configuration? = activity?.resources?.configuration
      if (cfg != null) {
        applyConfiguration(cfg)
      }
      clearSearchFocus()
      val bar = binding.topSearchBar
      bar.setText(viewModel.query)
      bar.setSelection(bar.text.length)
      bar.setEnabled(true)
      // The flag is one-shot: it is reset here, so only the first focus gain after navigateTo
      // skips refocusing.
      if (skipFocusRestore) {
        skipFocusRestore = false
      } else {
        requestSearchFocus()
      }
    } else {
      // Either value keeps the screen out of accessibility while the window lacks focus; YES
      // restores it.
      binding.rootLayout.setImportantForAccessibility(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_NO)
      // On focus loss the suggestion list collapses and the bar is disabled, so it takes no input
      // until focus returns.
      updateSearchBarStyle(false)
      binding.topSearchBar.setEnabled(false)
    }
  }

  override fun prepareData() {
    // An empty result collapses the suggestion area but keeps the adapter's previous items. They
    // are replaced only by the next non-empty result.
    viewModel.autoCompleteResult.observe(viewLifecycleOwner, androidx.lifecycle.Observer { items ->
        AppLog.debug(TAG, "autoComplete : $items")
        updateSearchBarStyle(!items.isEmpty())
        if (!items.isEmpty()) {
            updateRecommendList(items)
        }
    })
  }

  /**
   * Re-applies every size, margin, padding and drawable for the current device class. Most pairs
   * list the phone value first and the tablet value second, each passed through toRoundedIntAlt.
   * The bar's right padding tests the condition the other way round, giving 84 on phones and 151
   * on tablets. Calling setLayoutParams on the mutated params makes each view lay out again.
   */
  protected fun updateLayout() {
    val tablet = Utils2.isTablet2()
      binding.topBackRoot.apply {
          layoutParams.height =
              if (!tablet) (80).toRoundedIntAlt() else (154).toRoundedIntAlt()
      }

      binding.topBack.apply {
          val layoutParams = layoutParams as ConstraintLayout.LayoutParams
          layoutParams.apply {
              width = (if (!Utils2.isTablet2()) 30 else 58).toRoundedIntAlt()
              height = (if (!Utils2.isTablet2()) 30 else 58).toRoundedIntAlt()
              leftMargin = (if (!Utils2.isTablet2()) 21 else 41).toRoundedIntAlt()
              setLayoutParams(layoutParams)
          }
          setBackground(
              requireContext().resources.getDrawable(
                  if (!Utils2.isTablet2())
                      R.drawable.selector_zemkids_m_back_btn
                  else
                      R.drawable.selector_zemkids_t_back_btn, null
              )
          )
      }

      binding.topSearchBarRoot.apply {
          val layoutParams = layoutParams as ConstraintLayout.LayoutParams
          layoutParams.apply {
              topMargin = (if (!Utils2.isTablet2()) 18 else 35).toRoundedIntAlt()
              leftMargin = (if (!Utils2.isTablet2()) 33 else 62).toRoundedIntAlt()
              rightMargin = (if (!Utils2.isTablet2()) 18 else 25).toRoundedIntAlt()
              setLayoutParams(layoutParams)
          }
          setBackground(
              requireContext().resources.getDrawable(
                  if (!Utils2.isTablet2())
                      R.drawable.shape_zem_m_search_bar
                  else
                      R.drawable.shape_zem_t_search_bar, null
              )
          )
          elevation = (if (!Utils2.isTablet2()) 8 else 15).toRoundedIntAlt().toFloat()
      }

      binding.topSearchBar.apply {
          val layoutParams = layoutParams as ConstraintLayout.LayoutParams
          layoutParams.apply {
              height = (if (!Utils2.isTablet2()) 44 else 84).toRoundedIntAlt()
              setLayoutParams(layoutParams)
          }
          setPadding(
              (if (!Utils2.isTablet2()) 24 else 46).toRoundedIntAlt(), 0,
              (if (Utils2.isTablet2()) 151 else 84).toRoundedIntAlt(), 0)
          // The size follows the user's font scale.
          setTextSize(TypedValue.COMPLEX_UNIT_SP, if (Utils2.isTablet2()) 34.0f else 18.0f)
          setLineSpacing((if (Utils2.isTablet2()) 0.5 else 0).toTruncatedInt().toFloat(), 1.0f)
      }

      binding.topSearchBarDivider.apply {
          val layoutParams = layoutParams as ConstraintLayout.LayoutParams
          layoutParams.apply {
              height = (if (!Utils2.isTablet2()) 1 else 2).toRoundedIntAlt()
              leftMargin = (if (!Utils2.isTablet2()) 17 else 30).toRoundedIntAlt()
              rightMargin = (if (!Utils2.isTablet2()) 17 else 30).toRoundedIntAlt()
              setLayoutParams(layoutParams)
          }
      }

      binding.topSearchBarAutoComplete.setPadding(
          (if (!Utils2.isTablet2()) 24 else 46).toRoundedIntAlt(),
          (if (!Utils2.isTablet2()) 12 else 22).toRoundedIntAlt(),
          (if (!Utils2.isTablet2()) 24 else 46).toRoundedIntAlt(),
          (if (!Utils2.isTablet2()) 12 else 22).toRoundedIntAlt())

      binding.topSearchRemove.apply {
          val layoutParams = layoutParams as ConstraintLayout.LayoutParams
          layoutParams.apply {
              width = (if (!Utils2.isTablet2()) 27 else 52).toRoundedIntAlt()
              height = (if (!Utils2.isTablet2()) 27 else 52).toRoundedIntAlt()
              rightMargin = (if (!Utils2.isTablet2()) 5 else 10).toRoundedIntAlt()
              setLayoutParams(layoutParams)
          }
          setBackground(
              requireContext().resources.getDrawable(
                  if (!Utils2.isTablet2())
                      R.drawable.selector_zemkids_m_btn_search_cancle
                  else
                      R.drawable.selector_zemkids_t_btn_search_cancle, null
              )
          )
      }

      binding.topSearchIcon.apply {
          val layoutParams = layoutParams as ConstraintLayout.LayoutParams
          layoutParams.apply {
              width = (if (!Utils2.isTablet2()) 27 else 52).toRoundedIntAlt()
              height = (if (!Utils2.isTablet2()) 27 else 52).toRoundedIntAlt()
              rightMargin = (if (!Utils2.isTablet2()) 10 else 19).toRoundedIntAlt()
              setLayoutParams(layoutParams)
          }
          setBackground(
              requireContext().resources.getDrawable(
                  if (!Utils2.isTablet2())
                      R.drawable.selector_zemkids_m_btn_search
                  else
                      R.drawable.selector_zemkids_t_btn_search, null
              )
          )
      }

      binding.topVoiceSearchRoot.apply {
          val layoutParams = layoutParams as ConstraintLayout.LayoutParams
          layoutParams.apply {
              height =
                  if (!Utils2.isTablet2()) (80).toRoundedIntAlt() else (154).toRoundedIntAlt()
              setLayoutParams(layoutParams)
          }
      }

      binding.topVoiceSearch.apply {
          val layoutParams = layoutParams as ConstraintLayout.LayoutParams
          layoutParams.apply {
              width = (if (!Utils2.isTablet2()) 40 else 77).toRoundedIntAlt()
              height = (if (!Utils2.isTablet2()) 40 else 77).toRoundedIntAlt()
              rightMargin = (if (!Utils2.isTablet2()) 30 else 57).toRoundedIntAlt()
              setLayoutParams(layoutParams)
          }
          setBackground(
              requireContext().resources.getDrawable(
                  if (!Utils2.isTablet2())
                      R.drawable.zemkids_m_search_btn_voice_pre
                  else
                      R.drawable.zemkids_t_search_btn_voice_pre, null
              )
          )
      }

      binding.guideImage.apply {
          val layoutParams = layoutParams as ConstraintLayout.LayoutParams
          layoutParams.apply {
              width = (if (!Utils2.isTablet2()) 257 else 493).toRoundedIntAlt()
              height = (if (!Utils2.isTablet2()) 136 else 261).toRoundedIntAlt()
              setLayoutParams(layoutParams)
          }
          setBackground(
              requireContext().resources.getDrawable(
                  if (!Utils2.isTablet2())
                      R.drawable.zemkids_m_img_search_default
                  else
                      R.drawable.zemkids_t_img_search_default, null
              )
          )
      }

      binding.guideTitle.apply {
          val layoutParams = layoutParams as ConstraintLayout.LayoutParams
          layoutParams.apply {
              topMargin = (if (!Utils2.isTablet2()) 29 else 56).toRoundedIntAlt()
              setLayoutParams(layoutParams)
          }
          setTextSize(TypedValue.COMPLEX_UNIT_SP, if (Utils2.isTablet2()) 34.0f else 18.0f)
          // The minus sign makes the extra spacing negative, which pulls the title's lines closer
          // together; the multiplier stays 1.
          setLineSpacing(-(if (Utils2.isTablet2()) 7.1 else 4).toTruncatedInt().toFloat(), 1.0f)
      }
  }
  /**
   * Rotation and other configuration changes go through applyConfiguration, the same path
   * setNeedsRefresh uses on focus gain.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    applyConfiguration(newConfig)
  }

  /**
   * Clears the query and the bar's text so the view model keeps no query once this fragment is
   * destroyed.
   */
  override fun onDestroy() {
    AppLog.debug(TAG, "onDestroy")
    viewModel.clearQuery()
    clearSearchText()
    super.onDestroy()
  }
    /**
     * Sizes are recomputed and suggestion rows rebuilt only when applyScreenLayoutIfNeeded returns
     * true for this configuration and FRAGMENT_TAG.
     */
    protected  fun applyConfiguration( configuration: Configuration) {
        if (applyScreenLayoutIfNeeded(configuration, FRAGMENT_TAG)) {
            updateLayout()
            refreshRecyclerView()
        }
    }

/**
 * Stops any fling, removes the current row views and sets the same adapter again, so rows are
 * bound anew with the sizes updateLayout just applied.
 */
protected fun refreshRecyclerView() {
    val recycler = binding.topSearchBarAutoComplete
    recycler.stopScroll()
    recycler.removeAllViewsInLayout()
    recycler.adapter = zemSearchAdapter
  }

  /**
   * Unlike performSearch, there is no empty branch here. The trimmed result goes straight to the
   * result fragment, and the bar's focus is left as it is.
   */
  fun onVoiceSearchResult(query: String) {
    AppLog.debug(TAG, "responseVoiceSearch, query : $query")
    viewModel.query = query.trim()
    refreshWithTag(RESULT_FRAGMENT_TAG, true)
  }

  override fun onLoadStart() {
    // A fresh adapter is built on each load. Deletion callbacks are ignored, and a tapped
    // suggestion is searched as if it had been typed.
    this.zemSearchAdapter = SearchResultAdapter().apply {
      setListener(object : SearchItemListener {
        override fun onItemDeleted(slot: Int, item: ListItem) {
        }

        override fun onItemSelected(itemId: Int, item: ListItem) {
          // The adapter is filled only with ZemAutoComplete lists here, so the cast holds. A
          // null value becomes "", which opens the input popup.
          val autoCompleteItem = item as ZemAutoComplete
          AppLog.debug(TAG, "onItemClick, autoComplete : $autoCompleteItem")
          performSearch(autoCompleteItem.value ?: "")
        }
      })
    }
  }

  override fun startObserving() {
  }

  override fun initToolbar() {
    // The back button forwards to the search activity's onBackPressed and does nothing when there
    // is no activity.
    binding.topBack.setOnClickListener { view ->
      AppLog.debug(TAG, "onClick, back")
      getSearchActivity()?.onBackPressed()
    }
  }

  override fun initMenus() {
  }

  override fun loadData() {
    setupSearchBarTouch()
    super.loadData()
  }

  private fun setupSearchBarTouch() {
    // A touch that lands on the root's own area drops focus from the bar on ACTION_DOWN. Returning
    // true consumes every event that reaches the root.
    binding.rootLayout.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            clearSearchFocus()
        }
        true
    })
  }

  private inner class SearchTextWatcher(
      private val editText: EditText,
      private val fragment: SearchRecommendFragment
  ) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, text: Int, replacedText: Int, value: Int) {
    }

    /**
     * Input longer than 50 characters is cut back. Pasting 53 characters keeps the first 50,
     * rewrites the bar with them, puts the cursor at the end and opens the alarm popup. The
     * setText call re-enters this method with the 50-character text.
     */
    override fun onTextChanged(charSequence: CharSequence?, text: Int, replacedText: Int, value: Int) {
      AppLog.debug(TAG, "onTextChanged SearchBar, hasFocus : ${editText.hasFocus()}, s : $charSequence")
      var trimmed = charSequence.toString()
      if (trimmed.length > 50) {
        trimmed = trimmed.substring(0, 50)
        editText.setText(trimmed)
        editText.setSelection(trimmed.length)
        fragment.navigateTo(1)
      }
      // The remove button is shown only for text that contains a non-whitespace character.
      val visibility =
          if (charSequence == null || charSequence.isBlank()) View.GONE else View.VISIBLE
      fragment.binding.topSearchRemove.setVisibility(visibility)
      // The query and auto-complete follow the text only while the bar has focus, so a setText
      // made while it is unfocused changes neither.
      if (editText.hasFocus()) {
        val vm = fragment.viewModel
        vm.query = trimmed
        vm.requestAutoComplete(trimmed)
      }
    }
  }

  companion object {
    private const val TAG = "SearchRecommendFragment"
    /**
     * Compared with viewModel.getLastFragmentTag() before toggling the keyboard, and passed to
     * applyScreenLayoutIfNeeded.
     */
    private const val FRAGMENT_TAG = "com.evtavik.smartrc.zemkids.search.android.ui.fragment.SearchRecommendFragment"
    private const val RESULT_FRAGMENT_TAG = "com.evtavik.smartrc.zemkids.search.android.ui.fragment.ZemSearchResultFragment"
    private const val REQUEST_CODE_SPEECH_INPUT = 555555
  }
}
