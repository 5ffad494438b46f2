/*
 * Lets the user type an amount, pick one of three currency tabs and hand both back to whoever
 * opened the screen. On start, defaultSelected enables the tabs matching the merchant's account
 * currencies and preselects the first account's one. Each tab tap restyles all three tabs through
 * buttonSelected and rewrites the currency label. Generating the QR reads the label and amount,
 * passes them to the static callback and closes the screen, so a caller must set
 * callbackActivityForResult before starting it.
 */
package com.vellara.amkmerchant.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.databinding.ActivityEnterAmountBinding
import com.vellara.amkmerchant.enums.CurrencyEnum
import com.vellara.amkmerchant.listener.CallbackActivityForResult
import com.vellara.amkmerchant.ui.fragments.payment.AmountModel
import com.vellara.amkmerchant.utils.ConvertUtils

class EnterAmountActivity: BaseActivity<ActivityEnterAmountBinding>(), View.OnClickListener{

    companion object {

        /**
         * With CLEAR_TOP, if an instance already runs in the task, the activities above it are
         * closed rather than stacking another copy on top.
         */
        fun startIntentActivity(activity: Activity) {
            val intent = Intent(activity, EnterAmountActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }

        /**
         * Static hand-off that outlives any single instance; it is read only when QR generation is
         * tapped, and when null the amount is dropped and the screen still closes.
         */
        var callbackActivityForResult: CallbackActivityForResult<AmountModel>? = null
    }

    override fun getViewBinding(): ActivityEnterAmountBinding {
        return ActivityEnterAmountBinding.inflate(layoutInflater)
    }

    override fun init() {
        mBinding.buttonKhr.setOnClickListener(this)
        mBinding.buttonUsd.setOnClickListener(this)
        mBinding.buttonThb.setOnClickListener(this)
        mBinding.buttonGenerateQr.setOnClickListener(this)
        mBinding.containerMain.setOnClickListener(this)
        defaultSelected()
        mBinding.editAmount.setOnFocusChangeListener { _, hasFocus ->
            hideShowEditTextHint(hasFocus, mBinding.editAmount, mBinding.textMerchantIdHint)
        }
    }

    override fun initToolbar() {
        initToolbar(getString(R.string.hint_amount), mBinding.header.toolbar, mBinding.header.toolbarTitle)
    }

    override fun onClick(v: View?) {
        // Each tab branch passes the tapped tab first so it gets the selected style, then also()
        // sets the label; a null view matches no branch.
        when(v?.id) {
            R.id.button_khr-> buttonSelected(mBinding.buttonKhr, mBinding.buttonUsd, mBinding.buttonThb).also { mBinding.textCurrencyType.text = getString(R.string.khr) }
            R.id.button_usd -> buttonSelected(mBinding.buttonUsd, mBinding.buttonKhr, mBinding.buttonThb).also { mBinding.textCurrencyType.text = getString(R.string.usd) }
            R.id.button_thb-> buttonSelected(mBinding.buttonThb, mBinding.buttonKhr, mBinding.buttonUsd).also { mBinding.textCurrencyType.text = getString(R.string.thb) }
            R.id.button_generate_qr-> {
                hideKeyboard()
                // The currency sent back is the label's displayed text, so whatever a tab tap or
                // defaultSelected last wrote there is what the callback receives.
                val currencyType = mBinding.textCurrencyType.text.toString()
                val money = mBinding.editAmount.numericValueBigDecimal.toString()
                callbackActivityForResult?.onActivityResult(AmountModel(money, currencyType))
                finish()
            }
            R.id.container_main -> hideKeyboard()
        }
    }

    // Enables the currency button matching a merchant account currency
    private fun checkCurrency(value: String) {
        // An unknown currency string enables nothing, and no branch ever disables a tab.
        if(value == CurrencyEnum.riels.value) {
            mBinding.buttonKhr.isEnabled = true
        } else if (value == CurrencyEnum.dollors.value) {
            mBinding.buttonUsd.isEnabled = true
        } else if (value == CurrencyEnum.bahts.value) {
            mBinding.buttonThb.isEnabled = true
        }
    }

    /**
     * Makes two passes over the accounts: it enables every tab whose currency appears, then styles
     * only the first account's tab. For example, accounts USD then KHR enable both tabs and select
     * USD. A null user or account list leaves the tabs as they are.
     */
    private fun defaultSelected() {
        val user = mSession.merchantPreData
        user?.let {
            it.merchant_accounts?.let { accounts ->
                for (account in accounts) {
                    // Accounts without a currency are skipped instead of ending the loop.
                    val currency = account.currency ?: continue
                    checkCurrency(currency)
                }
            }
        }
        // Preselect the currency of the first merchant account
        user?.merchant_accounts?.let { listMerchant ->
            if (listMerchant.isNotEmpty()) {
                listMerchant[0].let {
                    when (it.currency) {
                        CurrencyEnum.riels.value -> {
                            buttonSelected(mBinding.buttonKhr, mBinding.buttonUsd, mBinding.buttonThb)
                        }
                        CurrencyEnum.dollors.value -> {
                            buttonSelected(mBinding.buttonUsd, mBinding.buttonKhr, mBinding.buttonThb)
                        }
                        CurrencyEnum.bahts.value -> {
                            buttonSelected(mBinding.buttonThb, mBinding.buttonUsd, mBinding.buttonKhr)
                        }
                    }
                    // The label is set even when the first currency matched no tab.
                    mBinding.textCurrencyType.text = ConvertUtils.currencyEngToKhmer(this@EnterAmountActivity, it.currency)
                }
            }
        }
    }

    /**
     * buttonOne gets the selected style and the other two the unselected one. Bold versus normal
     * text and the select versus grey backgrounds are applied whatever the state, but text colours
     * depend on each tab being enabled: an enabled buttonOne turns white and enabled others turn
     * black. A disabled buttonTwo keeps its colour, while a disabled buttonThree is set to white.
     */
    private fun buttonSelected(buttonOne: AppCompatTextView, buttonTwo: AppCompatTextView, buttonThree: AppCompatTextView) {
        if (buttonOne.isEnabled)
            buttonOne.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        if (buttonTwo.isEnabled)
            buttonTwo.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (buttonTwo.isEnabled) R.color.color_black else R.color.grey_300
                )
            )
        if (buttonThree.isEnabled)
            buttonThree.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (buttonThree.isEnabled) R.color.color_black else R.color.grey_300
                )
            )
        else
            buttonThree.setTextColor(ContextCompat.getColor(this, R.color.white))

        val typeface = ResourcesCompat.getFont(this@EnterAmountActivity, R.font.content_regular)
        buttonOne.setTypeface(typeface, Typeface.BOLD)
        buttonTwo.setTypeface(typeface, Typeface.NORMAL)
        buttonThree.setTypeface(typeface, Typeface.NORMAL)

        buttonOne.setBackgroundResource(R.drawable.bg_tab_currency_select)
        buttonTwo.setBackgroundResource(R.drawable.bg_tab_currency_unselect_grey)
        buttonThree.setBackgroundResource(R.drawable.bg_tab_currency_unselect_grey)
    }

    /**
     * On focus, clears the inline hint and shows the separate label; on losing focus, restores the
     * hint and hides the label.
     */
    private fun hideShowEditTextHint(
        hasFocus: Boolean,
        editText: AppCompatEditText,
        text: AppCompatTextView
    ) {
        when (hasFocus) {
            true -> {
                editText.hint = ""
                text.visibility = View.VISIBLE
            }
            else -> {
                editText.hint = getString(R.string.title_merchant_id)
                text.visibility = View.GONE
            }
        }
    }
}
