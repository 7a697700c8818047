/*
 * Wraps a list of ActivityPopItem entries behind a getter and a setter; the list is null until it
 * is set.
 */
package com.quasalor.ugphone.api.response;

import java.util.List;

public class activityPopRes {

    private List<ActivityPopItem> list;


    public List<ActivityPopItem> getList() {
        return list;
    }

    public void setList(List<ActivityPopItem> list) {
        this.list = list;
    }

}
