/*
 * Lets a presenter obtain a Context, show a profile item list and end loading.
 */
package com.evtavik.smartrc.zemkids.my.studymanagement

import android.content.Context
import com.evtavik.smartrc.zemkids.my.list.Item

interface StudyManagementView
{
    fun getContext(): Context?

    fun showProfileList(profileList: List<Item>)

    fun dismissLoading()

}
