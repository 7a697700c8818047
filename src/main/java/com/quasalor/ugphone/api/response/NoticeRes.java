/*
 * Gson target pairing a count with a nullable list of NoticeItem entries; count is stored as sent
 * and not taken from the list size, so the two can differ.
 */
package com.quasalor.ugphone.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class NoticeRes {
    private int count;

    @Nullable
    private List<NoticeItem> list;

    public final int getCount() {
        return this.count;
    }

    @Nullable
    public final List<NoticeItem> getList() {
        return this.list;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public final void setList(@Nullable List<NoticeItem> list2) {
        this.list = list2;
    }
}
