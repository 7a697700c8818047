package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;

import com.nortetec.coresdk.CoreSdk;

import java.util.HashMap;

/**
 * 见 {@link CoreSdk} 说明怎么使用。
 */
public class PlayMCISdkManagerV2 extends CoreSdk {

    /**
     * 构建
     *
     * @param activity
     */
    public PlayMCISdkManagerV2(Activity activity) {
        // Construction is passed straight to CoreSdk; this class adds nothing to instance setup.
        super(activity);
    }

    /**
     * 缓存文件 <br>
     * 说明：同 {@link CoreSdk} 的preLoad，这里 默认传一个 map autoCheckH265=true
     * 如果不想自动检测，请传入 autoCheckH265=false
     *
     * @param application Application
     * @param params
     */
    public static void preLoad(Application application, HashMap<String, Object> params) {
        // An explicit autoCheckH265 entry from the caller, true or false, is kept. The default is
        // added only when the key is absent. A null map is passed on unchanged, so no default is
        // applied to it.
        if (params != null && !params.containsKey("autoCheckH265")) {
            // This writes into the caller's own map, so the caller sees the added key afterwards.
            params.put("autoCheckH265", true);
        }
        CoreSdk.preLoad(application, params);
    }
}
