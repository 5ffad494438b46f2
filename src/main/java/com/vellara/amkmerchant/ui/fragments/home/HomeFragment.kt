/*
 * Shows a merchant's transactions per currency (KHR, USD, THB) in a three-page view pager, with
 * the total amount and transaction count for the selected page shown in the header. Each resume
 * runs init, which rebuilds the pager and enables only the currency buttons that match the
 * merchant's accounts in the session. It then selects the first account's currency and registers
 * this fragment as that currency fragment's refresh listener, so the lists passed to onRefresh
 * fill the header. HomePresenter handles logout and the Firebase token upload and reports back
 * through the HomeView callbacks.
 */
package com.vellara.amkmerchant.ui.fragments.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.app.AmkApplication
import com.vellara.amkmerchant.base.BaseFragment
import com.vellara.amkmerchant.constants.IS_FROM_HOME
import com.vellara.amkmerchant.data.ResponseResultModel
import com.vellara.amkmerchant.databinding.FragmentHomeBinding
import com.vellara.amkmerchant.enums.CurrencyEnum
import com.vellara.amkmerchant.enums.TypeLoading
import com.vellara.amkmerchant.listener.NavigationTabListener
import com.vellara.amkmerchant.listener.OnRefreshListener
import com.vellara.amkmerchant.network.param.UpdateFirebaseTokenParam
import com.vellara.amkmerchant.pattern.model.ErrorModel
import com.vellara.amkmerchant.pattern.model.TransactionDataModel
import com.vellara.amkmerchant.pattern.presenter.HomePresenter
import com.vellara.amkmerchant.pattern.view.HomeView
import com.vellara.amkmerchant.ui.activities.GenerateReportActivity
import com.vellara.amkmerchant.ui.activities.HomeScreenActivity
import com.vellara.amkmerchant.ui.activities.TransactionHistoryActivity
import com.vellara.amkmerchant.ui.activities.WelcomeActivity
import com.vellara.amkmerchant.ui.custom.ViewPagerAdapter
import com.vellara.amkmerchant.ui.fragments.KHRFragment
import com.vellara.amkmerchant.ui.fragments.THBFragment
import com.vellara.amkmerchant.ui.fragments.USDFragment
import com.vellara.amkmerchant.utils.ConvertUtils
import com.vellara.amkmerchant.utils.bottom_sheet.BottomSheetHelper
import com.google.firebase.messaging.FirebaseMessaging
import com.vellara.amkmerchant.constants.K
import com.vellara.amkmerchant.constants.LANGUAGE_ENGLISH
import com.vellara.amkmerchant.constants.LANGUAGE_KHMER

class HomeFragment : BaseFragment<FragmentHomeBinding>(), View.OnClickListener, NavigationTabListener, HomeView, OnRefreshListener<List<TransactionDataModel>> {

    /**
     * Lazy, so requireContext runs only on first use, once the fragment is attached; building the
     * presenter during construction would have no context yet.
     */
    private val mPresenter: HomePresenter by lazy { HomePresenter(this, requireContext()) }

