/*
 * Supplies a common base for the app's screen fragments: a companion factory turns a tag string
 * into a concrete fragment, handing it an untyped parameter, and the base keeps an interactive
 * flag plus a set of lifecycle-style hooks that subclasses fill in. Callers build a fragment
 * through create, then drive it through hooks such as onShow, onHide, onBackPressed, reload and
 * refresh; the open hooks do nothing unless a subclass overrides them.
 */
package com.evtavik.smartrc

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.evtavik.smartrc.comingsoon.ComingSoonFragment
import com.evtavik.smartrc.home.WebViewFragment
import com.evtavik.smartrc.main.ClipBlockFragment
import com.evtavik.smartrc.main.MainBlockFragment
import com.evtavik.smartrc.main.SubBlockFragment
import com.evtavik.smartrc.media.MediaFragment
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.my.MyFragment
import com.evtavik.smartrc.my.subfragment.ClosedStbPurchasedVodFragment
import com.evtavik.smartrc.my.subfragment.MyFavoriteFragment
import com.evtavik.smartrc.my.subfragment.MyNotiFragment
import com.evtavik.smartrc.my.subfragment.MyOksusuPurchasedVodFragment
import com.evtavik.smartrc.my.subfragment.MyPurchaseFragment
import com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment
import com.evtavik.smartrc.my.subfragment.TidConnectionManageFragment
import com.evtavik.smartrc.search.ui.fragment.SearchRecommendFragment
import com.evtavik.smartrc.search.ui.fragment.SearchResultFragment
import com.evtavik.smartrc.search.ui.fragment.SearchResultShowAllFragment
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.voicesearch.SttVoiceSearchFragment

abstract class AbsBaseFragment() : Fragment() {

    companion object {
        /**
         * Matches fragmentTag as an exact string, so a tag must be spelled exactly as one of the
         * cases below, whether or not it matches the created class's package. Each param is cast
         * with as?, so a param of the wrong type reaches the constructor as null instead of
         * throwing; MyRecentWatchFragment, MainBlockFragment and WebViewFragment take a String,
         * ComingSoonFragment takes its own params type, and MyFragment takes a Bundle used as its
         * arguments.
         */
        fun create(fragmentTag: String, param: Any?): AbsBaseFragment? {
            var fragment: AbsBaseFragment? = null
            when (fragmentTag) {
                "com.evtavik.smartrc.my.MyFragment" -> fragment = MyFragment().apply { arguments = param as? Bundle }
                "com.evtavik.smartrc.media2.MediaFragment" ->  {
                    // Unlike the other cases, a param that is not UpdateParams leaves fragment
                    // null, so create returns null for this tag.
                    if (param is UpdateParams) fragment = MediaFragment.newInstance(param)
                }
                "com.evtavik.smartrc.comingsoon.ComingSoonFragment" -> fragment = ComingSoonFragment(param as? ComingSoonFragment.ComingSoonParams)
                "com.evtavik.smartrc.my.subfragment.MyPurchaseFragment" -> fragment = MyPurchaseFragment() // 구매내역
                "com.evtavik.smartrc.search.ui.fragment.SearchResultFragment" -> fragment = SearchResultFragment()
                "com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment" -> fragment = MyRecentWatchFragment(param as? String) // 최근 본 영상 목록
                "com.evtavik.smartrc.my.subfragment.FRAGMENT_VOICE_SEARCH" -> {
                    fragment = SttVoiceSearchFragment()
                    // A param that is not an Int skips the Bundle and leaves the fragment with no
                    // arguments; an Int such as 7 is stored under KEY_STR_TRANSACTIONID.
                    val transactionId = param as? Int
                    transactionId?.let {
                        val bundle = Bundle()
                        bundle.putInt("KEY_STR_TRANSACTIONID", transactionId)
                        fragment?.arguments = bundle
                    }
                }
                "com.evtavik.smartrc.alpha.MainBlockFragment" -> fragment = MainBlockFragment(param as? String)
                "com.evtavik.smartrc.search.ui.fragment.SearchResultShowAllFragment" -> fragment = SearchResultShowAllFragment()
                "com.evtavik.smartrc.home.WebViewFragment" -> fragment = WebViewFragment(param as? String)
                "com.evtavik.smartrc.my.subfragment.MyOksusuPurchasedVodFragment" -> fragment = MyOksusuPurchasedVodFragment() // 오쑤 구매내역
                "com.evtavik.smartrc.my.subfragment.MyTidConnectionManageFragment" -> fragment = TidConnectionManageFragment() // 티아이디 관리
                "com.evtavik.smartrc.my.subfragment.ClosedStbPurchasedVodInfo" -> fragment = ClosedStbPurchasedVodFragment() // 구 셋톱 구매한 VOD 보기
                "com.evtavik.smartrc.search.ui.fragment.SearchRecommendFragment" -> fragment = SearchRecommendFragment()
                "com.evtavik.smartrc.my.subfragment.MyNotiFragment" -> fragment = MyNotiFragment() // 알림센터
                "com.evtavik.smartrc.alpha.ClipBlockFragment" -> fragment = ClipBlockFragment()
                "com.evtavik.smartrc.alpha.SubBlockFragment" -> fragment = SubBlockFragment()
                "com.evtavik.smartrc.my.subfragment.MyFavoriteFragment" -> fragment = MyFavoriteFragment()
                else -> {}
            }

            // Null for any tag not listed above, so callers must handle a missing fragment.
            return fragment
        }
    }

    private var tag = ""
    /**
     * Starts true; only setInteractive changes it, and subclasses read it through isInteractive.
     */
    private var interactive = true

    open fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base result handling runs first; this override only adds a debug log.
        AppLog.debug("AbsBaseFragment", "onActivityResult()")
    }

    protected fun isInteractive(): Boolean = interactive

    /**
     * Subclasses must implement onFocused, onQueryChanged, onBackPressed, onVisibilityChanged,
     * reload and refresh; the remaining hooks here default to empty bodies.
     */
    open fun onWindowModeChanged(isInPiPMode: Boolean, newConfig: Configuration?) {}

    open fun onHide() {}

    open fun onShow() {}
    abstract fun onFocused()
    abstract fun onQueryChanged(query: String?)
    open fun onConfigChanged(config: Configuration) {}
    abstract fun onBackPressed(): Boolean

    abstract fun onVisibilityChanged(visible: Boolean)

    abstract fun reload()

    abstract fun refresh()

    open fun onKeyPressed(keyCode: Int, event: KeyEvent) {}

    open fun scrollToTop() {}
}
