// Stand-in for the T-ID sign-in SDK's base screen (the sign-in service is not available here): a plain AppCompat activity.
package com.skt.tid.view

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
