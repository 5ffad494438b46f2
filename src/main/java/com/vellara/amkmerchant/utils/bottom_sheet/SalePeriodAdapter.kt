/*
 * Shows a list of SalePeriodModel rows, each with its title and a checkbox image chosen from the
 * model's isSelected flag. A single listener, set through setOnItemClickListener, receives a row's
 * position and model when its container is tapped. Until a listener is set, taps do nothing.
 */
package com.vellara.amkmerchant.utils.bottom_sheet

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.databinding.ItemSalePeriodBinding
import com.vellara.amkmerchant.listener.OnItemClickListener

class SalePeriodAdapter(val context: Context, val array: List<SalePeriodModel>) : RecyclerView.Adapter<SalePeriodAdapter.ViewHolder>() {

    private var mListener: OnItemClickListener<SalePeriodModel>? = null

    class ViewHolder(val binding: ItemSalePeriodBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemSalePeriodBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = array[position]
        val binding = holder.binding

        binding.textTitle.text = model.title
        // Runs on every bind so that a recycled holder never keeps the checkbox image of an
        // earlier row.
        checkSelect(position, binding)
        binding.containerMain.setOnClickListener {
            // The position is captured at bind time, so it is the row's position as it was when
            // last bound.
            mListener?.itemClick(position, model)
        }
    }

    private fun checkSelect(position: Int, binding: ItemSalePeriodBinding) {
        // The flag is read only on bind, so a later change shows up only once the row is rebound,
        // for example through notifyItemChanged.
        if (array[position].isSelected) {
            binding.imageCheckbox.setImageDrawable(getDrawable(R.drawable.ic_checkbox_selected))
        } else {
            binding.imageCheckbox.setImageDrawable(getDrawable(R.drawable.ic_checkbox_unselected))
        }
    }

    private fun getDrawable(drawable: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawable)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<SalePeriodModel>) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return array.size
    }

}
