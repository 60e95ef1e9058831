/*
 * Shows the dialog_permission layout through data binding. The dialog itself is set as the
 * layout's model, so binding expressions can call its public functions such as
 * dismissPermissionDialog.
 */
package com.evtavik.smartrc.intro

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PermissionDialogBinding

class PermissionCheckDialog protected constructor(context: Context): Dialog(context) {

    //region parameters

    private lateinit var binding: PermissionDialogBinding
    //endregion

    //region public functions
    fun dismissPermissionDialog()
    {
        this.dismiss()
    }
    //endregion

    //region implementations

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_permission, null, false)
        // binding is assigned only in onCreate, so touching it before onCreate runs throws for an
        // uninitialized lateinit property.
        this.binding.setModel(this)
        this.setContentView(this.binding.getRoot())
    }
    //endregion
}
