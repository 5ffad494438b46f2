/*
 * Shows notifications stored in the local database and reloads them on first setup, on
 * pull-to-refresh and when its navigation tab is selected. init registers the refresh listener,
 * builds the adapter over a shared list, then loads. Each load refills that same list, toggles the
 * empty view and stops the spinner. A static tabListener lets other code reach the current
 * instance.
 */
package com.vellara.amkmerchant.ui.fragments.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseFragment
import com.vellara.amkmerchant.database.DataBaseHelper
import com.vellara.amkmerchant.databinding.FragmentNotifcationBinding
import com.vellara.amkmerchant.listener.NavigationTabListener

class NotificationsFragment : BaseFragment<FragmentNotifcationBinding>(),
    NavigationTabListener,SwipeRefreshLayout.OnRefreshListener {

    private lateinit var mAdapter: NotificationAdapter
    private val mArrayNotification = ArrayList<NotificationModel>()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentNotifcationBinding.inflate(inflater, container, false)

    override fun init() {
        tabListener = this
        mBinding.recycler.swipeRefresh.setOnRefreshListener(this)
        // Must run before the load, which calls notifyDataSetChanged on the lateinit adapter and
        // would throw if the adapter were still unset.
        configRecyclerForNotification()
        getNotificationFromDatabase()
    }

    private fun getNotificationFromDatabase() {
        mBinding.recycler.textNoData.setText(getString(R.string.error_no_data))
        // Cleared before refilling so repeated loads don't duplicate rows; the adapter holds this
        // same list.
        mArrayNotification.clear()
        for (data in mActivity.mDataBase.notificationSQL().getAll()) {
            mArrayNotification.add(
                DataBaseHelper.getInstance().toNotificationModel(data)
            )
        }
        // Reverses the order that getAll returns, so its last row is displayed first.
        mArrayNotification.reverse()
        if (mArrayNotification.isEmpty()){
            mBinding.recycler.containerEmpty.visibility = View.VISIBLE
        }else{
            mBinding.recycler.containerEmpty.visibility = View.GONE
        }
        mAdapter.notifyDataSetChanged()
        // Stops the pull-to-refresh spinner; this has no visible effect when the load came from
        // init or a tab switch.
        mBinding.recycler.swipeRefresh.isRefreshing = false
    }

    private fun configRecyclerForNotification() {
        mAdapter = NotificationAdapter(requireActivity(), mArrayNotification)
        val linearLayoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        mBinding.recycler.recyclerTransaction.apply {
            layoutManager = linearLayoutManager
            adapter = mAdapter
        }
    }

    companion object {
        /**
         * Shared by all instances; each init overwrites it, so the most recently initialized
         * fragment receives tab events.
         */
        var tabListener: NavigationTabListener? = null
    }

    override fun onTabNavigationItem(tabIndex: Int) {
        getNotificationFromDatabase()
    }

    override fun onRefresh() {
        getNotificationFromDatabase()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released only while it still points here, so a newer instance keeps the slot.
        if (tabListener == this) tabListener = null
    }
}
