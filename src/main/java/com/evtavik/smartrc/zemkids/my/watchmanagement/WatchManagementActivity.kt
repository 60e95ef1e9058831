/*
 * Lets a parent pick a viewing-time limit (off, 10, 20 or 60 minutes) and a play-count limit (off,
 * 10, 20 or 60 plays), and saves them to shared preferences for WatchExpiryActivity.allowPlay to
 * enforce. On setup the stored values are mapped back onto the radio buttons, and a tab group
 * swaps which of the two option groups is visible. Saving writes both groups' choices and restarts
 * the time window and the play count. It then shows a popup whose button closes the screen.
 */
package com.evtavik.smartrc.zemkids.my.watchmanagement

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.WatchManagementBinding
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.zemkids.base.BaseActivity2
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

class WatchManagementActivity : BaseActivity2(), WatchManagementView {

    companion object {
    }

    // view
    private lateinit var binding: WatchManagementBinding

    // presenter
    private var presenter: WatchManagementPresenter? = null

/////////////////////////////////////////////////  LIFE CYCLE METHOD /////////////////////////////////////////////////////////////
    override fun getLayoutResId() = R.layout.activity_zem_watch_management

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = WatchManagementPresenterImpl(this)
    }

    override fun initBinding() {
        // The cast requires that the layout from getLayoutResId generates WatchManagementBinding;
        // any other binding class would make it throw.
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutResId(), null, false) as WatchManagementBinding
        setContentWithView(binding.root)
        setIndicatorVisible(false)
        getBinding().layoutTopSingleTitleContainer.visibility = View.GONE
        binding.appbar.ivSetting.visibility = View.GONE
        val zemNavigator = ZemNavigator.asTextView(binding.appbar.tvTitle)
        zemNavigator.text = getString(R.string.zem_watch_management_title)
        binding.appbar.ivBack.setOnClickListener(::onBackClick)
        // Stored choices are applied before any listener is attached.
        restoreSelections()

        binding.tabGroup.setOnCheckedChangeListener(::onCheckedChanged)

        binding.saveButton.setOnClickListener(::onConfirmClick)
    }

    override fun finishScreen() {
    }

    // 빠져나가기 버튼
    private fun onBackClick(view: View) {
        finish()
    }


    // restore: 저장된 시청 시간/횟수 설정을 라디오 버튼에 반영
    private fun restoreSelections() {
        // A value other than 0, 10, 20 or 60 matches no branch and leaves the group as the layout
        // set it.
        val time = SharedPrefUtil.getValue(this, "TYPE_INTEGER_WATCH_MANAGEMENT_TIME")
        when(time) {
            0 -> binding.notUseTimeRadio.isChecked = true
            10 -> binding.tenRadio.isChecked = true
            20 -> binding.twentyRadio.isChecked = true
            60 -> binding.hourRadio.isChecked = true
        }
        // The number buttons reuse the time buttons' names with a 2 suffix; 60 here is a play
        // count, not minutes.
        val number = SharedPrefUtil.getValue(this, "TYPE_INTEGER_WATCH_MANAGEMENT_NUMBER")
        when(number) {
            0 -> binding.notUseNumberRadio.isChecked = true
            10 -> binding.tenRadio2.isChecked = true
            20 -> binding.twentyRadio2.isChecked = true
            60 -> binding.hourRadio2.isChecked = true
        }
    }



    // rgTitle, rgGroup 동작
    private fun onCheckedChanged(group: RadioGroup, id: Int) {
        // Ids other than the two tabs are ignored.
        when (id) {
            R.id.rb_time -> {
                showTimeMode()
            }
            R.id.rb_number -> {
                showNumberMode()
            }
        }
    }



    // time 동작
    private fun showTimeMode() {
        // Hiding a group keeps its checked button, so onConfirmClick still saves the hidden
        // group's choice.
        binding.rgTitleText.text = getString(R.string.zem_time_management)
        binding.watchManageTimeGroup.visibility = View.VISIBLE
        binding.watchManageNumberGroup.visibility = View.GONE
    }



    // number 동작
    private fun showNumberMode() {
        binding.rgTitleText.text = getString(R.string.zem_number_management)
        binding.watchManageTimeGroup.visibility = View.GONE
        binding.watchManageNumberGroup.visibility = View.VISIBLE
    }

    // 설정완료 버튼 동작
    private fun onConfirmClick(view: View){
        // With nothing checked, checkedRadioButtonId is -1, no branch runs and the previously
        // stored minutes stay.
        when(binding.watchManageTimeGroup.checkedRadioButtonId){
            R.id.rb_not_use_time -> {
                SharedPrefUtil.putValue(this, "TYPE_INTEGER_WATCH_MANAGEMENT_TIME", 0) // 시청 시간관리 설정 미사용
            }
            R.id.rb_ten ->{
                SharedPrefUtil.putValue(this, "TYPE_INTEGER_WATCH_MANAGEMENT_TIME", 10) // 시청 시간관리 설정 10분  on
            }
            R.id.rb_twenty ->{
                SharedPrefUtil.putValue(this, "TYPE_INTEGER_WATCH_MANAGEMENT_TIME", 20) // 시청 시간관리 설정 20분  on
            }
            R.id.rb_hour ->{
                SharedPrefUtil.putValue(this, "TYPE_INTEGER_WATCH_MANAGEMENT_TIME", 60) // 시청 시간관리 설정 1시간  on
            }
        }
            // This is written independently of the time choice, so both limits can be active at
            // once; allowPlay blocks when either one is reached.
            when (binding.watchManageNumberGroup.checkedRadioButtonId) {
                R.id.rb_not_use_number -> {
                    SharedPrefUtil.putValue(this, "TYPE_INTEGER_WATCH_MANAGEMENT_NUMBER", 0) // 시청 횟수관리 설정 미사용
                }

                R.id.rb_ten2 -> {
                    SharedPrefUtil.putValue(this, "TYPE_INTEGER_WATCH_MANAGEMENT_NUMBER", 10) // 시청 횟수관리 설정 10회  on
                }

                R.id.rb_twenty2 -> {
                    SharedPrefUtil.putValue(this, "TYPE_INTEGER_WATCH_MANAGEMENT_NUMBER", 20) // 시청 횟수관리 설정 20회  on
                }

                R.id.rb_hour2 -> {
                    SharedPrefUtil.putValue(this, "TYPE_INTEGER_WATCH_MANAGEMENT_NUMBER", 60) // 시청 횟수관리 설정 60회  on
                }
            }

        // The limits count from now (WatchExpiryActivity.allowPlay): minutes from this moment, plays from none.
        SharedPrefUtil.putValue(this, "TYPE_LONG_WATCH_MANAGEMENT_SET_TIME", System.currentTimeMillis())
        // This runs on every save, even when neither choice changed, so saving always restarts
        // both counts.
        SharedPrefUtil.putValue(this, "TYPE_INTEGER_WATCH_MANAGEMENT_PLAYED", 0)
        // The screen stays open until the popup's button is pressed.
        showCompleteDialog(R.string.alarm, R.string.zem_setting_complete, R.string.confirm)

    }


    // 다이얼로그 창
    private fun showCompleteDialog(@StringRes titleResId : Int , @StringRes messageResId : Int, @StringRes buttonRes: Int) {
        // Only the secondary button is configured, and the title resource is passed as footer
        // text.
        TwoButtonPopup.TwoButtonPopupBuilder(this)
            .setFooterTextRes(titleResId)
            .setSubtitleRes(messageResId)
            .setSecondaryTextRes(buttonRes) // 확인 버튼
            .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                override fun onClick(dlg: TwoButtonPopup) {
                    dlg.dismiss() // 다이얼로그 닫기
                    // finish follows dismiss, so the popup is closed before the activity goes
                    // away.
                    finish()
                }
            })
            .show()
    }


}
