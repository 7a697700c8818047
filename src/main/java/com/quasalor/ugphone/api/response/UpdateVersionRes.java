/*
 * Holds the fields of a version-update record as plain private fields, each with a setter and a
 * getter and no other logic. Field names keep their underscored spelling, so any mapping that
 * binds by field name must use those same keys. Numeric fields are boxed Integer values, so each
 * stays null until its setter is called.
 */
package com.quasalor.ugphone.api.response;

public class UpdateVersionRes {

    private String auth_key;
    private String create_time;
    private String description;
    /**
     * Being an Integer, a missing value reads back as null, and unboxing it into an int, as in a
     * comparison with 1, throws NullPointerException.
     */
    private Integer force_update;
    private Integer id;
    private String type;
    private Integer update_count;
    private String update_path;
    private String update_time;
    /**
     * Boxed like the other numbers, so compare versions with equals or after unboxing a checked
     * non-null value, since == on two Integer objects compares references outside the small cached
     * range.
     */
    private Integer version_code;

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForce_update(Integer force_update) {
        this.force_update = force_update;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_count(Integer update_count) {
        this.update_count = update_count;
    }

    public void setUpdate_path(String update_path) {
        this.update_path = update_path;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVersion_code(Integer version_code) {
        this.version_code = version_code;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public Integer getForce_update() {
        return force_update;
    }

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Integer getUpdate_count() {
        return update_count;
    }

    public String getUpdate_path() {
        return update_path;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public Integer getVersion_code() {
        return version_code;
    }
}
