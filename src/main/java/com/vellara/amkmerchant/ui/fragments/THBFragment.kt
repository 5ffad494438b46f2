/*
 * Shows a paged list of THB transactions in a swipe-to-refresh recycler. Every load goes through
 * callApi, which sends the uuid, page size, page, type, date range and currency to the presenter.
 * The presenter answers through onGetTransactionSuccess, onFailure or onResponseError. Page 0
 * replaces the list and later pages are appended to it. Scrolling raises mPage, while swipe
 * refresh, tab selection and period updates from ObserverActivity set it back to 0 before calling.
 * The list object is shared with the adapter, so it is always changed in place.
 */
package com.vellara.amkmerchant.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseFragment
import com.vellara.amkmerchant.constants.IS_FROM_HOME
import com.vellara.amkmerchant.databinding.FragmentTransactionBinding
import com.vellara.amkmerchant.enums.TypeLoading
import com.vellara.amkmerchant.listener.NavigationTabListener
import com.vellara.amkmerchant.listener.OnRefreshListener
import com.vellara.amkmerchant.observer.ObserverActivity
import com.vellara.amkmerchant.pattern.model.ErrorModel
import com.vellara.amkmerchant.pattern.model.PeriodModel
import com.vellara.amkmerchant.pattern.model.TransactionDataModel
import com.vellara.amkmerchant.pattern.model.TransactionHistoryModel
import com.vellara.amkmerchant.pattern.presenter.TransactionHistoryPresenter
import com.vellara.amkmerchant.pattern.view.USDView
import com.vellara.amkmerchant.ui.fragments.home.TransactionAdapter
import com.vellara.amkmerchant.utils.ExceptionUtils
import java.util.Observable
import java.util.Observer

class THBFragment : BaseFragment<FragmentTransactionBinding>(), SwipeRefreshLayout.OnRefreshListener,
    USDView, NavigationTabListener, Observer {

    private lateinit var mTransactionAdapter: TransactionAdapter
    /**
     * Shared with the adapter, so it is cleared and filled in place and never replaced.
     */
    private val mArrayTransaction = arrayListOf<TransactionDataModel>()
    private var mType: Int? = null
    /**
     * Page sent with each request; 0 makes the next success replace the list instead of appending.
     */
    private var mPage: Int = 0
    private var mSize: Int = 10
    private var mFromDate: String? = null
    private var mToDate: String? = null
    /**
     * Sent with every request and never changed in this class.
     */
    private var mCurrency: String? = "THB"

    // uuid
    private var mUUID: String? = null

    companion object {

        fun newInstance(): THBFragment {
            return THBFragment()
        }

        /**
         * Companion fields are shared by every instance; tabListener points at the most recently
         * initialized fragment.
         */
        var onRefreshListener: OnRefreshListener<List<TransactionDataModel>>? = null
        var tabListener: NavigationTabListener? = null

    }

    /**
     * Built on first use, which is the first callApi in init, so the fragment must be attached to
     * an activity by then.
     */
    private val mPresenter by lazy { TransactionHistoryPresenter(this, requireActivity()) }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTransactionBinding {
        return FragmentTransactionBinding.inflate(inflater, container, false)
    }

    override fun init() {
        tabListener = this
        mBinding.recycler.swipeRefresh.setOnRefreshListener(this)
        // This must run before the first request, because the success handler uses the lateinit
        // adapter.
        configRecyclerForTransactions()

        // get uuid from session
        mUUID = mActivity.mSession.uuid
        // Type 1 is used until a period update from ObserverActivity replaces it.
        mType = 1

        // call api
        callApi(TypeLoading.SWIPE)

        if (!IS_FROM_HOME) {
            // Deleting first leaves a single registration even if init runs more than once.
            ObserverActivity.instance.apply {
                deleteObserver(this@THBFragment)
                addObserver(this@THBFragment)
            }
        }

        mBinding.recycler.recyclerTransaction.recyclerScrollListener {
            // The page is raised before the request and lowered again by the error handlers. For
            // example, a failed page 1 falls back to 0, and the next scroll asks for page 1 again.
            mPage++
            callApi(TypeLoading.SWIPE)
        }
    }

    override fun onTabNavigationItem(tabIndex: Int) {
        mPage = 0
        callApi(TypeLoading.SWIPE)
        if (IS_FROM_HOME) {
            // The listener gets the list as it stands when this runs, not the result of the
            // request just made.
            onRefreshListener?.onRefresh(mArrayTransaction)
        }
    }

    override fun onRefresh() {
        mPage = 0
        callApi(TypeLoading.SWIPE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing an observer that was never added, as when IS_FROM_HOME is set, does nothing in
        // java.util.Observable.
        ObserverActivity.instance.deleteObserver(this)
    }

    private fun configRecyclerForTransactions() {

        mTransactionAdapter = TransactionAdapter(requireActivity(), mArrayTransaction)
        mLinearLayout = LinearLayoutManager(requireActivity())

        mBinding.recycler.recyclerTransaction.apply {
            layoutManager = mLinearLayout
            adapter = mTransactionAdapter
        }
    }

    override fun onGetTransactionSuccess(response: TransactionHistoryModel?) {

        // set text empty title
        mBinding.recycler.textNoData.text = activity?.getString(R.string.error_no_sale)

        // A null response or null content leaves the list and views as they were, apart from the
        // empty text set above.
        response?.content?.let { data ->

            // is loading
            mIsLoadingMore = data.isNotEmpty()

            if (mPage == 0) {
                mArrayTransaction.clear()
                mArrayTransaction.addAll(data)
                // On the first page the flag ends up true even when data is empty, overriding the
                // line above.
                mIsLoadingMore = true
            } else {
                mArrayTransaction.addAll(data)
            }

            if (IS_FROM_HOME) {
                onRefreshListener?.onRefresh(mArrayTransaction)
            }

            // The empty view follows the whole list, not this page, so an empty later page keeps
            // it hidden.
            if (mArrayTransaction.isEmpty()) {
                mBinding.recycler.containerEmpty.visibility = View.VISIBLE
            } else {
                mBinding.recycler.containerEmpty.visibility = View.GONE
            }

            mTransactionAdapter.notifyDataSetChanged()
        }
    }

    override fun showLoading(typeLoading: TypeLoading?) {
        loadingType(mBinding.recycler.swipeRefresh, mBinding.recycler.progressBar, typeLoading, false)
    }

    override fun hideLoading(typeLoading: TypeLoading?) {
        loadingType(mBinding.recycler.swipeRefresh, mBinding.recycler.progressBar, typeLoading, true)
    }

    override fun onFailure(throwable: Throwable) {
        // A failed next page is asked for again on the next scroll.
        if (mPage > 0) mPage--
        mBinding.recycler.textNoData.text = ExceptionUtils.getErrorThrowable(requireContext(), throwable)
    }

    override fun onResponseError(errorModel: ErrorModel) {
        if (mPage > 0) mPage--
        mBinding.recycler.textNoData.text = errorModel.reason
    }

    private fun callApi(loading: TypeLoading) {
        mPresenter.getTransaction(mUUID, mSize, mPage, mType, mFromDate, mToDate, mCurrency, loading)
    }

    override fun update(o: Observable?, arg: Any?) {
        // A null argument or one that is not a PeriodModel makes this cast throw.
        val item = arg as PeriodModel
        // set data
        mFromDate = item.fromDate
        mToDate = item.toDate
        mType = item.type
        // A new period starts again at the first page, so the success handler replaces the list.
        mPage = 0
        callApi(TypeLoading.SWIPE)
    }
}
