/*
 * Abstract base for screens built on a ViewBinding, giving each one a localized context, a content
 * view, a progress dialog and a Session before the subclass hooks run. onCreate calls
 * getViewBinding, then init, then initToolbar, in that order. The remaining helpers are shared UI
 * plumbing: toolbars, permission forwarding, message dialogs, a network check, and a paging scroll
 * listener driven by mLinearLayout and mIsLoadingMore. It also switches loading indicators, styles
 * tab-like buttons, and checks location settings.
 */
package com.vellara.amkmerchant.base

import android.Manifest
import android.content.Context
import android.content.IntentSender
import android.graphics.Typeface
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.app.AmkApplication
import com.vellara.amkmerchant.database.AppDataBase
import com.vellara.amkmerchant.databinding.TempleToolbarBinding
import com.vellara.amkmerchant.enums.TypeLoading
import com.vellara.amkmerchant.session.Session
import com.vellara.amkmerchant.utils.DialogUtils
import com.vellara.amkmerchant.utils.ExceptionUtils
import com.vellara.amkmerchant.utils.KeyboardUtils
import com.vellara.amkmerchant.utils.NetworkUtils
import com.vellara.amkmerchant.utils.ProgressDialogUtlis
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber
import com.vellara.amkmerchant.constants.REQUEST_ENABLE_LOCATION

abstract class BaseActivity<VDB : ViewBinding> : AppCompatActivity() {

    /**
     * Filled in onCreate from getViewBinding; subclasses may read it only from init onward, and
     * reading it earlier throws because it is lateinit.
     */
    lateinit var mBinding: VDB
        protected set
    private lateinit var mProgressDialog: ProgressDialogUtlis
    lateinit var mSession: Session
    /**
     * Gate for recyclerScrollListener: it is cleared when a page is requested, and nothing in this
     * class sets it back, so a subclass must set it to true again before the next page can load.
     */
    var mIsLoadingMore = true
    var mEmptyValue: String = "N/A"
    var mExit: String ="EXIT"
    /**
     * Must be assigned by the subclass before a RecyclerView using recyclerScrollListener is
     * scrolled down; linearLayoutManager() creates a manager but does not store it here.
     */
    lateinit var mLinearLayout: LinearLayoutManager
    private var pastVisibleItems = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    val mArrayPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * The database is obtained on first access, not during onCreate.
     */
    val mDataBase by lazy { AppDataBase.getAppDatabase(this) }

