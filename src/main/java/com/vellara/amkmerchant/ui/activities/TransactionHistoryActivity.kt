/*
 * Shows the merchant's sale history split into three currency pages (KHR, USD, THB) in a view
 * pager, with one toggle button per page and a sale-period picker above them. init wires the click
 * listeners, fills the period list, builds the pager and then picks the starting page from the
 * session's merchant accounts. Picking a period builds a PeriodModel, assigns it to the
 * ObserverActivity singleton's toUpdate, updates the period label and rebuilds the list so the
 * chosen entry shows as selected. The global IS_FROM_HOME flag is cleared while this screen exists
 * and set back to true in onDestroy.
 */
package com.vellara.amkmerchant.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.constants.IS_FROM_HOME
import com.vellara.amkmerchant.databinding.ActivityTransactionHistoryBinding
import com.vellara.amkmerchant.enums.CurrencyEnum
import com.vellara.amkmerchant.observer.ObserverActivity
import com.vellara.amkmerchant.pattern.model.PeriodModel
import com.vellara.amkmerchant.ui.custom.ViewPagerAdapter
import com.vellara.amkmerchant.ui.fragments.KHRFragment
import com.vellara.amkmerchant.ui.fragments.THBFragment
import com.vellara.amkmerchant.ui.fragments.USDFragment
import com.vellara.amkmerchant.utils.DateUtil
import com.vellara.amkmerchant.utils.DialogUtils
import com.vellara.amkmerchant.utils.bottom_sheet.BottomSheetHelper
import com.vellara.amkmerchant.utils.bottom_sheet.SalePeriodModel
import com.vellara.amkmerchant.constants.K

