package com.quasalor.ugphone.pay

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Whether Google Play services are usable on this device, with the code and text of the reason
 * when they are not.
 */
object GooglePayAuthImpl {

    /**
     * Any other code, such as an update being required, counts as unavailable.
     */
    fun isGoogleServiceAvailable(context: Context): Boolean =
        getAvailableCode(context) == ConnectionResult.SUCCESS

    fun getAvailableCode(context: Context): Int =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

    /**
     * Looks the code up again, so it can differ from an earlier getAvailableCode result.
     */
    fun getAvailableMessage(context: Context): String =
        GoogleApiAvailability.getInstance().getErrorString(getAvailableCode(context))
}