    override fun attachBaseContext(base: Context) {
        // Relies on AmkApplication having created localeManager in its own attachBaseContext,
        // which runs before any activity attaches.
        super.attachBaseContext(AmkApplication.localeManager.setLocale(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, and init runs last so subclasses can
        // already use mBinding, mSession and the progress dialog.
        mBinding = getViewBinding()
        setContentView(mBinding.root)
        mProgressDialog = ProgressDialogUtlis(this, false)

        mSession = Session(this)
        init()
        initToolbar()
    }

    abstract fun init()

    abstract fun getViewBinding(): VDB

    abstract fun initToolbar()

    fun initToolbar(
        title: String,
        toolbar: Toolbar,
        textView: AppCompatTextView) {
        // The built-in title is hidden, so the title is shown in the supplied text view, and the
        // navigation button finishes the activity.
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        textView.text = title
    }

    fun initToolbar(title: String, bindingHeader: TempleToolbarBinding) {
        bindingHeader.toolbarTitle.text = title
        setSupportActionBar(bindingHeader.toolbar)
        bindingHeader.toolbar.setNavigationOnClickListener { finish() }
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    fun hasPermission(permission: String): Boolean {
        return EasyPermissions.hasPermissions(this, permission)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards results to EasyPermissions with this activity as the receiver of its callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    /*------- hide keyboard -----*/
    fun hideKeyboard() {
        // When no view has focus, nothing is done.
        currentFocus?.let {
            KeyboardUtils.forceCloseKeyboard(it)
        }
    }

    /*-------- network status ------*/
    fun isNetworkConnected(): Boolean {
        // Returns false and shows the no-internet dialog when offline; callers only need to check
        // the result.
        return if (!NetworkUtils.isNetworkConnected(applicationContext)) {
            showDialogMessage(null, getString(R.string.error_no_internet), null)
            false
        } else true
    }

    /*----------- show toast ---------*/
    fun showToast(message: String) {
        DialogUtils.showToast(this,message)
    }

    /*------ show dialog message ------*/
    fun showDialogMessage(title: String?,
        message: String,
        okClick: (() -> Unit)?) {
        // One-button variant: no negative button, and okClick may be null.
        DialogUtils.showDialogMessage(
            this, title, message, getString(R.string.button_ok),
            null)
        { okClick?.invoke() }
    }

    fun showDialogMessage(
        title: String?,
        message: String,
        negativeButton: String?,
        positiveButton: String,
        okClick: (() -> Unit)?) {
        DialogUtils.showDialogMessage(
            this, title, message, positiveButton, negativeButton
        ) { okClick?.invoke() }
    }

    fun showErrorThrowable(throwable: Throwable) {
        // Shows the message ExceptionUtils builds for the throwable, with an OK action that does
        // nothing.
        showDialogMessage(null, ExceptionUtils.getErrorThrowable(this,throwable), okClick = {})
    }

    /*-------- recycler scroll listener --*/
    fun recyclerScrollListener(recyclerView: RecyclerView, loadMore: () -> Unit) {
        recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Upward scrolls are ignored. Example: 5 visible children, first visible position
                // 15 and 20 items gives 5 + 15 >= 20, so loadMore fires once and mIsLoadingMore
                // turns false.
                if (dy > 0) { //check for scroll down
                    visibleItemCount = mLinearLayout.childCount
                    totalItemCount = mLinearLayout.itemCount
                    pastVisibleItems = mLinearLayout.findFirstVisibleItemPosition()
                    if (mIsLoadingMore) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            mIsLoadingMore = false
                            loadMore()
                        }
                    }
                }
            }
        })
    }

    /*----------- loading type ----------------*/
    fun loadingType(
        swipeRefresh: SwipeRefreshLayout? = null,
        progressBar: ProgressBar? = null,
        typeLoading: TypeLoading? = null,
        isComplete: Boolean) {
        // With no type given, the progress dialog is used; isComplete true hides the indicator and
        // false shows it.
        if (typeLoading == null) {
            mProgressDialog.setProgressLoading(!isComplete)
            return
        }
        when(typeLoading) {
            TypeLoading.DIALOG -> mProgressDialog.setProgressLoading(!isComplete)
            // The SWIPE and PROGRESS cases do nothing when the matching view is null.
            TypeLoading.SWIPE -> swipeRefresh?.isRefreshing = !isComplete
            TypeLoading.PROGRESS -> progressBar?.visibility =  if(isComplete) View.GONE else View.VISIBLE
            else -> {}
        }
    }

    /*------------ hide show hint ------------*/
    fun hideShowHint(hasFocus: Boolean,
        editText: AppCompatEditText,
        text: AppCompatTextView,
        hint: String) {
        // Focus swaps the hint for the visible label; losing focus restores the hint only if the
        // field is empty, so typed text keeps the label shown.
        if (hasFocus) {
            editText.hint = ""
            text.visibility = View.VISIBLE
        } else {
            if (editText.text.toString().isEmpty()) {
                editText.hint = hint
                text.visibility = View.GONE
            }
        }
    }

    /*------------ linear layout -------------*/
    fun linearLayoutManager(orientation: Int? = null): RecyclerView.LayoutManager {
        // Null or VERTICAL gives a vertical list; any other value gives a horizontal one.
        return if (orientation == null || orientation == RecyclerView.VERTICAL)
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        else LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Styles buttonOne as selected (bold, select background) and the other two as unselected; text
     * colors change only for enabled buttons, except that a disabled buttonThree is set to white.
     */
    fun buttonSelect(
        buttonOne: AppCompatTextView,
        buttonTwo: AppCompatTextView,
        buttonThree: AppCompatTextView) {
        if (buttonOne.isEnabled) buttonOne.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        if (buttonTwo.isEnabled) buttonTwo.setTextColor(ContextCompat.getColor(this, if (buttonTwo.isEnabled)  R.color.color_black else R.color.grey_300))
        if (buttonThree.isEnabled) {
            // An enabled buttonThree is grey while buttonTwo is disabled and black otherwise.
            buttonThree.setTextColor(ContextCompat.getColor(this, if (!buttonTwo.isEnabled) R.color.grey_300 else R.color.color_black))
        } else {
            buttonThree.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
        val font = ResourcesCompat.getFont(this, R.font.content_regular)
        buttonOne.setTypeface(font, Typeface.BOLD)
        buttonTwo.setTypeface(font, Typeface.NORMAL)
        buttonThree.setTypeface(font, Typeface.NORMAL)
        buttonOne.setBackgroundResource(R.drawable.bg_tab_currency_select)
        buttonTwo.setBackgroundResource(R.drawable.bg_tab_currency_unselect_grey)
        buttonThree.setBackgroundResource(R.drawable.bg_tab_currency_unselect_grey)
    }

    /**
     * Returns true only when the GPS provider is on; otherwise it starts the asynchronous settings
     * check and returns false at once, without waiting for that outcome.
     */
    fun checkLocationServices(): Boolean {
        var gpsEnabled = false
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsEnabled = true
        } else {
            checkLocationSettings()
        }
        return gpsEnabled
    }

    private fun checkLocationSettings() {
        val locationRequest = LocationRequest()
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val settingsClient = LocationServices.getSettingsClient(this)
        // The check runs asynchronously, and its outcome is handled only in the completion
        // listener below.
        val task = settingsClient.checkLocationSettings(builder.build())
        builder.setNeedBle(true)
        task.addOnCompleteListener {
            try {
                // getResult throws the task's ApiException when the check failed, which sends
                // control to the catch block.
                val response = task.getResult(ApiException::class.java)
                if (response!!.locationSettingsStates?.isLocationPresent!!) {
                    Timber.e("checkLocationSettings: GPS is enable")
                }
            } catch (exception: ApiException) {
                // Only RESOLUTION_REQUIRED is handled; any other status code is dropped without a
                // message.
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        try {
                            (exception as ResolvableApiException).startResolutionForResult(
                                this,
                                REQUEST_ENABLE_LOCATION
                            )
                        } catch (ex: IntentSender.SendIntentException) {
                            Timber.e("checkLocationSettings: $ex  ")
                        } catch (ex: ClassCastException) {
                            Timber.e("checkLocationSettings: $ex")
                        }
                }
            }
        }
    }
}
