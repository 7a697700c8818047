/*
 * Runnable that, on its thread, reapplies a playback session already parsed by PlaySdkManager. It
 * combines the content, API level and extra info captured at construction with the user key,
 * instance number and pad code from the manager's parsed play info.
 */
package com.baidu.armvm.api;

public class PlaySdkManager$3 implements Runnable {
    public final PlaySdkManager this$0;
    public final String val$content;
    public final int val$apiLevel;
    public final String val$extraInfo;
    public PlaySdkManager$3(PlaySdkManager manager, String content, int apiLevel, String extraInfo) {
        this.this$0 = manager;
        this.val$content = content;
        this.val$apiLevel = apiLevel;
        this.val$extraInfo = extraInfo;
    }

    @Override
    public void run() {
        // Does nothing until the manager's setParams has parsed connection info. It also does
        // nothing after a failed parse or after release, because both leave swPlayInfo null.
        if(this.this$0.swPlayInfo != null) {
            this.this$0.setWebRtcViewVisible();
            this.this$0.setView(this.this$0.display);
            this.this$0.setParams(this.val$content, this.val$apiLevel, this.this$0.swPlayInfo.getUserKey(), String.valueOf(this.this$0.swPlayInfo.getInstanceNo()), this.this$0.swPlayInfo.getPadCode(), this.val$extraInfo);
        }
    }
}
