/*
 * Turns a view tree into an indented text listing, walking it depth first in child order with two
 * spaces per level. A view that is not VISIBLE is skipped together with its whole subtree. A view
 * group with neither an id nor text prints no line, but its children are still listed one level
 * deeper.
 */
package com.quasalor.ugphone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Lists the views a screen shows: class, id and text, indented by depth. */
public final class ScreenDump {
    private ScreenDump() {
    }

    public static String visibleViews(View root) {
        StringBuilder out = new StringBuilder();
        append(root, 0, out);
        return out.toString();
    }

    private static void append(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Ids that are not resource entries make getResourceEntryName throw, and the
                // listing then falls back to the numeric id.
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        // Any TextView subclass, a Button for example, also gets its text quoted: a view showing
        // OK adds " "OK"".
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // For example, an unnamed FrameLayout at depth 1 prints nothing, while its TextView child
        // at depth 2 prints four spaces followed by TextView "Hi".
        if (!id.isEmpty() || !text.isEmpty() || !(view instanceof ViewGroup)) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                append(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
