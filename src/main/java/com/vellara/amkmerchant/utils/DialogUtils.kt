/*
 * Builds and shows the app's dialogs: a message dialog with one or two buttons, a from/to date
 * range dialog, a transaction detail dialog, and a date picker limited to the last month. The
 * AlertDialog-based ones inflate a view binding, give its root to a builder and go through
 * createDialog, which shows the dialog before the binding's texts and listeners are filled in.
 * Results reach callers only through the lambdas they pass. The range dialog reuses datePicker for
 * each field and keeps the picked dates in local variables that its listeners capture.
 */
package com.vellara.amkmerchant.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.databinding.CustomizeDialogBinding
import com.vellara.amkmerchant.databinding.CustomizeDialogCustomPeriodBinding
import com.vellara.amkmerchant.databinding.CustomizeDialogTransactionDetailBinding
import com.vellara.amkmerchant.pattern.model.TransactionDataModel
import com.vellara.amkmerchant.utils.dialog.BlurDialog
import java.util.Calendar

object DialogUtils {

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Only the positive button is always set up; the title and the negative button are made
     * visible only when non-null, otherwise they keep the layout's own visibility.
     */
    fun showDialogMessage(
        activity: Activity,
        title: String?,
        message: String,
        positiveButton: String,
        negativeButton: String?,
        positiveButtonClick: () -> Unit
    ) {
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val binding = CustomizeDialogBinding.inflate(inflater, null, false)
        builder.setView(binding.root)
        // Already showing at this point; the texts and listeners set below still take effect
        // because they change live views.
        val dialog = createDialog(builder, true)

        if (title != null) {
            binding.textDialogTitle.visibility = View.VISIBLE
            binding.textDialogTitle.text = title
        }

        binding.textDialogMessage.text = message

        if (negativeButton != null) {
            binding.buttonNegative.text = negativeButton
            binding.buttonNegative.visibility = View.VISIBLE
            binding.viewLine.visibility = View.VISIBLE
            // The negative button only closes the dialog, and the caller is not notified.
            binding.buttonNegative.setOnClickListener {
                dialog.dismiss()
            }
        }

        binding.buttonPositive.text = positiveButton
        binding.buttonPositive.setOnClickListener {
            // The caller's callback runs before the dialog is dismissed.
            positiveButtonClick()
            dialog.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showDialogSelectedDate(
        activity: Activity,
        positiveButtonClick: (fromDate: Calendar?, toDate: Calendar?) -> Unit
    ) {

        // Both stay null until their picker returns; the picker callbacks write them and Apply
        // passes whatever they hold at that moment.
        var fromDate: Calendar? = null
        var toDate: Calendar? = null
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val binding = CustomizeDialogCustomPeriodBinding.inflate(inflater, null, false)
        builder.setView(binding.root)
        val dialog = createDialog(builder, true)

        binding.textFromDate.setOnClickListener {
            datePicker(activity) {
                fromDate = it
                binding.textFromDate.text =
                    DateUtil.convertDate(it, "dd/MM/yyyy")
                hideShowHint(binding.textFromDate, binding.textFromDateHint)

                // Apply is enabled only once the other field also shows a date, so whichever field
                // is picked second enables it.
                if (binding.textToDate.text.toString().isNotEmpty()) {
                    binding.buttonApply.isEnabled = true
                }
            }
        }

        binding.textToDate.setOnClickListener {
            datePicker(activity) {
                toDate = it
                binding.textToDate.text =
                    DateUtil.convertDate(it, "dd/MM/yyyy")
                hideShowHint(binding.textToDate, binding.textToDateHint)

                if (binding.textFromDate.text.toString().isNotEmpty()) {
                    binding.buttonApply.isEnabled = true
                }
            }
        }

        // Cancel closes the dialog without calling back.
        binding.buttonCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.buttonApply.setOnClickListener {
            positiveButtonClick(fromDate, toDate)
            dialog.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showBlurDialog(
        activity: Activity,
        item: TransactionDataModel
    ) {
        val dialog = BlurDialog(activity)
        val inflater = activity.layoutInflater
        val binding = CustomizeDialogTransactionDetailBinding.inflate(inflater, null, false)
        dialog.setContentView(binding.root)

        // The amount is formatted by ConvertUtils with LengthEnum.TWO and shown followed by the
        // label from currencyEngToKhmer, as "<amount> <currency>".
        val amount = ConvertUtils.convertDecimal(
            item.amount.toString(), ConvertUtils.LengthEnum.TWO
        )
        val currency = ConvertUtils.currencyEngToKhmer(activity, item.currency)

        binding.textMerchantName.text = item.merchantName
        binding.textAmount.text = "${amount} $currency"
        binding.textDate.text = item.createdAt
        binding.textToAccount.text = item.receiverAccount
        binding.textFromAccount.text = item.senderAccount
        binding.textPaidBy.text = item.senderName
        binding.textTransitionId.text = item.transaction_id.toString()

        // Tapping the main container closes the detail view; nothing is reported back.
        binding.containerMain.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Opens a DatePickerDialog preset to today and passes the chosen day to click.
     */
    fun datePicker(context: Context, click: (Calendar) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)
        val datePickerDialog = DatePickerDialog(
            context,
            { _, selectedYear, monthOfYear, dayOfMonth ->
                val date = Calendar.getInstance()
                // Calendar months are zero-based like monthOfYear; set leaves the current time of
                // day from getInstance in place, so picking 5 March at 14:30 yields 5 March 14:30.
                date.set(selectedYear, monthOfYear, dayOfMonth)
                click(date)
            },
            year,
            month,
            day
        )

        // Selectable range: from one month ago up to today
        val cal = Calendar.getInstance()
        // add keeps the day within the shorter month: 15 Jan 2024 gives 15 Dec 2023, and 31 Mar
        // 2023 gives 28 Feb 2023.
        cal.add(Calendar.MONTH, -1)
        datePickerDialog.datePicker.minDate = cal.timeInMillis
        // The maximum comes from the calendar read when the picker opens, so today is the latest
        // day that can be chosen.
        datePickerDialog.datePicker.maxDate = calendar.timeInMillis
        datePickerDialog.show()
    }

    private fun createDialog(builder: AlertDialog.Builder, isCancel: Boolean? = null): AlertDialog {
        val dialog = builder.create()
        // The dialog is cancelable whenever isCancel is non-null, and the default null makes it
        // non-cancelable; both callers here pass true.
        dialog.setCancelable(isCancel != null)
        // The transparent window background means only the inflated layout is drawn, without the
        // default dialog frame.
        dialog.window?.setBackgroundDrawableResource(R.color.transparent_100)
        dialog.show()
        return dialog
    }

    /**
     * Clears the field's own hint and makes the separate hint label visible after a date is
     * picked.
     */
    private fun hideShowHint(textView: AppCompatTextView, textViewHint: AppCompatTextView) {
        textView.hint = ""
        textViewHint.visibility = View.VISIBLE
    }
}
