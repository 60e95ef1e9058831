/*
 * Hosts PermissionCheckFragment in the fragment_container of the permission popup layout.
 */
package com.evtavik.smartrc.intro

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evtavik.smartrc.R

class PermissionCheckActivity: AppCompatActivity() {

    //region implementations
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authority_popup)
        // The fragment's start button finishes the activity without setting a result, so the
        // caller receives RESULT_CANCELED.
        setResult(RESULT_CANCELED)

        val permissionCheckFragment = PermissionCheckFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, permissionCheckFragment)
            .commitAllowingStateLoss()
    }
    //endregion
}
