package com.quasalor.ugphone.ui.bean;

/**
 * One row of the "me" menu (MeAdapter) or of the settings list (SettingAdapter). A row is either
 * a clickable row with an arrow (isCheck) or a switch row (isSwitch, with switch_status holding
 * its state); tips is an optional line under it.
 */
public class MeBean {
    public int drawableId;
    public String name;
    public String value;
    /** The row shows its right arrow. */
    public boolean isCheck = true;
    /** The row is a switch instead of an arrow row. */
    public boolean isSwitch = false;
    /** State of the switch of a switch row. */
    public Boolean switch_status;
    public String tips;

    /**
     * An arrow row: isCheck stays true, isSwitch false, and switch_status and tips stay null.
     */
    public MeBean(int drawableId, String name, String value) {
        this.drawableId = drawableId;
        this.name = name;
        this.value = value;
    }

    /** A switch row in the given state. */
    public MeBean(String name, boolean switchStatus, String tips) {
        this.name = name;
        // A switch row has an empty value rather than null, and no drawable (drawableId 0).
        this.value = "";
        this.isCheck = false;
        this.isSwitch = true;
        this.switch_status = switchStatus;
        this.tips = tips;
    }
}
