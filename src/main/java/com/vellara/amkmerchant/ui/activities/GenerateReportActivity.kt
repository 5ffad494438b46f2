/*
 * Lets a merchant choose a sale period, an account currency and a PDF or CSV format, then fetches
 * the matching transactions and shares them as a report file. The click handlers only update
 * mutable fields (period type, date bounds, currency, extension). The download button turns those
 * fields into a file name and a presenter request. The presenter answers through the USDView
 * callbacks, where onGetTransactionSuccess may repeat the request with a larger page size before
 * it writes the file to app storage and opens a share chooser. The companion's
 * merchantPreDataModel must be set before init runs, because init reads its accounts.
 */
package com.vellara.amkmerchant.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.print.PDFPrint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseActivity
import com.vellara.amkmerchant.databinding.ActivityGenerateReportBinding
import com.vellara.amkmerchant.enums.CurrencyEnum
import com.vellara.amkmerchant.enums.TypeLoading
import com.vellara.amkmerchant.pattern.model.ErrorModel
import com.vellara.amkmerchant.pattern.model.MerchantPreDataModel
import com.vellara.amkmerchant.pattern.model.TransactionDataModel
import com.vellara.amkmerchant.pattern.model.TransactionHistoryModel
import com.vellara.amkmerchant.pattern.presenter.TransactionHistoryPresenter
import com.vellara.amkmerchant.pattern.view.USDView
import com.vellara.amkmerchant.utils.ConvertUtils
import com.vellara.amkmerchant.utils.DateUtil
import com.vellara.amkmerchant.utils.DialogUtils
import com.vellara.amkmerchant.utils.HtmlHelper
import com.vellara.amkmerchant.utils.StringUtils
import com.vellara.amkmerchant.utils.bottom_sheet.BottomSheetHelper
import com.vellara.amkmerchant.utils.bottom_sheet.SalePeriodModel
import com.tejpratapsingh.pdfcreator.utils.PDFUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as the presenter's USDView and as the single click listener for every button, which onClick
 * routes by view id.
 */
class GenerateReportActivity : BaseActivity<ActivityGenerateReportBinding>(), USDView, View.OnClickListener {
    /**
     * Options shown in the period bottom sheet; addCustomPeriod rebuilds it so only the last
     * chosen entry is marked selected.
     */
    private val mArraySalePeriod: ArrayList<SalePeriodModel> = arrayListOf()
    /**
     * Built lazily, so the presenter is only created on the first download request.
     */
    private val mPresenter by lazy { TransactionHistoryPresenter(this, this) }

    /**
     * Period code sent to the API: 1 for today and 0 for a custom date, the same ids addSalePeriod
     * gives its entries; init starts it at 1.
     */
    private var mType: Int? = null
    private var mUUID: String? = null
    /**
     * Both bounds use yyyy-MM-dd and hold the same day after a custom pick; they are null for any
     * other period.
     */
    private var mFromDate: String? = null
    private var mToDate: String? = null
    /**
     * Never changed in this class, so every request asks for page 0.
     */
    private var mPage: Int = 0
    /**
     * Day used in the custom-period file name and in the PDF header; reset to now whenever a
     * non-custom period is picked.
     */
    private var mDateSelected: Calendar? = Calendar.getInstance()
    private var mFileName = ""
    /**
     * Page size for the request; starts at 5 and is replaced by totalElements when a response does
     * not hold every transaction.
     */
    private var mSize = 5
    /**
     * Currency code sent to the API and added to the file name; the currency buttons set it from
     * CurrencyEnum values.
     */
    private var mCurrency = "KHR"
    /**
     * Chooses between PDF and CSV export in onGetTransactionSuccess and ends the file name.
     */
    private var mFileExtension = ".pdf"

