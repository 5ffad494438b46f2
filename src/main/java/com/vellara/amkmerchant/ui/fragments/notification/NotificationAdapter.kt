/*
 * Shows notifications as rows of title, date and body. It reads the list it was given by index on
 * each bind, so an owner that changes that list and calls notifyDataSetChanged gets the new rows.
 */
package com.vellara.amkmerchant.ui.fragments.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vellara.amkmerchant.databinding.ItemNotificationBinding

class NotificationAdapter(private val context: Context, private val arrayList: List<NotificationModel>) :
    RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder(
            ItemNotificationBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = arrayList[position]
        holder.binding.textTitle.text = data.title
        holder.binding.textDate.text = data.date
        holder.binding.textBody.text = data.body
    }

    /**
     * Counted from the shared list at call time, so it follows refills made by the owner.
     */
    override fun getItemCount() = arrayList.size
}
