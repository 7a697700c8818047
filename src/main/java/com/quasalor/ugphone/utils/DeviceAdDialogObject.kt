/*
 * Requests an ad through LoginViewModel.postAd(2). When the response succeeds with an AdRes whose
 * ad_file is non-empty and whose ad_file_mime_type is 3, it shows that ad as a DeviceAdDialog on
 * the given FragmentManager. Observation is tied to the activity lifecycle, and nothing happens if
 * either the activity or the view model is null.
 */
package com.quasalor.ugphone.utils

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.quasalor.ugphone.api.response.AdRes
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.LoginViewModel
import com.quasalor.ugphone.ui.widget.dialog.addialog.DeviceAdDialog

object DeviceAdDialogObject {
    fun  showDeviceAd(
        loginViewModel: LoginViewModel?,
        activity: FragmentActivity?,
        manager: FragmentManager
    ) {
        if (activity != null && loginViewModel != null) {
            val stringBaseResponseMutableLiveData =  loginViewModel.postAd(2)

            // If postAd returns null, no observer is attached; otherwise every emitted response
            // reaches onAdResponse.
            stringBaseResponseMutableLiveData?.observe(
                activity
            ) { stringBaseResponse ->
                onAdResponse(
                    manager,
                    stringBaseResponse
                )
            }
        }
    }

    private fun onAdResponse(manager: FragmentManager, stringBaseResponse: BaseResponse<*>) {
         if (stringBaseResponse.code != null && stringBaseResponse.code ==
            ResponseCode.S_OK.code) {
            if (stringBaseResponse.data != null) {
                if (!TextUtils.isEmpty((stringBaseResponse.data as AdRes).ad_file)) {
                    // An empty ad_file, or any mime type other than 3, shows no dialog.
                    if ((stringBaseResponse.data as AdRes).ad_file_mime_type == 3) {
                        val fragment = DeviceAdDialog.newInstance(stringBaseResponse.data as AdRes)
                        fragment.show(manager, "DeviceAdDialog")
                    }
                }
            }
        }
    }
}
