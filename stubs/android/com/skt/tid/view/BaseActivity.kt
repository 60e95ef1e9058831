// Stand-in for the T-ID sign-in SDK's base screen (written here as no registry serves the SDK): a plain AppCompat activity.
package com.skt.tid.view

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
