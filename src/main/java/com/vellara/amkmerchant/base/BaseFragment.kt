/*
 * Base for fragments that inflates a ViewBinding, runs the subclass's init, and passes toasts,
 * dialogs, keyboard and network checks to the hosting BaseActivity. onAttach stores the activity
 * before onCreateView builds the binding and progress dialog, so init() can use mBinding,
 * mActivity and loading. loadingType switches one of three loading indicators.
 * recyclerScrollListener adds paging driven by mLinearLayout and mIsLoadingMore, which the
 * subclass must set back to true after each page.
 */
package com.vellara.amkmerchant.base

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.enums.TypeLoading
import com.vellara.amkmerchant.utils.DialogUtils
import com.vellara.amkmerchant.utils.ExceptionUtils
import com.vellara.amkmerchant.utils.ProgressDialogUtlis
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseFragment<VDB : ViewBinding> : Fragment() {
    /**
     * Set in onAttach by a cast, so hosting this fragment in anything other than a BaseActivity
     * throws ClassCastException.
     */
    lateinit var mActivity: BaseActivity<*>
    protected lateinit var mBinding: VDB
    private lateinit var mProgressDialog: ProgressDialogUtlis
    private var pastVisibleItems = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    /**
     * The subclass must assign this before the first downward scroll, because the scroll listener
     * reads it and an unset lateinit throws.
     */
    lateinit var mLinearLayout: LinearLayoutManager
    /**
     * Starts true so the first time the list end is reached, loadMore runs; the listener sets it
     * to false, and only outside code sets it back.
     */
    var mIsLoadingMore = true
    private var mIsLoader = false

    // init binding view
    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VDB

    // init view and data
    abstract fun init()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as BaseActivity<*>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = getViewBinding(inflater, container)
        // Created before init() so that init can already show loading through loadingType.
        mProgressDialog = ProgressDialogUtlis(requireContext(), false)

        init()
        return mBinding.root
    }

    fun hasPermission(permission: String): Boolean =
        EasyPermissions.hasPermissions(requireContext(), permission)

    fun checkLocationServices(): Boolean {
        // Call only while attached: with no activity the left side is null and the non-null cast
        // throws.
        val manager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider counts; if only the network provider is on, this still shows the
        // toast and returns false.
        return if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) true else {
            showToast(getString(R.string.error_turn_off_gps))
            false
        }
    }

    fun hideKeyboard() {
        mActivity.hideKeyboard()
    }

    fun isNetworkConnected() = mActivity.isNetworkConnected()

    private fun showToast(message: String) {
        mActivity.showToast(message)
    }

    fun showDialogMessage(
        title: String?,
        message: String,
        okClick: (() -> Unit)?,
    ) {
        mActivity.showDialogMessage(title, message, okClick)
    }

    fun showDialogMessage(
        title: String?,
        message: String,
        negativeButton: String,
        positiveButton: String,
        okClick: (() -> Unit)?,
    ) {
        // positiveButton is passed before negativeButton, and only the positive click runs
        // okClick.
        DialogUtils.showDialogMessage(requireActivity(),
            title,
            message,
            positiveButton,
            negativeButton,
            positiveButtonClick = {
                okClick?.invoke()
            })
    }

    fun loadingType(
        swipeRefresh: SwipeRefreshLayout? = null,
        progressBar: ProgressBar? = null,
        typeLoading: TypeLoading? = null,
        isComplete: Boolean,
    ) {
        when (typeLoading) {
            // A null type is treated as DIALOG, so callers that pass no type get the dialog.
            TypeLoading.DIALOG, null -> mProgressDialog.setProgressLoading(!isComplete)
            // With a null swipeRefresh, SWIPE changes nothing.
            TypeLoading.SWIPE -> swipeRefresh?.isRefreshing = !isComplete
            TypeLoading.PROGRESS -> if (isComplete) progressBar?.visibility =
                View.GONE else progressBar?.visibility = View.VISIBLE
            else -> {}
        }
    }

    fun showErrorThrowable(throwable: Throwable) {
        // The empty lambda means OK only closes the dialog.
        showDialogMessage(null, ExceptionUtils.getErrorThrowable(requireContext(), throwable)) {}
    }

    fun RecyclerView.recyclerScrollListener(loadMore: () -> Unit) {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Upward or zero dy never triggers paging.
                if (dy > 0) { //check for scroll down
                    visibleItemCount = mLinearLayout.childCount
                    totalItemCount = mLinearLayout.itemCount
                    pastVisibleItems = mLinearLayout.findFirstVisibleItemPosition()
                    if (mIsLoadingMore) {
                        // Example: 10 children attached, first visible position 40, itemCount 50
                        // gives 10 + 40 >= 50, so the next page loads.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            // Cleared before loadMore so that scroll events arriving during the
                            // load don't start repeated requests.
                            mIsLoadingMore = false
                            loadMore.invoke()
                        }
                    }
                }
            }
        })
    }

}
