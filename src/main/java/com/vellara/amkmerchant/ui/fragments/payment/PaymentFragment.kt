/*
 * Shows the merchant's payment QR code with its name and account line, and redraws it when an
 * amount is entered. init registers this instance in two static slots: its own tabListener and
 * EnterAmountActivity.callbackActivityForResult. That lets tab navigation and the amount screen
 * call back into it, and onDestroy releases both. generatorQrcode builds the code from the
 * session's merchantPreData alone. onActivityResult builds it from that data plus the entered
 * amount, and also writes the amount back into the session object. Both methods read mBinding and
 * requireContext, so they must only run while the view exists.
 */
package com.vellara.amkmerchant.ui.fragments.payment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseFragment
import com.vellara.amkmerchant.databinding.FragmentPaymentBinding
import com.vellara.amkmerchant.listener.CallbackActivityForResult
import com.vellara.amkmerchant.listener.NavigationTabListener
import com.vellara.amkmerchant.ui.activities.EnterAmountActivity
import com.vellara.amkmerchant.utils.CommonUtils
import com.vellara.amkmerchant.utils.ConvertUtils
import com.vellara.amkmerchant.utils.GeneratorQrCode

class PaymentFragment : BaseFragment<FragmentPaymentBinding>(), View.OnClickListener,
    CallbackActivityForResult<AmountModel>, NavigationTabListener {

    companion object {
        /**
         * Static slot that holds the live fragment. init sets it and onDestroy clears it, but only
         * while it still points to this instance.
         */
        var tabListener: NavigationTabListener? = null
    }


    override fun init() {
        tabListener = this
        // Register here before the button can open the amount screen. That screen hands its result
        // to whatever this slot holds, not through the Android result API.
        EnterAmountActivity.callbackActivityForResult = this
        mBinding.textAppVersion.text = getString(R.string.version_app, CommonUtils.getVersionName(requireContext()))
        mBinding.buttonEnterAmount.setOnClickListener(this)
        // QRCodeActivity hosts this fragment with no tab to select, so the code is drawn here too.
        generatorQrcode()
    }

    private fun sharedFunction() {
        mBinding.btnShare.setOnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi my heart.")
            sendIntent.type = "text/plain"
            startActivity(Intent.createChooser(sendIntent, null))
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_enter_amount -> {
                // The entered amount comes back through onActivityResult below, because this
                // fragment is the registered callback.
                EnterAmountActivity.startIntentActivity(requireActivity())
            }
        }
    }

    override fun onActivityResult(item: AmountModel) {
        val finalAmount = ConvertUtils.convertDecimal(item.amount.toString(), ConvertUtils.LengthEnum.TWO)
        // item.currency is a display label, and it is mapped back to a CurrencyEnum value so it
        // can be compared with account.currency. An unrecognised label yields "".
        val currency = ConvertUtils.currencyKhToEng(requireContext(), item.currency)
        val dataMerchant = mActivity.mSession.merchantPreData
        // This mutates the shared session object. The stored amount then appears in the account
        // line that generatorQrcode draws on later tab switches.
        dataMerchant?.amount = item.amount
        dataMerchant?.merchant_accounts?.let {
            // Each matching account overwrites both texts, so the last match wins. If no account
            // matches, the previous texts stay.
            for (account in it) {
                if (account.currency == currency) {
                    mBinding.textAccountNumber.text = "${account.accountNumber} | $finalAmount ${item.currency}"
                    mBinding.textAccountName.text = account.accountName ?: ""
                }
            }
        }
        dataMerchant?.let {
            // The raw entered amount goes into the payload, not the floored display string.
            val qrPayload = GeneratorQrCode.dataFromInput(it, item.amount!!, currency)
            val bitmap = GeneratorQrCode.stringToBitmap(requireActivity(), qrPayload!!, 1000)
            mBinding.imageQrcode.setImageBitmap(bitmap)
        }
        mBinding.textMerchantName.text = dataMerchant?.merchant_name
        mBinding.buttonEnterAmount.text = getString(R.string.button_update_amount)
    }

    private fun generatorQrcode() {
        // Restores the default labels, undoing the button text that onActivityResult sets.
        mBinding.textAmountUpdated.visibility = View.GONE
        mBinding.buttonEnterAmount.setText(R.string.button_enter_amount)
        val dataMerchant = mActivity.mSession.merchantPreData
        dataMerchant?.let {
            val qrPayload = GeneratorQrCode.dataFromServer(it)
            // A null payload is passed on as an empty string instead of skipping the image.
            val bitmap = GeneratorQrCode.stringToBitmap(requireActivity(), qrPayload ?: "", 1000)
            mBinding.imageQrcode.setImageBitmap(bitmap)
            mBinding.textMerchantName.text = it.merchant_name ?: ""
            // Only the first account is shown, so the list is expected to hold at least one entry.
            val data = it.merchant_accounts?.get(0)
            val textCur = ConvertUtils.currencyEngToKhmer(requireContext(), data?.currency)
            // With no stored amount the line reads, for example, "123 | 0.00 " followed by the
            // label.
            mBinding.textAccountNumber.text = "${data?.accountNumber} | ${it.amount ?: "0.00"} $textCur"
            mBinding.textAccountName.text = data?.accountName ?: ""
        }
    }



    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentPaymentBinding.inflate(inflater, container, false)

    /**
     * Every tab selection redraws from server data and discards any amount-specific code.
     */
    override fun onTabNavigationItem(tabIndex: Int) {
        generatorQrcode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released only while they still point here, so a newer instance keeps the slots.
        if (tabListener == this) tabListener = null
        if (EnterAmountActivity.callbackActivityForResult == this) EnterAmountActivity.callbackActivityForResult = null
    }


}
