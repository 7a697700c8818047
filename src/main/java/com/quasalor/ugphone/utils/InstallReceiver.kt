/*
 * Handles package broadcasts. On an install it looks up ad users recorded for the new package and
 * posts the first one to LiveEvent.adUserEvent; removals and other intents, such as installer
 * status callbacks, are only logged.
 */
package com.quasalor.ugphone.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quasalor.ugphone.provider.DBHelper

class InstallReceiver : BroadcastReceiver() {
    private val tag: String = InstallReceiver::class.java.simpleName;
    override fun onReceive(context: Context?, intent: Intent?) {
        var packageName: String? = intent?.dataString
        if (TextUtils.equals(intent?.action, Intent.ACTION_PACKAGE_ADDED)) {
            // The data string is a package: URI, and dropping its first 8 characters turns
            // package:com.example.app into com.example.app.
            packageName = packageName?.substring(8, packageName.length);
            LogUtil.debug(tag, "截取包名$packageName")
            if(null != context){
                 val lsd = DBHelper.getInstance(context).getAdUsersByPackage(packageName)
                 // Only the first matching record is posted, and postValue allows this to run off
                 // the main thread.
                 if(lsd.isNotEmpty()){
                     (LiveEvent.adUserEvent as MutableLiveData<Any?>).postValue(lsd.get(0))
                 }
            }
            LogUtil.debug(tag, "安装${intent?.dataString}")
        } else if (TextUtils.equals(intent?.action, Intent.ACTION_PACKAGE_REMOVED)) {
            LogUtil.debug(tag, "卸载$packageName")
        } else {
            // A missing status extra reads as 0, the value of PackageInstaller.STATUS_SUCCESS.
            val extraStatus = intent?.getIntExtra(PackageInstaller.EXTRA_STATUS, 0)
            LogUtil.debug(tag, "安装是否失败$extraStatus")
        }
    }

}
