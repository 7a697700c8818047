/*
 * Wraps the system clipboard: one method writes plain text, and the other reads the first clip
 * item back as a String, returning "" when nothing usable is there.
 */
package com.quasalor.ugphone.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class TextUtils {


    public static void copyToClipboard(Context context, String label) {
        if(context == null) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The parameter named label is the copied text; the clip's own label is null.
        ClipData clip = ClipData.newPlainText(null, label);
        try {
            // Any exception while setting the clip is swallowed, so a failed copy gives no sign.
            clipboard.setPrimaryClip(clip);
        }catch (Exception e){
            //ignore
        }
    }

    /**
     * 获取当前粘贴板的文本
     *
     * @param activity 当前 Context
     * @return 粘贴板中的文本，如果粘贴板为空，返回空字符串
     */
    public static String getClipboardText(Context activity) {
        // Unlike copyToClipboard, this method does not check for a null context.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            // 如果剪贴板没有数据，返回空字符串
            return "";
        }

        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // Only the first item is read; an item without text gives null here and leads to the
            // "" result.
            CharSequence text = clip.getItemAt(0).getText();
            if (text != null && !android.text.TextUtils.isEmpty(text)) {
                return text.toString();
            }
        }

        return "";
    }


}
