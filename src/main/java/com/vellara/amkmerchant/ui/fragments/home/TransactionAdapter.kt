/*
 * Renders transactions as rows showing the sender, the amount with converted currency, and the
 * creation date. RecyclerView calls onCreateViewHolder to inflate a row binding, then
 * onBindViewHolder fills it by position. Tapping a row opens a dialog for that transaction.
 */
package com.vellara.amkmerchant.ui.fragments.home

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vellara.amkmerchant.databinding.ItemTransactionBinding
import com.vellara.amkmerchant.pattern.model.TransactionDataModel
import com.vellara.amkmerchant.utils.ConvertUtils
import com.vellara.amkmerchant.utils.DialogUtils

class TransactionAdapter(private val activity: Activity, private val arrayList: List<TransactionDataModel>) :
    RecyclerView.Adapter<TransactionAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTransactionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(activity)
        return ViewHolder(
            ItemTransactionBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = arrayList[position]
        val currency = ConvertUtils.currencyEngToKhmer(activity, data.currency)
        with(holder.binding) {
            val amount = ConvertUtils.convertDecimal("${data.amount}", ConvertUtils.LengthEnum.TWO)
            // When senderName is null the account is shown instead; if both are null the string
            // template yields the text null.
            textName.text = "${data.senderName ?: data.senderAccount}"
            textAmount.text = "$amount $currency"
            textDate.text = data.createdAt
        }
        // Set again on every bind, so a recycled holder always opens the dialog for the row it now
        // shows.
        holder.binding.containerMain.setOnClickListener {
            DialogUtils.showBlurDialog(activity,data)
        }
    }

    override fun getItemCount() = arrayList.size
}