class TransactionHistoryActivity : BaseActivity<ActivityTransactionHistoryBinding>(),
    View.OnClickListener {
    /**
     * Entries passed to the period bottom sheet. After addCustomPeriod runs, at most one entry is
     * selected; before that, only Today is.
     */
    private var mArraySalePeriod = ArrayList<SalePeriodModel>()

    private var adapter: ViewPagerAdapter? = null

    override fun getViewBinding(): ActivityTransactionHistoryBinding {
        return ActivityTransactionHistoryBinding.inflate(layoutInflater)
    }

    override fun init() {
        // Cleared for as long as this screen exists; onDestroy sets it back to true.
        IS_FROM_HOME = false

        mBinding.actionSelectSalePeriod.setOnClickListener(this)
        mBinding.actionReport.setOnClickListener(this)

        // The list must be filled before the period sheet can be opened, since the sheet reads it
        // directly.
        mArraySalePeriod.addAll(addSalePeriod())

        initTabLayout()

        // Runs after initTabLayout because it sets the pager's currentItem, which needs the
        // adapter attached first.
        defaultSelected()

        mBinding.body.buttonKhr.setOnClickListener(this)
        mBinding.body.buttonUsd.setOnClickListener(this)
        mBinding.body.buttonThb.setOnClickListener(this)
    }

    /**
     * Only enables buttons. A currency that matches none of the three values is ignored, and a
     * button is never disabled here, so a button keeps its layout state unless some account has
     * its currency.
     */
    private fun checkCurrency(currency: String) {
        if (currency == CurrencyEnum.riels.value) {
            mBinding.body.buttonKhr.isEnabled = true
        } else if (currency == CurrencyEnum.dollors.value) {
            mBinding.body.buttonUsd.isEnabled = true
        } else if (currency == CurrencyEnum.bahts.value) {
            mBinding.body.buttonThb.isEnabled = true
        }
    }

    override fun initToolbar() {
        val title = getString(R.string.title_sale_history)
        initToolbar(title, mBinding.header.toolbar, mBinding.header.toolbarTitle)
    }

    override fun onDestroy() {
        super.onDestroy()
        IS_FROM_HOME = true
        adapter = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // In the sheet callback, periodType 0 is the custom entry from addSalePeriod. That
            // branch changes nothing until the date dialog returns a range.
            R.id.action_select_sale_period -> {
                val customPeriod = getString(R.string.custom_period)
                BottomSheetHelper.showBottomSheetSalePeriod(
                    this,
                    mArraySalePeriod,
                    customPeriod
                ) { periodType, title, position ->
                    if (periodType == 0) {
                        DialogUtils.showDialogSelectedDate(this) { fromDate, toDate ->
                            val formatYmd = "yyyy-MM-dd"
                            val startDate = DateUtil.convertDate(fromDate, formatYmd)
                            val endDate = DateUtil.convertDate(toDate, formatYmd)

                            val formatDmy = "dd/MM/yyyy"
                            val strFrom = DateUtil.convertDate(fromDate, formatDmy)
                            val strTo = DateUtil.convertDate(toDate, formatDmy)
                            // A custom range carries explicit dates with type 0. Presets instead
                            // pass null dates and their type value (1, 2, 7 or 31).
                            val model = PeriodModel(startDate, endDate, 0)
                            ObserverActivity.getInstance().toUpdate = model
                            mBinding.actionSelectSalePeriod.text = "$strFrom - $strTo"
                            // Rebuilds the list so the custom entry at this position is the one
                            // marked as selected.
                            addCustomPeriod(position)
                        }
                    } else {
                        val model = PeriodModel(null, null, periodType)
                        ObserverActivity.getInstance().toUpdate = model
                        mBinding.actionSelectSalePeriod.text = title
                        addCustomPeriod(position)
                    }
                }
            }

            R.id.action_report -> {
                GenerateReportActivity.startIntentActivity(this, mSession.merchantPreData)
            }

            R.id.button_khr -> {
                buttonSelect(
                    mBinding.body.buttonKhr,
                    mBinding.body.buttonUsd,
                    mBinding.body.buttonThb
                )
                // Page indexes 0, 1 and 2 follow the order in which initTabLayout adds the
                // fragments. The check skips setting a page that is already shown.
                if (mBinding.body.viewPager.currentItem != 0) {
                    mBinding.body.viewPager.currentItem = 0
                }
            }

            R.id.button_usd -> {
                buttonSelect(
                    mBinding.body.buttonUsd,
                    mBinding.body.buttonKhr,
                    mBinding.body.buttonThb
                )
                if (mBinding.body.viewPager.currentItem != 1) {
                    mBinding.body.viewPager.currentItem = 1
                }
            }

            R.id.button_thb -> {
                buttonSelect(
                    mBinding.body.buttonThb,
                    mBinding.body.buttonKhr,
                    mBinding.body.buttonUsd
                )
                if (mBinding.body.viewPager.currentItem != 2) {
                    mBinding.body.viewPager.currentItem = 2
                }
            }
        }
    }


    /**
     * Rebuilds the list from fresh defaults, clears Today's default flag and then marks the given
     * index. For example, index 3 leaves only "last 30 days" selected, and null leaves nothing
     * selected. An index outside 0..4 throws IndexOutOfBoundsException.
     */
    fun addCustomPeriod(index: Int? = null) {
        mArraySalePeriod.clear()
        mArraySalePeriod.addAll(addSalePeriod())
        mArraySalePeriod[0].isSelected = false
        if (index != null) {
            mArraySalePeriod[index].isSelected = true
        }
    }

    /**
     * The first value is the periodType passed back by the sheet: 1, 2, 7 or 31 for presets and 0
     * for custom. The list order sets the positions that addCustomPeriod uses.
     */
    private fun addSalePeriod(): ArrayList<SalePeriodModel> {
        val arrayList = ArrayList<SalePeriodModel>()
        arrayList.add(SalePeriodModel(1, getString(R.string.today), true))
        arrayList.add(SalePeriodModel(2, getString(R.string.yesterday), false))
        arrayList.add(SalePeriodModel(7, getString(R.string.last_7_days), false))
        arrayList.add(SalePeriodModel(31, getString(R.string.last_30_days), false))
        arrayList.add(SalePeriodModel(0, getString(R.string.custom_period), false))
        return arrayList
    }

    private fun initTabLayout() {
        val bundle = Bundle()
        // One Bundle instance is set as the arguments of all three fragments.
        bundle.putBoolean(K.Intent.CLASS_TYPE, false)

        val khrFragment = KHRFragment.newInstance()
        khrFragment.arguments = bundle

        val usdFragment = USDFragment.newInstance()
        usdFragment.arguments = bundle

        val thbFragment = THBFragment.newInstance()
        thbFragment.arguments = bundle

        adapter = ViewPagerAdapter(this.supportFragmentManager)
        adapter?.addFragment(khrFragment)
        adapter?.addFragment(usdFragment)
        adapter?.addFragment(thbFragment)
        mBinding.body.viewPager.adapter = adapter
        // With three pages, a limit of 3 keeps every fragment alive while switching pages.
        mBinding.body.viewPager.offscreenPageLimit = 3
    }

    /**
     * Every non-null account currency enables its button, but only the first account's currency
     * chooses the starting page. If that currency is null or unrecognised, or there are no
     * accounts, no button is selected and the pager stays on its initial page.
     */
    private fun defaultSelected() {
        val merchantData = mSession.merchantPreData
        val merchantAccounts = merchantData?.merchant_accounts
        if (merchantAccounts != null) {
            for (data in merchantAccounts) {
                val currency = data.currency ?: continue
                checkCurrency(currency)
            }
        }

        if (!merchantAccounts.isNullOrEmpty()) {
            val currency = merchantAccounts[0].currency
            if (currency == CurrencyEnum.riels.value) {
                buttonSelect(
                    mBinding.body.buttonKhr,
                    mBinding.body.buttonUsd,
                    mBinding.body.buttonThb
                )
                mBinding.body.viewPager.currentItem = 0
            } else if (currency == CurrencyEnum.dollors.value) {
                buttonSelect(
                    mBinding.body.buttonUsd,
                    mBinding.body.buttonKhr,
                    mBinding.body.buttonThb
                )
                mBinding.body.viewPager.currentItem = 1
            } else if (currency == CurrencyEnum.bahts.value) {
                buttonSelect(
                    mBinding.body.buttonThb,
                    mBinding.body.buttonUsd,
                    mBinding.body.buttonKhr
                )
                mBinding.body.viewPager.currentItem = 2
            }
        }
    }

    companion object {
        fun startIntentActivity(fromActivity: Activity) {
            val intent = Intent(fromActivity, TransactionHistoryActivity::class.java)
            // CLEAR_TOP reuses an existing instance in the task and removes the activities above
            // it. NEW_TASK starts the activity in a new task if one is needed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fromActivity.startActivity(intent)
        }
    }
}