    companion object {
        /**
         * Set to this fragment on every init, so it always holds the most recently initialised
         * home fragment.
         */
        var tabListener: NavigationTabListener? = null
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    /**
     * initTabLayout must run before defaultSelected, because defaultSelected sets
     * viewPager.currentItem, which needs the adapter in place. Since onResume calls init each
     * time, the click listeners are registered again on every resume and replace the earlier ones.
     */
    override fun init() {
        initTabLayout()
        defaultSelected()
        tabListener = this
        mBinding.body.buttonKhr.setOnClickListener(this)
        mBinding.body.buttonUsd.setOnClickListener(this)
        mBinding.body.buttonThb.setOnClickListener(this)
        mBinding.buttonSignOut.setOnClickListener(this)
        mBinding.buttonSwitchLanguage.setOnClickListener(this)
        mBinding.buttonViewLastTransaction.setOnClickListener(this)
        mBinding.buttonReport.setOnClickListener(this)
        val locate = mActivity.mSession.languageApp
        // Any stored language other than English shows the Khmer flag.
        mBinding.buttonSwitchLanguage.setImageResource(if (locate == LANGUAGE_ENGLISH) R.drawable.ic_english_flags else R.drawable.ic_khmer_flags)
        // The token arrives asynchronously, and the upload runs only when both session ids are
        // non-empty. Because init repeats on resume, the token is fetched and sent again each time
        // the screen returns.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            // A failed fetch has no token to send.
            if (!it.isSuccessful) return@addOnCompleteListener
            val uuId = mActivity.mSession.uuid
            val merchantId = mActivity.mSession.merchantId
            if (uuId!!.isNotEmpty() && merchantId!!.isNotEmpty()) {
                mPresenter.updateFireBaseToken(UpdateFirebaseTokenParam(it.result, merchantId, uuId))
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The global flag is set before init, so it is already true while the pager and buttons
        // are rebuilt.
        IS_FROM_HOME = true
        init()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Flips between the two languages and then restarts the home activity so the new
            // locale applies. A stored value that is neither language changes nothing, but the
            // activity is still restarted.
            R.id.button_switch_language -> {
                val locale = mActivity.mSession.languageApp
                if (locale == LANGUAGE_ENGLISH) {
                    mBinding.buttonSwitchLanguage.setImageResource(R.drawable.ic_khmer_flags)
                    AmkApplication.localeManager.setChangeLanguage(LANGUAGE_KHMER)
                } else if (locale == LANGUAGE_KHMER) {
                    mBinding.buttonSwitchLanguage.setImageResource(R.drawable.ic_english_flags)
                    AmkApplication.localeManager.setChangeLanguage(LANGUAGE_ENGLISH)
                }
                HomeScreenActivity.startIntentActivity(requireActivity())

            }

            R.id.button_sign_out -> {
                // The logout request is sent only after the user confirms in the bottom sheet, and
                // only when both session ids are non-empty; otherwise nothing happens.
                BottomSheetHelper.showBottomSheetLogout(requireActivity()) {
                    val uuId = mActivity.mSession.uuid
                    val merchantId = mActivity.mSession.merchantId
                    if (uuId!!.isNotEmpty() && merchantId!!.isNotEmpty()) {
                        mPresenter.logout(uuId, merchantId)
                    }
                }
            }

            R.id.button_view_last_transaction -> {
                TransactionHistoryActivity.startIntentActivity(requireActivity())
            }

            R.id.button_report -> {
                GenerateReportActivity.startIntentActivity(requireActivity(), mActivity.mSession.merchantPreData)
            }

            // Every currency button runs the same steps: highlight the chosen button (first
            // argument) against the other two, move to its page, register as that fragment's
            // refresh listener and notify its tab listener with the index. The index is 0 for KHR,
            // 1 for USD and 2 for THB, matching the order of addFragment in initTabLayout.
            R.id.button_khr -> {
                mActivity.buttonSelect(mBinding.body.buttonKhr, mBinding.body.buttonUsd, mBinding.body.buttonThb)
                // Skips the assignment when the pager is already on this page.
                if (mBinding.body.viewPager.currentItem != 0) {
                    mBinding.body.viewPager.currentItem = 0
                }
                KHRFragment.onRefreshListener = this
                KHRFragment.tabListener?.onTabNavigationItem(0)
            }

            R.id.button_usd -> {
                mActivity.buttonSelect(mBinding.body.buttonUsd, mBinding.body.buttonKhr, mBinding.body.buttonThb)
                if (mBinding.body.viewPager.currentItem != 1) {
                    mBinding.body.viewPager.currentItem = 1
                }
                USDFragment.onRefreshListener = this
                USDFragment.tabListener?.onTabNavigationItem(1)
            }

            R.id.button_thb -> {
                mActivity.buttonSelect(mBinding.body.buttonThb, mBinding.body.buttonKhr, mBinding.body.buttonUsd)
                if (mBinding.body.viewPager.currentItem != 2) {
                    mBinding.body.viewPager.currentItem = 2
                }
                THBFragment.onRefreshListener = this
                THBFragment.tabListener?.onTabNavigationItem(2)
            }
        }
    }

    private fun initTabLayout() {
        // One Bundle instance is shared as the arguments of all three fragments.
        val argument = Bundle()
        argument.putBoolean(K.Intent.CLASS_TYPE, true)
        val khrFragment = KHRFragment.newInstance()
        khrFragment.arguments = argument
        val usdFragment = USDFragment.newInstance()
        usdFragment.arguments = argument
        val thbFragment = THBFragment.newInstance()
        thbFragment.arguments = argument
        // A new adapter is built on every init and replaces the previous one on the pager.
        val pagerAdapter = ViewPagerAdapter(childFragmentManager)
        pagerAdapter.apply {
            addFragment(khrFragment)
            addFragment(usdFragment)
            addFragment(thbFragment)
        }
        mBinding.body.viewPager.adapter = pagerAdapter
        // With three pages and a limit of 3, all pages stay created as the user moves between
        // them.
        mBinding.body.viewPager.offscreenPageLimit = 3
    }

    /**
     * Each currency button is enabled only when the merchant has an account in that currency, and
     * a disabled button gets white text. If the session has no data, all three are disabled. For
     * example, accounts [USD, KHR] enable the KHR and USD buttons, disable THB, and select USD on
     * page 1 because USD is listed first.
     */
    private fun defaultSelected() {
        val data = mActivity.mSession.merchantPreData
        val khr = data?.merchant_accounts?.find { it.currency == CurrencyEnum.riels.value }
        if (khr == null) {
            mBinding.body.buttonKhr.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        mBinding.body.buttonKhr.isEnabled = khr != null

        val usd = data?.merchant_accounts?.find { it.currency == CurrencyEnum.dollors.value }
        if (usd == null) {
            mBinding.body.buttonUsd.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        mBinding.body.buttonUsd.isEnabled = usd != null

        val thb = data?.merchant_accounts?.find { it.currency == CurrencyEnum.bahts.value }
        if (thb == null) {
            mBinding.body.buttonThb.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        mBinding.body.buttonThb.isEnabled = thb != null



        // The first account decides the default page. If its currency is none of the three, the
        // pager page and the listener registrations stay as they were.
        if (data?.merchant_accounts?.isNotEmpty() == true) {
            val accountDefault = data.merchant_accounts[0]
            when (accountDefault.currency) {
                CurrencyEnum.riels.value -> {
                    mActivity.buttonSelect(mBinding.body.buttonKhr, mBinding.body.buttonUsd, mBinding.body.buttonThb)
                    KHRFragment.onRefreshListener = this
                    mBinding.body.viewPager.currentItem = 0
                }

                CurrencyEnum.dollors.value -> {
                    mActivity.buttonSelect(mBinding.body.buttonUsd, mBinding.body.buttonKhr, mBinding.body.buttonThb)
                    USDFragment.onRefreshListener = this
                    mBinding.body.viewPager.currentItem = 1
                }

                CurrencyEnum.bahts.value -> {
                    mActivity.buttonSelect(mBinding.body.buttonThb, mBinding.body.buttonUsd, mBinding.body.buttonKhr)
                    THBFragment.onRefreshListener = this
                    mBinding.body.viewPager.currentItem = 2
                }
            }
        }
    }

    /**
     * Enables the button for a known currency value; other values and null leave every button
     * unchanged.
     */
    private fun checkCurrency(currency: String?) {
        when (currency) {
            CurrencyEnum.riels.value -> {
                mBinding.body.buttonKhr.isEnabled = true
            }

            CurrencyEnum.dollors.value -> {
                mBinding.body.buttonUsd.isEnabled = true

            }

            CurrencyEnum.bahts.value -> {
                mBinding.body.buttonThb.isEnabled = true

            }
        }
    }

    override fun onLogoutSuccess(response: ResponseResultModel) {
        // The session is cleared before the welcome screen starts, and this activity is finished
        // so that back navigation cannot return here.
        mActivity.mSession.clear()
        WelcomeActivity.startIntentActivity(requireActivity())
        requireActivity().finish()
    }

    override fun onUpdateFirebaseToken(response: ResponseResultModel) {

    }

    /**
     * Shares loadingType with hideLoading; only the isComplete flag differs, false here and true
     * there.
     */
    override fun showLoading(typeLoading: TypeLoading?) {
        loadingType(typeLoading = typeLoading, isComplete = false)
    }

    override fun hideLoading(typeLoading: TypeLoading?) {
        loadingType(typeLoading = typeLoading, isComplete = true)
    }

    override fun onFailure(throwable: Throwable) {
        showErrorThrowable(throwable)
    }

    override fun onResponseError(errorModel: ErrorModel) {
        // A missing reason is shown as an empty message.
        showDialogMessage(null, errorModel.reason ?: "", null)
    }


    @SuppressLint("SetTextI18n")
    override fun onRefresh(resultValue: List<TransactionDataModel>) {
        resultValue?.let {
            val data = ConvertUtils.convertDecimal(resultValue.sumOf { amount -> amount.amount ?: 0.0 }.toString())
            val currency = when (mBinding.body.viewPager.currentItem) {
                0 -> {
                    getActivity()?.getString(R.string.khr_with_value, data)
                }

                1 -> {
                    getActivity()?.getString(R.string.usd_with_value, data)
                }

                else -> {
                    getActivity()?.getString(R.string.thb_with_value, data)
                }
            }
            val transactionCount = it.count()
            val transactionsText = getActivity()?.getString(R.string.transactions_with_value, transactionCount.toString())
            mBinding.textTotalAmount.text = currency.toString()
            mBinding.textTotalTransition.text = transactionsText
        }
    }


    override fun onTabNavigationItem(tabIndex: Int) {

    }
}
