/*
 * Builds and shows two modal bottom sheets on an Activity: a titled list of sale periods and a
 * yes/no logout prompt. Each method inflates its view binding and wires click handlers that run
 * the caller's lambda and then dismiss the sheet. It then sets the binding root as content and
 * shows the sheet. No state is kept between calls, so every call creates a new dialog.
 */
package com.vellara.amkmerchant.utils.bottom_sheet

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.databinding.CustomizeSheetLogoutBinding
import com.vellara.amkmerchant.databinding.CustomizeSheetSalePeriodBinding
import com.vellara.amkmerchant.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetHelper {

    fun showBottomSheetSalePeriod(
        activity: Activity,
        periods: ArrayList<SalePeriodModel>,
        title: String,
        applyClick: (id: Int, title: String, position: Int) -> Unit
    ) {
        // The dialog is created before the handlers so they can capture it and dismiss it after
        // running the callback.
        val sheetDialog = BottomSheetDialog(activity, R.style.SheetDialog)
        val layoutInflater = activity.layoutInflater
        val dialogView = CustomizeSheetSalePeriodBinding.inflate(layoutInflater)

        dialogView.textTitle.text = title

        val adapter = SalePeriodAdapter(activity, periods)
        dialogView.recyclerSalePeriod.layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
        dialogView.recyclerSalePeriod.adapter = adapter
        // Tapping any row reports that row's id, title and position, then closes the sheet. The
        // periods list is not changed here, so marking the chosen period as selected is up to the
        // caller.
        adapter.setOnItemClickListener(object : OnItemClickListener<SalePeriodModel> {
            override fun itemClick(position: Int, item: SalePeriodModel) {
                applyClick(item.id, item.title, position)
                sheetDialog.dismiss()
            }
        })

        sheetDialog.setContentView(dialogView.root)
        sheetDialog.show()
    }

    fun showBottomSheetLogout(activity: Activity, yesClick: () -> Unit) {
        val sheetDialog = BottomSheetDialog(activity, R.style.SheetDialog)
        val layoutInflater = activity.layoutInflater
        val dialogView = CustomizeSheetLogoutBinding.inflate(layoutInflater)

        dialogView.buttonYes.setOnClickListener {
            yesClick()
            sheetDialog.dismiss()
        }

        // Declining only closes the sheet; yesClick is not called.
        dialogView.buttonNo.setOnClickListener {
            sheetDialog.dismiss()
        }

        sheetDialog.setContentView(dialogView.root)
        sheetDialog.show()
    }
}
