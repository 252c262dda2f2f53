/*
 * Shows provinces as clustered map markers and lets the user check in to the province they are
 * currently in. Startup runs a chain: the GPS provider must be on, then both location permissions
 * must be granted, then the map is styled, the ClusterManager is wired and the province list plus
 * the user's own check-ins are fetched to mark each province as visited or not. A fused location
 * callback keeps latitude, longitude, postal code and province current through reverse geocoding,
 * and zeroes them when the fix comes from a mock provider. The action button opens a confirm
 * dialog. Its positive callback encrypts and signs the position, posts it, shows one success
 * dialog per returned badge and reloads the markers.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ChangeMapThemeEvent
import com.melnevex.core.bnkcore.event.GrantPermissionEvent
import com.melnevex.core.bnkcore.event.UpdateMissionEvent
import com.melnevex.core.bnkcore.flow.mission.activities.ProvinceDetailActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.CheckinConfirmDialog
import com.melnevex.core.bnkcore.flow.profile.fragment.CheckinDebugDialog
import com.melnevex.core.bnkcore.flow.profile.fragment.CheckinSuccessDialog
import com.melnevex.core.bnkcore.flow.profile.fragment.CheckinThemeDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnpermissionResultListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MapItem
import com.melnevex.core.bnkcore.models.ttt.CheckInBodyInfo
import com.melnevex.core.bnkcore.models.ttt.CheckInResponseInfo
import com.melnevex.core.bnkcore.models.ttt.CheckinBodyEncryptInfo
import com.melnevex.core.bnkcore.models.ttt.MyProvinceInfo
import com.melnevex.core.bnkcore.models.ttt.ProvinceInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivateMapPermissionDialog
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.MarkerClusterRenderer
import com.melnevex.core.bnkcore.utils.PermissionManager
import app.res.ColorRes
import app.res.Constants
import app.res.PairResIdHolder
import app.ui.binding.ToolbarScreenBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.clustering.ClusterManager
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own LocationListener for the raw GPS registration and its own listener for
 * the confirm and debug dialogs. Those dialogs call back into onPositiveButtonClick and
 * onDebugPositiveButtonClick rather than returning results.
 */
class MapCheckInActivity : BaseActivity(), LocationListener, CheckinConfirmDialog.OnDialogListener, CheckinDebugDialog.OnDialogListener {
    /**
     * Runs when the confirm dialog opened by checkIn is accepted. It builds the payload from the
     * fields last written by the location callback, or by the debug dialog when debug mode is on.
     */
    override fun onPositiveButtonClick() {
        val keyContentInfo = CheckinBodyEncryptInfo().apply {
            this.latitude = this@MapCheckInActivity.latitude
            this.longitude = this@MapCheckInActivity.longitude
            // In debug mode the postal code set through the debug dialog wins; otherwise the
            // geocoded one is used. An empty or null value sends 0. For example, debug on with
            // "10200" sends 10200, while debug off with a null mPostalCode sends 0.
            this.postalCode = if (mIsDebug == true) if (!TextUtils.isEmpty(mMockPostalCode)) mMockPostalCode?.toLong() ?: 0L else 0L else if (!TextUtils.isEmpty(mPostalCode)) mPostalCode?.toLong() ?: 0L else 0L
        }

        val keyContentJson = Gson().toJson(keyContentInfo)
        // A UUID string is 36 characters; removing its 4 dashes leaves 32 hex characters. That
        // gives 32 bytes, so encrypt uses an AES-256 key that changes on every check-in.
        val key = UUID.randomUUID().toString().replace("-", "")
        // NO_WRAP keeps the Base64 text on one line, so the same exact string goes into both the
        // body and the hashed input below.
        val content = Base64.encodeToString(encrypt(key.toByteArray(), keyContentJson.toByteArray()), Base64.NO_WRAP)
        // The signed string joins the device id, the per-request key and the ciphertext with
        // colons. Changing any one of the three changes the HMAC.
        val rawHash = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) + ":" + key + ":" + content
        val encrypt = Mac.getInstance("HmacSHA256")

