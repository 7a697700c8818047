/*
 * Title and value pair, both public and set through the constructor.
 */
package com.quasalor.ugphone.ui.bean;

public class OrderDescBean {
    public OrderDescBean(String title,String value){
        this.title=title;
        this.value=value;
    }
    public String title;
    public String value;
}
