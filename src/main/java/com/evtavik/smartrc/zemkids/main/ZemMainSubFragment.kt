/*
 * Open subclass of ZemMainBaseFragment with no members of its own, so other fragments can extend
 * it.
 */
package com.evtavik.smartrc.zemkids.main

import com.evtavik.smartrc.zemkids.main.base.ZemMainBaseFragment

open class ZemMainSubFragment : ZemMainBaseFragment()