        // The HMAC-SHA256 key is the device's ANDROID_ID bytes, the same value encrypt pads into
        // its IV.
        encrypt.init(SecretKeySpec(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).toByteArray(), "HmacSHA256"))
        val digest: ByteArray = encrypt.doFinal(rawHash.toByteArray())
        // A 32-byte SHA-256 digest becomes 64 lowercase hex characters through the member
        // extension defined below.
        val hash = digest.toHexString()
        val body = CheckInBodyInfo().apply {
            this.key = key
            this.content = content
            this.hash = hash
        }
        Log.d("encryptedTTT","content : $content")
        Log.d("encryptedTTT","hash : $hash")
        compositeDisposable.add(
            ClientService.getInstance().getTttAPI().checkIn(body, object : IRequestListener<CheckInResponseInfo> {
                override fun onComplete(result: CheckInResponseInfo) {
                    // Notifies EventBus subscribers that mission data changed. loadProvince then
                    // rebuilds the markers, so the newly visited province switches from dimmed to
                    // full opacity.
                    EventBus.getDefault().post(UpdateMissionEvent())
                    loadProvince()
                    // Shows one dialog per badge, walking the list from the last index to the
                    // first. An empty list shows no dialog, and the list must be non-null here.
                    for (i in (result.badgeImageUrlList!!.size - 1) downTo 0) {
                        val checkinDialog = CheckinSuccessDialog.Builder().run {
                            badgeUrl = result.badgeImageUrlList!![i]
                            message = ""
                            build()
                        }
                        // If a CheckinSuccessDialog is already registered under its class-name
                        // tag, that instance takes the new arguments; otherwise the freshly built
                        // one is shown.
                        FragmentLauncher((supportFragmentManager.findFragmentByTag(CheckinSuccessDialog::class.java.name)?.apply {
                            arguments = checkinDialog.arguments
                        } as CheckinSuccessDialog?) ?: checkinDialog)
                                .show(supportFragmentManager)
                    }
                    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // An empty or missing operator name is reported as "Unknown".
                    val carrierName = if (telephonyManager.networkOperatorName != null && telephonyManager.networkOperatorName.isNotEmpty()) telephonyManager.networkOperatorName else "Unknown"
                    // Only SIM_STATE_READY counts as having a SIM; every other state, such as
                    // absent or locked, reports "no".
                    val hasSim = if (telephonyManager.simState == TelephonyManager.SIM_STATE_READY) "yes" else "no"
                    val isEmulator = if (UserManager.getInstance().isEmulator()) "yes" else "no"
                    val params = Bundle()
                    params.putString("is_simulator", isEmulator)
                    params.putString("cellular_name", carrierName)
                    params.putString("has_sim_card", hasSim)
                    params.putString("province", mProvince)
                    FirebaseAnalytics.getInstance(this@MapCheckInActivity)
                        .logEvent("ttt_check_in", params)
                }

                // A failed check-in reuses the success dialog with no badge and the error message
                // from the response.
                override fun onError(errorInfo: ErrorInfo) {
                    val checkinDialog = CheckinSuccessDialog.Builder().run {
                        badgeUrl = ""
                        message = errorInfo.message
                        build()
                    }
                    FragmentLauncher(
                            (supportFragmentManager.findFragmentByTag(CheckinSuccessDialog::class.java.name)?.apply {
                                arguments = checkinDialog.arguments
                            } as CheckinSuccessDialog?) ?: checkinDialog)
                        .show(supportFragmentManager)
                }


            })
        )
    }

    /**
     * Set in onCreate before initView runs; every click handler and map callback reads views
     * through it.
     */
    internal lateinit var binding: ToolbarScreenBinding
    /**
     * Holds the LocationManager used for the raw GPS registration in initMap. onDestroy uses it to
     * unregister that listener.
     */
    private var lm: LocationManager? = null
    private var providerInfo: String? = null
    /**
     * wayLatitude and wayLongitude hold the last known fix, used only to centre the camera once in
     * initMap.
     */
    private var wayLatitude: Double? = null
    private var wayLongitude: Double? = null
    var location: Location? = null
    private var mMap: GoogleMap? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mMapFragment: SupportMapFragment? = null
    private var locationCallback: LocationCallback? = null
    private var locationRequest: LocationRequest? = null
    /**
     * initMap checks this before deciding whether to centre on the last known location first. The
     * shown code only ever assigns false.
     */
    private var isContinue: Boolean? = false
    /**
     * Stays null until the first geocoded fix arrives. checkIn treats null as "location unknown",
     * but the empty string set for mock or unmatched fixes still takes the confirm path.
     */
    private var mProvince: String? = null
    /**
     * Holds "0" after a mock fix and "1" when the geocoder returns no address. Otherwise it is the
     * address's postal code, which may be null.
     */
    private var mPostalCode: String? = null
    private var mClusterManager: ClusterManager<MapItem>? = null

    /**
     * latitude and longitude are the coordinates sent at check-in. They are reset to 0.0 whenever
     * the fix is from a mock provider.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * mMockPostalCode and mIsDebug are written only by onDebugPositiveButtonClick and are read at
     * the next confirm.
     */
    private var mMockPostalCode: String? = null
    private var mIsDebug: Boolean? = false
    /**
     * Records whether the last tapped marker was shown dimmed (not checked in). MyClickableSpan
     * passes it to the detail screen.
     */
    internal var isAlphaImage = true

    /**
     * These are the return codes of getPermissionStatus, matched in the permission result handler.
     */
    companion object {

        val GRANTED = 0

        val DENIED = 1

        val BLOCKED_OR_NEVER_ASKED = 2
    }

    /**
     * Fixes from the raw GPS registration arrive at these listener methods and are ignored.
     * Coordinates come only from the fused locationCallback.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    override fun onLocationChanged(location: Location) {
    }

    /**
     * Confirming opens the system location settings with request code 900, and onActivityResult
     * then reruns statusCheck. Cancelling closes the screen.
     */
    private fun buildAlertMessageNoGPS() {
        dialogControl.showConfirmDialog("Oops !", "To continue, turn on device location.", { sweetAlertDialog: SweetAlertDialog ->
            sweetAlertDialog.dismissWithAnimation()
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 900)
        }, { sweetAlertDialog: SweetAlertDialog ->
            sweetAlertDialog.dismissWithAnimation()
            finish()
        })
    }


    /**
     * Only the GPS provider is tested, so network-only location still triggers the prompt.
     */
    private fun statusCheck() {
        lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val manager = lm
        val statusOfGPS = manager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)

        if (!statusOfGPS) {
            buildAlertMessageNoGPS()
        } else {
            checkMapPermission()
        }
    }

    /**
     * Both coarse and fine location are required. The result listener must be registered before
     * requestPermission so the answer is delivered to it.
     */
    private fun checkMapPermission() {
        if (PermissionManager.getInstance().isHavePermission(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))) {
            initMap()
        } else {
            PermissionManager.getInstance().setPermissionResultListener(object : OnpermissionResultListener {
                override fun onResult(permission: List<String>, grandted: List<Boolean>) {
                    val checkArray: MutableList<Boolean> = ArrayList()
                    for (value in grandted) {
                        if (value) {
                            checkArray.add(value)
                        }
                    }
                    // All permissions count as granted when every entry in the result is true; for
                    // example, two results with one false give 1 != 2. An empty result gives 0 ==
                    // 0 and also opens the map.
                    if (checkArray.size == grandted.size) {
                        initMap()
                    } else {
                        // Only the first permission decides what happens next
                        for (permissionName in permission) {
                            // A denial that can still be explained closes the screen. A blocked or
                            // never-asked permission shows the dialog that points the user to
                            // settings instead.
                            when (getPermissionStatus(this@MapCheckInActivity, permissionName)) {
                                DENIED -> {
                                    finish()
                                }
                                BLOCKED_OR_NEVER_ASKED -> {
                                    ActivateMapPermissionDialog.newInstance()
                                        .show(supportFragmentManager, "TransferTicket")
                                }
                                else -> {
                                    finish()
                                }
                            }
                            break
                        }
                    }
                }
            })

            PermissionManager.getInstance().requestPermission(this,
                    arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
            )
        }
    }

    /**
     * Classifies one permission. If it is granted, the result is GRANTED. If it is refused and the
     * system would show a rationale, the result is DENIED. If it is refused and no rationale would
     * be shown, which is also the state before the first request, the result is
     * BLOCKED_OR_NEVER_ASKED.
     */
    private fun getPermissionStatus(activity: Activity, androidPermissionName: String): Int {

        if (ContextCompat.checkSelfPermission(activity, androidPermissionName) != PackageManager.PERMISSION_GRANTED) {

            return if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, androidPermissionName)) {

                BLOCKED_OR_NEVER_ASKED

            } else {

                DENIED
            }
        } else {

            return GRANTED

        }
    }

    /**
     * Runs only after GPS and permission checks pass. getMapAsync returns immediately, so the
     * fused-location block below can run before onMapReady has set mMap.
     */
    private fun initMap() {
        mMapFragment = supportFragmentManager.findFragmentById(Constants.mapFragment) as SupportMapFragment
        mMapFragment?.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                mMap = googleMap
                // Theme 0 follows the clock: hours 6 through 17 use the first style and all other
                // hours use the second. For example, 17:59 gives hour 17 and the first style,
                // while 18:00 gives the second. Theme 1 always uses the first style and any other
                // value uses the second.
                if (UserManager.INSTANCE.mapTheme == 0) {
                    try {
                        val c = Calendar.getInstance()
                        c.time = Date()
                        val timeOfDay = c.get(Calendar.HOUR_OF_DAY)

                        if (timeOfDay >= 6 && timeOfDay < 18) {
                            mMap?.setMapStyle(
                                    MapStyleOptions.loadRawResourceStyle(this@MapCheckInActivity, PairResIdHolder.firstResId)
                            )
                        } else {
                            mMap?.setMapStyle(
                                    MapStyleOptions.loadRawResourceStyle(this@MapCheckInActivity, PairResIdHolder.secondResId)
                            )
                        }
                    } catch (e: Resources.NotFoundException) {
                        Log.e("", "Can't find style. Error: ", e)
                    }

                } else {
                    if (UserManager.INSTANCE.mapTheme == 1) {
                        try {
                            mMap?.setMapStyle(
                                    MapStyleOptions.loadRawResourceStyle(this@MapCheckInActivity, PairResIdHolder.firstResId)
                            )
                        } catch (e: Resources.NotFoundException) {
                            Log.e("", "Can't find style. Error: ", e)
                        }

                    } else {
                        try {
                            mMap?.setMapStyle(
                                    MapStyleOptions.loadRawResourceStyle(this@MapCheckInActivity, PairResIdHolder.secondResId)
                            )
                        } catch (e: Resources.NotFoundException) {
                            Log.e("", "Can't find style. Error: ", e)
                        }

                    }
                }
                // The my-location layer needs the location permission, which has been granted by
                // the time this callback runs.
                mMap?.isMyLocationEnabled = true

                // The header text panel starts hidden once the map tiles have finished loading;
                // marker taps show it again.
                mMap?.setOnMapLoadedCallback {
                    binding.headerTextLayout.visibility = View.GONE
                }
                // The renderer needs both the map and the manager, so it is attached after the
                // manager is created.
                mClusterManager = ClusterManager(this@MapCheckInActivity, mMap)
                mClusterManager?.setRenderer(MarkerClusterRenderer(this@MapCheckInActivity, mMap!!, mClusterManager!!))
                // Returning true consumes cluster taps, which stops the default handling, so
                // tapping a cluster does nothing.
                mClusterManager?.renderer?.setOnClusterClickListener {
                    return@setOnClusterClickListener true
                }
                // Fills the header panel for a tapped province. loadProvince later installs an
                // equivalent listener that replaces this one.
                mClusterManager?.setOnClusterItemClickListener(object : ClusterManager.OnClusterItemClickListener<MapItem> {
                    override fun onClusterItemClick(item: MapItem?): Boolean {
                        binding.headerTextLayout.visibility = View.VISIBLE
                        val snippet = item?.snippet!!
                        // The description is cut to at most 120 characters. For example, a
                        // 300-character snippet keeps characters 0 to 119, then a space, then the
                        // link text.
                        val detail = snippet.substring(0, minOf(120, snippet.length))
                        val builder = SpannableStringBuilder("")
                        builder.append(detail + " ")
                        addClickableText(builder, builder.length, "เพิ่มเติม ...", item?.id!!)


                        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
                        binding.titleText.text = builder

                        // A province not yet checked in shows its badge at 20% opacity, and
                        // isAlphaImage records that for the detail screen.
                        if (item.isCheckIn == false) {
                            binding.listImage.alpha = 0.2f
                            isAlphaImage = true
                        } else {
                            binding.listImage.alpha = 1f
                            isAlphaImage = false
                        }
                        Glide.with(this@MapCheckInActivity)
                                .load(item.badgeUrl)
                                .centerCrop()
                                .into(binding.listImage)
                        binding.titleText.visibility = View.VISIBLE
                        binding.listText.text = item.title ?: ""
                        return true
                    }

                })
                // The ClusterManager must receive camera-idle and marker-click events to recluster
                // on zoom and to route taps to the item listener above.
                mMap?.setOnCameraIdleListener(mClusterManager)
                mMap?.setOnMarkerClickListener(mClusterManager)

                // Markers are loaded only after the ClusterManager exists, because loadProvince
                // adds items to it.
                initService()

                lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager

                val manager = lm

                // A zero interval and zero distance ask for every GPS update. They go to the empty
                // onLocationChanged.
                manager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this@MapCheckInActivity)
            }

        })

        // This branch first centres the camera at zoom 10 on the last known fix, if one exists,
        // and then starts fused updates. Otherwise updates start directly. All paths end with the
        // same requestLocationUpdates call.
        if (isContinue != true) {
            mFusedLocationClient?.lastLocation?.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    wayLatitude = location.latitude
                    wayLongitude = location.longitude
                    mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(wayLatitude
                            ?: 0.0, wayLongitude
                            ?: 0.0), 10f))
                    // locationRequest and locationCallback are created in onCreate before
                    // initView, which is why the non-null assertions hold here.
                    mFusedLocationClient?.requestLocationUpdates(locationRequest!!, locationCallback!!, mainLooper)
                    isContinue = false
                } else {
                    mFusedLocationClient?.requestLocationUpdates(locationRequest!!, locationCallback!!, mainLooper)
                }
            }
        } else {
            mFusedLocationClient?.requestLocationUpdates(locationRequest!!, locationCallback!!, mainLooper)
        }
    }


    /**
     * Any GrantPermissionEvent closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateGrant(event: GrantPermissionEvent) {
        finish()
    }

    /**
     * Re-applies the style when the theme changes, using the same rules as onMapReady. Before the
     * map is ready, mMap is null and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTheme(event: ChangeMapThemeEvent) {
        if (UserManager.INSTANCE.mapTheme == 0) {
            try {
                val c = Calendar.getInstance()
                c.time = Date()
                val timeOfDay = c.get(Calendar.HOUR_OF_DAY)

                if (timeOfDay >= 6 && timeOfDay < 18) {
                    mMap?.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(this@MapCheckInActivity, PairResIdHolder.firstResId)
                    )
                } else {
                    mMap?.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(this@MapCheckInActivity, PairResIdHolder.secondResId)
                    )
                }
            } catch (e: Resources.NotFoundException) {
                Log.e("", "Can't find style. Error: ", e)
            }

        } else {
            if (UserManager.INSTANCE.mapTheme == 1) {
                try {
                    mMap?.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(this@MapCheckInActivity, PairResIdHolder.firstResId)
                    )
                } catch (e: Resources.NotFoundException) {
                    Log.e("", "Can't find style. Error: ", e)
                }

            } else {
                try {
                    mMap?.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(this@MapCheckInActivity, PairResIdHolder.secondResId)
                    )
                } catch (e: Resources.NotFoundException) {
                    Log.e("", "Can't find style. Error: ", e)
                }

            }
        }
    }

    /**
     * Called from onCreate after the location objects exist. It wires the header buttons, then
     * statusCheck starts the GPS, permission and map chain.
     */
    override fun initView() {
        binding.headerPrimaryActionLayout?.setOnClickListener {
            finish()
        }
        binding.actionButton?.setOnClickListener {
            checkIn()
        }

        statusCheck()
        // The debug header is hidden here, so its click handler only works if something makes it
        // visible again.
        binding.headerLayout?.visibility = View.GONE
        binding.headerSecondaryActionLayout?.setOnClickListener {
            // The theme dialog is reused by tag when present. Otherwise a new one with empty badge
            // and message is shown.
            FragmentLauncher(
                    (supportFragmentManager.findFragmentByTag(CheckinThemeDialog::class.java.name)?.apply {
                        this.arguments = CheckinThemeDialog.Builder().apply {
                            badgeUrl = ""
                            message = ""
                        }.build().arguments
                    } as CheckinThemeDialog?) ?: CheckinThemeDialog.Builder().apply {
                        badgeUrl = ""
                        message = ""
                    }.build())
                    .show(supportFragmentManager)
        }

        binding.headerLayout?.setOnClickListener {
            // Opens the debug dialog preloaded with the current debug flag. Its positive button
            // reports back through onDebugPositiveButtonClick.
            FragmentLauncher(
                    (supportFragmentManager.findFragmentByTag(CheckinDebugDialog::class.java.name)?.apply {
                        this.arguments = CheckinDebugDialog.Builder().apply {
                            isDebug = mIsDebug
                        }.build().arguments
                    } as CheckinDebugDialog?) ?: CheckinDebugDialog.Builder().apply {
                        isDebug = mIsDebug
                    }.build())
                    .show(supportFragmentManager)
        }

    }

    /**
     * The only service work is loading the province markers.
     */
    override fun initService() {
        loadProvince()
    }

    override fun initValue() {
    }

    /**
     * The check-in itself happens later, in onPositiveButtonClick, once the confirm dialog is
     * accepted. With no geocoded province yet, a message dialog is shown and the analytics event
     * records the province as "untitled".
     */
    private fun checkIn() {
        if (mProvince != null) {
            val checkinDialog = CheckinConfirmDialog.Builder().run {
                message = mProvince
                build()
            }
            FragmentLauncher(
                    (supportFragmentManager.findFragmentByTag(CheckinConfirmDialog::class.java.name)?.apply {
                        arguments = checkinDialog.arguments
                    } as CheckinConfirmDialog?) ?: checkinDialog

            )
                    .show(supportFragmentManager)
            val params = Bundle()
            params.putString("province", mProvince)
            params.putString("lat", latitude.toString())
            params.putString("lon", longitude.toString())
            params.putString("screen_name", "map")
            FirebaseAnalytics.getInstance(this@MapCheckInActivity)
                .logEvent("current_location", params)
        } else {
            val checkinDialog = CheckinSuccessDialog.Builder().run {
                badgeUrl = ""
                message = "ไม่สามารถระบุตำแหน่งของคุณได้"
                build()
            }
            FragmentLauncher(
                    (supportFragmentManager.findFragmentByTag(CheckinSuccessDialog::class.java.name)?.apply {
                        arguments = checkinDialog.arguments
                    } as CheckinSuccessDialog?) ?: checkinDialog)
                    .show(supportFragmentManager)
            val params = Bundle()
            params.putString("province", "untitled")
            params.putString("lat", latitude.toString())
            params.putString("lon", longitude.toString())
            params.putString("screen_name", "map")
            FirebaseAnalytics.getInstance(this@MapCheckInActivity)
                .logEvent("current_location", params)
        }
    }

    /**
     * The two requests are nested: all provinces first, then the user's check-ins in the callback.
     * This way both lists are available when the markers are rebuilt. A failure in either request
     * shows a toast and leaves the existing markers unchanged.
     */
    private fun loadProvince() {
        compositeDisposable.add(
            ClientService.getInstance().getTttAPI().getProvince(object : IRequestListener<List<ProvinceInfo>> {
                override fun onComplete(result: List<ProvinceInfo>) {
                    loadCheckInProvince {
                        // Clearing first lets this run again after each check-in without leaving
                        // duplicate markers.
                        mClusterManager?.clearItems()
                        for (element in result) {
                            val info = it.find {
                                it.provinceId == element.id
                            }
                            // A province counts as checked in when any of the user's entries has a
                            // matching provinceId. Missing coordinates fall back to 0.0 and a
                            // missing id falls back to 0.
                            val isCheckIn = info?.let { true } ?: false
                            mClusterManager?.addItem(MapItem(element.latitude
                                    ?: 0.0, element.longitude
                                    ?: 0.0, element.name
                                    ?: "", element.description
                                    ?: "", element.badgeImageUrl
                                    ?: "", isCheckIn, element.id
                                    ?: 0L))

                        }
                        // These listeners replace the ones set in onMapReady with the same
                        // behaviour.
                        mClusterManager?.renderer?.setOnClusterClickListener {
                            return@setOnClusterClickListener true
                        }

                        mClusterManager?.setOnClusterItemClickListener(object : ClusterManager.OnClusterItemClickListener<MapItem> {
                            override fun onClusterItemClick(item: MapItem?): Boolean {
                                binding.headerTextLayout.visibility = View.VISIBLE
                                val snippet = item?.snippet!!
                                val detail = snippet.substring(0, minOf(120, snippet.length))
                                val builder = SpannableStringBuilder("")
                                builder.append(detail + " ")
                                addClickableText(builder, builder.length, "เพิ่มเติม ...", item?.id!!)

                                binding.titleText.movementMethod = LinkMovementMethod.getInstance()
                                binding.titleText.text = builder
                                if (!item.isCheckIn) {
                                    binding.listImage.alpha = 0.2f
                                    isAlphaImage = true
                                } else {
                                    binding.listImage.alpha = 1f
                                    isAlphaImage = false
                                }
                                Glide.with(this@MapCheckInActivity)
                                        .load(item.badgeUrl)
                                        .centerCrop()
                                        .into(binding.listImage)
                                binding.titleText.visibility = View.VISIBLE

                                binding.listText.text = item.title ?: ""
                                return true
                            }

                        })
                        // cluster() makes the renderer redraw with the new item set.
                        mClusterManager?.cluster()
                    }

                }

                override fun onError(errorInfo: ErrorInfo) {
                    Toast.makeText(this@MapCheckInActivity, errorInfo.message ?: "", Toast.LENGTH_SHORT).show()
                }

            })
        )
    }

    /**
     * Passes the user's checked-in provinces to the callback only on success. On error the
     * callback is never called.
     */
    private fun loadCheckInProvince(callback: (List<MyProvinceInfo>) -> Unit) {
        compositeDisposable.add(
            ClientService.getInstance().getTttAPI().getMyProvince(object : IRequestListener<List<MyProvinceInfo>> {
                override fun onComplete(result: List<MyProvinceInfo>) {
                    callback.invoke(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    Toast.makeText(this@MapCheckInActivity, errorInfo.message ?: "", Toast.LENGTH_SHORT).show()
                }

            })
        )
    }

    /**
     * A link span that opens the detail screen for one province id.
     */
    private inner class MyClickableSpan(id: Long) : ClickableSpan() {
        internal var id: Long = 0


        /**
         * isAlphaImage is read at click time, so it reflects the marker tapped most recently.
         */
        override fun onClick(view: View) {
            val bundle = Bundle()
            bundle.putLong("key_province_id", id)
            bundle.putBoolean("key_is_alpha", isAlphaImage)
            val intent = Intent(this@MapCheckInActivity, ProvinceDetailActivity::class.java)
            intent.putExtras(bundle)
            this@MapCheckInActivity.startActivity(intent)
        }

        /**
         * The link is drawn in the app's link colour.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false // this remove the underline
            ds.color =  ContextCompat.getColor(this@MapCheckInActivity, ColorRes.linkColor)
        }

        init {
            this.id = id
        }
    }

    /**
     * startPos must be the builder length before this append, so the span covers only the link
     * text. For example, a length of 121 gives a span from 121 to 121 plus the link length.
     */
    internal fun addClickableText(ssb: SpannableStringBuilder, startPos: Int, clickableText: String, id: Long) {
        ssb.append(clickableText)
        ssb.setSpan(MyClickableSpan(id), startPos, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Rasterises a drawable resource at its intrinsic size into an ARGB_8888 bitmap that can be
     * used as a marker icon.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        vectorDrawable!!.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Returns the platform's mock-provider flag for the fix.
     */
    fun isMockLocationOn(location: Location, context: Context): Boolean {
        return location.isFromMockProvider
    }

    /**
     * Code 900 is the return from the location settings screen. GPS is checked again whatever the
     * result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 900) {
            statusCheck()
        }
    }

    /**
     * The order matters: the binding must exist before initView, and the fused client, request and
     * callback must exist before initView, because statusCheck can reach initMap synchronously.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransparentTextBlackStatusBar(false)
        binding = ToolbarScreenBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        locationRequest = LocationRequest.create()
        // High accuracy with a 5000 ms interval asks for a fresh fix roughly every five seconds.
        locationRequest?.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        locationRequest?.setInterval(5000)
        locationCallback = object : LocationCallback() {
            // Updates the check-in fields from each fused fix and reveals the action button.
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val location = locationResult.lastLocation
                val isMock: Boolean? = location?.let { isMockLocationOn(it, this@MapCheckInActivity) }
                // A mock fix zeroes the coordinates, sets the postal code to "0" and the province
                // to an empty string. The button still appears, and checkIn then takes the confirm
                // path.
                if (isMock!!) {
                    latitude = 0.0
                    longitude = 0.0
                    binding.actionButton?.visibility = View.VISIBLE
                    mPostalCode = "0"
                    mProvince = ""
                } else {
                    latitude = location.latitude
                    longitude = location.longitude
                    val gcd = Geocoder(this@MapCheckInActivity, Locale.getDefault())
                    val addresses: List<Address>?
                    try {
                        // Only the first geocoder match is used. The geocoding call runs on the
                        // main looper the updates were requested with.
                        addresses = gcd.getFromLocation(latitude, longitude, 1)
                        if (addresses == null || addresses.isEmpty()) {
                            // No match stores postal code "1" and an empty province. A match
                            // stores its postal code and admin area, either of which can be null.
                            mPostalCode = "1"
                            mProvince = ""
                        } else {
                            mPostalCode = addresses[0].postalCode
                            mProvince = addresses[0].adminArea
                        }
                        binding.actionButton?.visibility = View.VISIBLE
                    } catch (e: IOException) {
                        binding.actionButton?.visibility = View.VISIBLE
                    }
                }
            }
        }

        initView()
        initValue()
    }

    private val hexArray = "0123456789ABCDEF".toCharArray()

    /**
     * Formats each byte as unsigned lowercase hex padded to two digits; for example, 0x0A becomes
     * "0a". As a member extension it is usable only inside this class.
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    fun ByteArray.toHexString(): String {
        return asUByteArray().joinToString("") { it.toString(16).padStart(2, '0') }
    }

    /**
     * Uses raw as the AES key; the 32 bytes passed by onPositiveButtonClick select AES-256. PKCS5
     * padding rounds the output up to a multiple of 16, so 50 bytes of JSON encrypt to 64.
     */
    private fun encrypt(raw: ByteArray, clear: ByteArray): ByteArray {
        val skeySpec = SecretKeySpec(raw, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The IV is the device's ANDROID_ID, padded with its first character to 16 characters
        var iv = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // For example, a 14-character id gets two copies of its first character appended to reach
        // 16.
        if (iv.length < 16) {
            val length = 16 - iv.length
            val baseChar = iv[0]
            for (i in 0 until length) {
                iv += baseChar
            }
        }
        // Longer ids are cut to their first 16 characters, giving the 16-byte IV that CBC needs
        // when the characters are ASCII.
        iv = iv.substring(0, 16)
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(iv.toByteArray()))
        return cipher.doFinal(clear)
    }

    /**
     * The debug choice is only stored here; it affects the next confirmed check-in.
     */
    override fun onDebugPositiveButtonClick(isChecked: Boolean, postalCode: String) {
        mMockPostalCode = postalCode
        mIsDebug = isChecked
    }
    override fun onDebugNegativeButtonClick() {
    }

    override fun onNegativeButtonClick() {
    }

    /**
     * Unregisters both the raw GPS listener and the fused callback. The callback is created in
     * onCreate, so it is non-null here.
     */
    override fun onDestroy() {
        super.onDestroy()
        lm?.removeUpdates(this@MapCheckInActivity)
        mFusedLocationClient?.removeLocationUpdates(locationCallback!!)
    }
}
