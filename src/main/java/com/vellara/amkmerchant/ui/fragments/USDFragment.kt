/*
 * Shows a paged list of USD transactions, fetched through TransactionHistoryPresenter and drawn by
 * a TransactionAdapter that reads the shared mArrayTransaction list. Every request sends the
 * session uuid, a page size of 10, the current page index, the type, the date range and the
 * currency. Page 0 replaces the list and later pages are appended to it. The page goes back to 0
 * on swipe refresh, on tab selection and when ObserverActivity sends a new PeriodModel, and it
 * goes up by one when the list is scrolled to its end. init must run first, because it creates the
 * adapter and sets the uuid and type that every call sends.
 */
package com.vellara.amkmerchant.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

class USDFragment : BaseFragment<FragmentTransactionBinding>(), SwipeRefreshLayout.OnRefreshListener, USDView,
    NavigationTabListener, Observer {

    /**
     * Zero-based page index. At 0 the success handler replaces the list, and the failure handlers
     * roll it back only when it is above 0.
     */
    private var mPage = 0
    /**
     * The adapter is given this same list object, so every change here must be followed by
     * notifyDataSetChanged to appear.
     */
    private val mArrayTransaction = arrayListOf<TransactionDataModel>()

    private lateinit var mTransactionAdapter: TransactionAdapter

    private var mSize = 10

    private var mCurrency = "USD"

    /**
     * Both stay null until update receives a PeriodModel, so earlier requests send no date range.
     */
    private var mFromDate: String? = null
    private var mToDate: String? = null

    /**
     * Set to 1 in init and replaced later by PeriodModel.type.
     */
    private var mType: Int? = null
    private var mUUID: String? = null

    /**
     * Lazy, so the presenter is built on the first callApi, once the fragment is attached and
     * requireActivity can return.
     */
    private val mPresenter by lazy { TransactionHistoryPresenter(this, requireActivity()) }

    companion object {
        fun newInstance() = USDFragment()

        /**
         * Points at the most recently initialised instance, so other code can forward tab
         * selections to it.
         */
        var tabListener: NavigationTabListener? = null

        /**
         * Receives the whole shared list, but only when IS_FROM_HOME is set.
         */
        var onRefreshListener: OnRefreshListener<List<TransactionDataModel>>? =
            null

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTransactionBinding.inflate(inflater, container, false)

    override fun init() {

        tabListener = this

        mBinding.recycler.swipeRefresh.setOnRefreshListener(this)

        configRecyclerForTransactions()

        // Read before the first callApi, because every request carries it.
        mUUID = mActivity.mSession.uuid

        mType = 1

        callApi(TypeLoading.SWIPE)

        if (!IS_FROM_HOME) {
            // Deleting before adding leaves exactly one registration when init runs again.
            ObserverActivity.instance.deleteObserver(this)
            ObserverActivity.instance.addObserver(this)
        }

        // Load the next page when the list is scrolled to its end
        mBinding.recycler.recyclerTransaction.recyclerScrollListener {
            mPage += 1
            callApi(TypeLoading.SWIPE)
        }

    }

    override fun onTabNavigationItem(tabIndex: Int) {

        mPage = 0
        callApi(TypeLoading.SWIPE)

        if (IS_FROM_HOME) {
            // This passes the list as it stands before the new response arrives;
            // onGetTransactionSuccess passes it again once the response has been applied.
            onRefreshListener?.onRefresh(mArrayTransaction)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverActivity.instance.deleteObserver(this)
    }

    override fun onRefresh() {
        mPage = 0
        callApi(TypeLoading.SWIPE)
    }

    private fun configRecyclerForTransactions() {

        mTransactionAdapter = TransactionAdapter(requireActivity(), mArrayTransaction)
        mLinearLayout = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

        mBinding.recycler.recyclerTransaction.apply {
            layoutManager = mLinearLayout
            adapter = mTransactionAdapter
        }

    }

    /**
     * Example: page 0 with 10 items clears the list, fills it with those 10 and forces
     * mIsLoadingMore to true. Page 1 with no items adds nothing and sets the flag to false. If the
     * response or its content is null, only the no-data text changes.
     */
    override fun onGetTransactionSuccess(response: TransactionHistoryModel?) {

        // Set before content is checked, so a message left by an earlier error is replaced.
        mBinding.recycler.textNoData.text = context?.getString(R.string.error_no_sale)

        response?.content?.let {

            mIsLoadingMore = it.isNotEmpty()

            if (mPage == 0) {
                mIsLoadingMore = true
                mArrayTransaction.run {
                    clear()
                    addAll(it)
                }
            } else
                mArrayTransaction.addAll(it)

            if (IS_FROM_HOME)
                onRefreshListener?.onRefresh(mArrayTransaction)

            if (mArrayTransaction.isEmpty())
                mBinding.recycler.containerEmpty.visibility = View.VISIBLE
            else mBinding.recycler.containerEmpty.visibility = View.GONE

            mTransactionAdapter.notifyDataSetChanged()

        }

    }

    override fun showLoading(typeLoading: TypeLoading?) {
        with(mBinding.recycler) {
            // showLoading and hideLoading share one helper, and the last argument tells it which
            // of the two is wanted.
            loadingType(swipeRefresh, progressBar, typeLoading, false)
        }
    }

    override fun hideLoading(typeLoading: TypeLoading?) {
        with(mBinding.recycler) {
            loadingType(swipeRefresh, progressBar, typeLoading, true)
        }
    }

    override fun onFailure(throwable: Throwable) {
        // A failed next page is asked for again on the next scroll.
        if (mPage > 0) mPage -= 1
        mBinding.recycler.textNoData.text = ExceptionUtils.getErrorThrowable(requireContext(), throwable)
    }

    override fun onResponseError(errorModel: ErrorModel) {
        if (mPage > 0) mPage -= 1
        // Same rollback as onFailure, but the text comes from the server's reason.
        mBinding.recycler.textNoData.text = errorModel.reason
    }

    private fun callApi(loading: TypeLoading) {
        // All filter fields are read on every call, so a changed field takes effect only on the
        // next request.
        mPresenter.getTransaction(
            mUUID,
            mSize,
            mPage,
            mType,
            mFromDate,
            mToDate,
            mCurrency,
            loading
        )
    }

    override fun update(o: Observable?, arg: Any?) {

        // Any arg that is not a PeriodModel, null included, makes this cast throw.
        val data = arg as PeriodModel

        mFromDate = data.fromDate
        mToDate = data.toDate
        mType = data.type
        // A new period starts again at the first page, so the success handler replaces the list.
        mPage = 0

        callApi(TypeLoading.SWIPE)

    }
}