    companion object {
        /**
         * Reading it before any assignment throws UninitializedPropertyAccessException; the
         * one-argument overload below leaves it as an earlier call stored it.
         */
        lateinit var merchantPreDataModel: MerchantPreDataModel
        fun startIntentActivity(activity: Activity) {
            val intent = Intent(activity, GenerateReportActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * A null merchantData keeps the model that was stored before.
         */
        fun startIntentActivity(
            activity: Activity,
            merchantData: MerchantPreDataModel?
        ) {
            val intent = Intent(activity, GenerateReportActivity::class.java)
            if (merchantData != null) {
                merchantPreDataModel = merchantData
            }
            activity.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityGenerateReportBinding =
        ActivityGenerateReportBinding.inflate(layoutInflater)

    /**
     * Wires all click listeners, builds the period list and enables each currency button only when
     * the merchant holds an account in that currency.
     */
    override fun init() {
        mType = 1
        mUUID = mSession.uuid
        mBinding.actionSelectDate.setOnClickListener(this)
        mBinding.buttonKhr.setOnClickListener(this)
        mBinding.buttonUsd.setOnClickListener(this)
        mBinding.buttonThb.setOnClickListener(this)
        mBinding.buttonPdf.setOnClickListener(this)
        mBinding.buttonCsv.setOnClickListener(this)
        mBinding.buttonDownloadReport.setOnClickListener(this)

        mArraySalePeriod.addAll(addSalePeriod())

        mBinding.buttonKhr.apply {
            // The first account whose currency matches the button decides the button's state; a
            // missing account disables the button and turns its text white.
            val account =
                merchantPreDataModel.merchant_accounts?.find { it.currency == CurrencyEnum.riels.value }
            val hasAccount = account != null
            if (!hasAccount) {
                mBinding.buttonKhr.setTextColor(ContextCompat.getColor(this@GenerateReportActivity, R.color.white))
            }
            isEnabled = hasAccount
        }
        mBinding.buttonUsd.apply {
            val account =
                merchantPreDataModel.merchant_accounts?.find { it.currency == CurrencyEnum.dollors.value }
            val hasAccount = account != null
            if (!hasAccount) {
                mBinding.buttonUsd.setTextColor(ContextCompat.getColor(this@GenerateReportActivity, R.color.white))
            }
            isEnabled = hasAccount
        }
        mBinding.buttonThb.apply {
            val account =
                merchantPreDataModel.merchant_accounts?.find { it.currency == CurrencyEnum.bahts.value }
            val hasAccount = account != null
            if (!hasAccount) {
                mBinding.buttonThb.setTextColor(ContextCompat.getColor(this@GenerateReportActivity, R.color.white))
            }
            isEnabled = hasAccount
        }
        // mCurrency starts as KHR; without a riel account the first enabled currency is selected.
        if (!mBinding.buttonKhr.isEnabled) {
            // performClick runs the same onClick branch a tap would, so mCurrency and the button
            // styles change together.
            if (mBinding.buttonUsd.isEnabled) mBinding.buttonUsd.performClick()
            else if (mBinding.buttonThb.isEnabled) mBinding.buttonThb.performClick()
        }

        // Both format buttons stay usable; PDF is the default through mFileExtension.
        mBinding.buttonPdf.isEnabled = true
        mBinding.buttonCsv.isEnabled = true
    }

    override fun initToolbar() {
        initToolbar(getString(R.string.title_generate_report), mBinding.header)
        mBinding.header.viewLine.isVisible = false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The sheet callback gives the chosen entry's id as type, its label as date, and its
            // list index as position.
            R.id.action_select_date -> {
                val message = getString(R.string.custom_date)
                BottomSheetHelper.showBottomSheetSalePeriod(
                    this,
                    mArraySalePeriod,
                    message
                ) { type, date, position ->
                    when (type) {
                        // For a custom date the fields change only inside the picker callback; the
                        // chosen day is shown as dd/MM/yyyy and sent as yyyy-MM-dd for both
                        // bounds.
                        0 -> {
                            DialogUtils.datePicker(this@GenerateReportActivity) {
                                mDateSelected = it
                                mBinding.textDateSelected.text = DateUtil.convertDate(it, "dd/MM/yyyy")
                                val selected = DateUtil.convertDate(it, "yyyy-MM-dd")
                                mFromDate = selected
                                mToDate = selected
                                mType = 0
                                addCustomPeriod(position)
                            }
                        }
                        else -> {
                            // Other periods clear the bounds, so the API receives only the type
                            // code, and the sheet's label is shown as the selected text.
                            mFromDate = null
                            mToDate = null
                            mType = type
                            mBinding.textDateSelected.text = date
                            addCustomPeriod(position)
                            mDateSelected = Calendar.getInstance()
                        }
                    }
                }
            }
            // Each currency branch stores the code and passes the tapped button first, the button
            // buttonSelected highlights.
            R.id.button_khr -> {
                mCurrency = CurrencyEnum.riels.value
                buttonSelected(mBinding.buttonKhr, mBinding.buttonUsd, mBinding.buttonThb)
            }
            R.id.button_usd -> {
                mCurrency = CurrencyEnum.dollors.value
                buttonSelected(mBinding.buttonUsd, mBinding.buttonKhr, mBinding.buttonThb)
            }
            R.id.button_thb -> {
                mCurrency = CurrencyEnum.bahts.value
                buttonSelected(mBinding.buttonThb, mBinding.buttonKhr, mBinding.buttonUsd)
            }
            R.id.button_pdf -> {
                mFileExtension = ".pdf"
                buttonSelected(mBinding.buttonPdf, mBinding.buttonCsv)
            }
            R.id.button_csv -> {
                mFileExtension = ".csv"
                buttonSelected(mBinding.buttonCsv, mBinding.buttonPdf)
            }
            // The file name is fixed before the request, so it reflects the selections made at the
            // time of the tap.
            R.id.button_download_report -> {
                createFileName()
                callApi()
            }
            else -> {}
        }
    }

    override fun showLoading(typeLoading: TypeLoading?) {
        loadingType(null, null, typeLoading, false)
    }

    override fun hideLoading(typeLoading: TypeLoading?) {
        loadingType(null, null, typeLoading, true)
    }

    override fun onFailure(throwable: Throwable) {
        showErrorThrowable(throwable)
    }

    override fun onResponseError(errorModel: ErrorModel) {
        errorModel.reason?.let {
            showDialogMessage(null, it, null)
        }
    }

    /**
     * Repeats the request until one page holds everything. For example, with mSize 5 and
     * totalElements 12, the first response's size of 5 differs, so mSize becomes 12 and callApi
     * runs again. The next response has size 12, equal to totalElements, and is exported. An empty
     * content list shows the no-sale message instead.
     */
    override fun onGetTransactionSuccess(response: TransactionHistoryModel?) {
        if (response?.content!!.isNotEmpty()) {
            if (response!!.size != response.totalElements) {
                mSize = response.totalElements!!
                callApi()
            } else {
                val arrayTransaction: List<TransactionDataModel>? = response.content
                arrayTransaction?.let {
                    if (mFileExtension == ".pdf") {
                        exportPdfFile(it)
                    } else {
                        exportCsvFile(it)
                    }
                }
            }
        } else {
            showDialogMessage(null, getString(R.string.error_no_sale), null)
        }
    }

    // Content URI on API 24+, plain file URI below
    fun uriFromFile(file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for the app, and the file must sit
            // under a path it exposes, or getUriForFile throws IllegalArgumentException.
            FileProvider.getUriForFile(this, "com.vellara.merchantapp.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    /**
     * Sends every current selection with a dialog-style loading indicator; the result comes back
     * through onGetTransactionSuccess or the error callbacks.
     */
    private fun callApi() {
        mPresenter.getTransaction(
            mUUID,
            mSize,
            mPage,
            mType,
            mFromDate,
            mToDate,
            mCurrency,
            TypeLoading.DIALOG
        )
    }

    /**
     * A custom period uses the picked day and every other period uses today, both as dd-MMM-yyyy.
     * The currency code and the extension follow, the extension joined directly to the code.
     */
    private fun createFileName() {
        val formatDate: String = if (mType == 0) {
            DateUtil.convertDate(mDateSelected, "dd-MMM-yyyy")
        } else {
            val dateFormatter = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
            dateFormatter.format(Date())
        }
        mFileName = "Acme Merchant Report " +
                "$formatDate $mCurrency$mFileExtension"
    }

    /**
     * Writes into the app's private files directory under mFileName; the same date is passed as
     * both the start and the end of the report header.
     */
    private fun exportPdfFile(arrayTransaction: List<TransactionDataModel>) {
        val pdfFile = File(filesDir, mFileName)
        val date = DateUtil.convertDate(mDateSelected, "dd-MMM-yyyy")
        val htmlString =
            HtmlHelper.contentHtml(this, arrayTransaction, date, date)

        PDFUtil.generatePDFFromHTML(
            applicationContext,
            pdfFile,
            htmlString,
            object : PDFPrint.OnPDFPrintListener {
                // The read-URI grant lets the app chosen in the share sheet open the content URI.
                override fun onSuccess(file: File) {
                    val uri = uriFromFile(file)
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.type = "application/pdf"
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Acme Merchant Report")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(Intent.createChooser(intent, "Share Report"))
                }

                // Failures are only printed; the user sees no message.
                override fun onError(exception: Exception) {
                    exception.printStackTrace()
                }

            })
    }

    /**
     * Builds the whole CSV in memory with one header row and one row per transaction, numbered
     * from 1.
     */
    private fun exportCsvFile(arrayTransaction: List<TransactionDataModel>) {
        val heading = "No,Date and Time,Paid By,From Account,Amount,Currency,Transaction ID"
        val csvString: StringBuilder = StringBuilder().apply { append(heading) }
        arrayTransaction.forEachIndexed { index, transactionData ->
            val number = index + 1
            // Falls back to the account number when the sender has no name.
            val senderName =
                transactionData.senderName ?: transactionData.senderAccount
            // orEmpty passes an empty string for a missing account, so masking never gets null.
            val senderAccount =
                StringUtils.maskAccountNumber(transactionData.senderAccount.orEmpty())
            // Amount is formatted to two decimal places before it is quoted.
            val amount =
                ConvertUtils.convertDecimal(transactionData.amount.toString(), ConvertUtils.LengthEnum.TWO)
                    .toString()

            // The raw string starts with a newline after trimIndent, so each row begins on its own
            // line under the heading. The sender name and amount are quoted so any commas inside
            // them stay in one field; quotes in the name are doubled.
            csvString.append(
                """
                
                ${number},${transactionData.createdAt},"${senderName?.replace("\"", "\"\"")}",${senderAccount},"${amount}",${transactionData.currency},${transactionData.transaction_id}
                """.trimIndent()
            )
        }

        /* ============= Export file csv ===========*/
        try {
            // openFileOutput writes into filesDir, so the File built below points at this same
            // file; MODE_PRIVATE replaces any earlier report with the same name.
            val outputStream = openFileOutput(mFileName, Context.MODE_PRIVATE)
            outputStream.write(csvString.toString().toByteArray())
            outputStream.close()
            /* ================ Share file csv =============*/
            val csvFile = File(filesDir, mFileName)
            val uri = uriFromFile(csvFile)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/csv"
                putExtra(Intent.EXTRA_SUBJECT, "Acme Merchant Report")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            // The chooser lets the user pick a target app each time.
            startActivity(Intent.createChooser(intent, "Share Report"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Today (id 1) starts preselected and custom date (id 0) does not; these ids come back as the
     * type in the sheet callback.
     */
    private fun addSalePeriod(): ArrayList<SalePeriodModel> {
        val salePeriod: ArrayList<SalePeriodModel> = arrayListOf()
        salePeriod.add(
            SalePeriodModel(1, getString(R.string.today), true)
        )
        salePeriod.add(
            SalePeriodModel(0, getString(R.string.custom_date), false)
        )
        return salePeriod
    }

    /**
     * buttonOne is the chosen button, shown bold with the selected background, and the others get
     * the unselected look. Disabled buttons keep their text colour but still receive the font and
     * background changes.
     */
    private fun buttonSelected(
        buttonOne: AppCompatTextView,
        buttonTwo: AppCompatTextView,
        buttonThree: AppCompatTextView? = null
    ) {
        if (buttonOne.isEnabled) {
            buttonOne.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        }
        if (buttonTwo.isEnabled) {
            buttonTwo.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (buttonTwo.isEnabled) R.color.color_black else R.color.grey_300
                )
            )
        }
        if (buttonThree != null) {
            if (buttonThree.isEnabled) {
                buttonThree.setTextColor(
                    ContextCompat.getColor(
                        this,
                        if (buttonThree.isEnabled) R.color.color_black else R.color.grey_300
                    )
                )
            }
        }
        val typeface = ResourcesCompat.getFont(this, R.font.content_regular)
        buttonOne.setTypeface(typeface, Typeface.BOLD)
        buttonTwo.setTypeface(typeface, Typeface.NORMAL)
        if (buttonThree != null) {
            buttonThree.setTypeface(typeface, Typeface.NORMAL)
        }
        buttonOne.setBackgroundResource(R.drawable.bg_tab_currency_select)
        buttonTwo.setBackgroundResource(R.drawable.bg_tab_currency_unselect_grey)
        if (buttonThree != null) {
            buttonThree.setBackgroundResource(R.drawable.bg_tab_currency_unselect_grey)
        }
    }

    /**
     * Rebuilding the list clears today's default selection and marks only the entry at position,
     * which must be a valid index (0 or 1).
     */
    private fun addCustomPeriod(position: Int? = null) {
        mArraySalePeriod.clear()
        mArraySalePeriod.addAll(addSalePeriod())
        mArraySalePeriod[0].isSelected = false
        if (position != null) {
            mArraySalePeriod[position].isSelected = true
        }
    }

}
