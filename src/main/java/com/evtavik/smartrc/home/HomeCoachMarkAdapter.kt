/*
 * Supplies the pages of a coach-mark ViewPager by inflating two data-bound layouts and wiring a
 * check box and a close button on each. The check box state lives in coachMarkShown. It is read
 * once from SharedPrefUtil at construction and written back on every toggle. Both pages read and
 * flip that one field, so a toggle on either page affects the other. Each inflated binding is kept
 * so the page-change listener can copy the field onto both check boxes while the user swipes. The
 * caller must add pageChangeListener to the ViewPager and register a close listener through
 * setCloseListener.
 */
package com.evtavik.smartrc.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evtavik.smartrc.IndexCallback
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.CoachMarkBinding
import com.evtavik.smartrc.databinding.HomeCoachMarkBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil

class HomeCoachMarkAdapter(context: Context, coachLayoutArray: IntArray, inflater: LayoutInflater) : PagerAdapter()
{
    val tag: String = "HomeCoachMarkAdapter"

    /////////////////////////////////////
    //
    //    parameters
    //
    /////////////////////////////////////

    private var page1Binding: HomeCoachMarkBinding? = null
    /**
     * Together with page1Binding, this holds the latest binding inflated for its position, or null
     * until instantiateItem builds that page. Building the page again replaces it.
     */
    private var page2Binding: CoachMarkBinding? = null
    /**
     * Only its size is read, as the page count. The layouts that get inflated are fixed by
     * position.
     */
    private val coachLayouts: IntArray
    private val layoutInflater: LayoutInflater
    /**
     * Check box state shared by both pages. After each toggle it matches the stored preference.
     */
    private var coachMarkShown: Boolean
    private val context: Context
    private var closeListener: IndexCallback? = null
    private val pageChangeListener: ViewPager.OnPageChangeListener

    /////////////////////////////////////
    //
    //    implementations
    //
    /////////////////////////////////////
    init
    {
        this.coachLayouts = coachLayoutArray
        this.layoutInflater = inflater
        // The cast throws if getValue returns null or a non-Boolean, so the preference must hold a
        // Boolean before the adapter is built.
        this.coachMarkShown  = SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_COACH_MARK_HOME") as Boolean
        this.context = context
        this.pageChangeListener = object : ViewPager.OnPageChangeListener
        {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
            {
                AppLog.debug(tag,"position = $position positionOffsetPixels = $positionOffsetPixels")
                // Both branches do the same work. On any scroll step, the check boxes of whichever
                // pages exist are set from coachMarkShown, so a page toggled offscreen shows the
                // current state once it scrolls into view.
                when (position) {
                    0 -> {
                        page1Binding?.homeActivityLinearCheckboxCoachCheck1?.isSelected = isCoachMarkShown()
                        page2Binding?.homeActivityLinearCheckboxCoachCheck2?.isSelected = isCoachMarkShown()
                    }
                    else -> {
                        page1Binding?.homeActivityLinearCheckboxCoachCheck1?.isSelected = isCoachMarkShown()
                        page2Binding?.homeActivityLinearCheckboxCoachCheck2?.isSelected = isCoachMarkShown()
                    }
                }
            }

            override fun onPageSelected(position: Int)
            {

            }

            override fun onPageScrollStateChanged(state: Int)
            {

            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any)
    {
        // instantiateItem returns the page's root view as its key object, so the key is the very
        // view to remove.
        val view: View = `object` as View
        container.removeView(view)
    }

    override fun getCount(): Int
    {
        return this.coachLayouts.size
    }

    override fun getItemPosition(`object`: Any): Int
    {
        return super.getItemPosition(`object`)
    }

    /**
     * Builds the page for position 0 or 1 from a fixed layout, adds its root to the container and
     * returns that root as the page key, which isViewFromObject matches by equality. Only
     * positions 0 and 1 are handled.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any
    {
        var view: View? = null
        when (position)
        {
            0 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.coach_layout_home_page_1, null, false) as HomeCoachMarkBinding?
                val checkBox: ImageView = binding?.homeActivityLinearCheckboxCoachCheck1 as ImageView
                val close: ImageView = binding?.homeActivityLinearCheckboxClose1 as ImageView
                // Starts from the shared field, which may already have been flipped on the other
                // page.
                checkBox?.isSelected = this.coachMarkShown

                // Example: with coachMarkShown false, a tap selects the box, stores true and then
                // sets the field to true. The new value is computed before the field flips, so the
                // box, the preference and the field end up equal.
                checkBox?.setOnClickListener { _ ->
                    checkBox?.isSelected = !this.coachMarkShown
                    SharedPrefUtil.putValue(this.context, "TYPE_BOOLEAN_COACH_MARK_HOME", !this.coachMarkShown)
                    this.coachMarkShown = !this.coachMarkShown
                }

                // Clears a separate start-up coach-mark preference and passes index 8 to the close
                // listener. If no listener is set, only the preference write happens.
                close?.setOnClickListener { _ ->
                    SharedPrefUtil.putValue(this.context, "TYPE_BOOLEAN__START_APP_COACH_MARK", false)
                    this.closeListener?.onIndexSelected(8)
                }

                // Kept so onPageScrolled and getPage1Binding can reach this page's views.
                page1Binding = binding
                view = binding?.root as RelativeLayout?
            }
            1 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.coach_layout_home_page_2, null, false) as CoachMarkBinding?
                val checkBox: ImageView = binding?.homeActivityLinearCheckboxCoachCheck2 as ImageView
                val close: ImageView = binding?.homeActivityLinearCheckboxClose2 as ImageView
                checkBox?.isSelected = this.coachMarkShown

                checkBox?.setOnClickListener { _ ->
                    AppLog.debug(tag,"home_activity_linear_checkbox_coach_check_2")
                    checkBox?.isSelected = !this.coachMarkShown
                    SharedPrefUtil.putValue(this.context, "TYPE_BOOLEAN_COACH_MARK_HOME", !this.coachMarkShown)
                    this.coachMarkShown = !this.coachMarkShown
                }

                // Does the same as page 0's close button, with logging added.
                close?.setOnClickListener { _ ->
                    AppLog.debug(tag,"home_activity_linear_checkbox_close_2 ")
                    SharedPrefUtil.putValue(this.context, "TYPE_BOOLEAN__START_APP_COACH_MARK", false)
                    this.closeListener?.onIndexSelected(8)
                }


                page2Binding = binding
                view = binding?.root as RelativeLayout?
            }
        }

        container.addView(view)

        return view!!
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean
    {
        return view == `object`
    }

    /**
     * Replaces any earlier listener. Passing null stops close taps from being reported.
     */
    fun setCloseListener(listener: IndexCallback?)
    {
        this.closeListener = listener
    }

    override fun notifyDataSetChanged()
    {
        super.notifyDataSetChanged()
    }

    fun getPage1Binding(): HomeCoachMarkBinding?
    {
        return this.page1Binding
    }

    fun getPage2Binding(): CoachMarkBinding?
    {
        return this.page2Binding
    }

    fun isCoachMarkShown(): Boolean
    {
        return this.coachMarkShown
    }

    /**
     * The adapter does not attach this listener itself; the caller adds it to the ViewPager.
     */
    fun getPageChangeListener(): ViewPager.OnPageChangeListener
    {
        return this.pageChangeListener
    }
}
