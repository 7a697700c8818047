/*
 * Plain data holder that Gson fills from a JSON user record: account and contact strings, login
 * and IP strings, invitation data, counters, and nested objects for bind_info, url, wallet, a
 * block of notice text and sub_type_count. Every field is reached through a plain getter and
 * setter with no validation or derived values, so a getter returns exactly what the JSON or the
 * last setter supplied. Under Gson's default naming the JSON keys match the field names, except
 * where @SerializedName renames them. Only the NativeNoticeStr block is Parcelable, so it alone
 * can pass through a Parcel or Bundle.
 */
package com.quasalor.ugphone.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Field types decide what a missing key gives: the primitive int fields cloud_game_switch,
 * reset_pw_times and device_count stay 0, while Integer, Long, String and object fields stay null.
 * So getStatus() == 1 throws a NullPointerException when "status" is absent.
 */
public class MeUserRes {
    private BindInfoDTO bind_info;
    private int cloud_game_switch;
    private String cloud_game_str;
    private String email;
    private Integer free_device_quali;
    /**
     * The JSON key "account" lands in id, so getId() and setId() read and write the account value,
     * and a JSON key named "id" is not read into this field.
     */
    @SerializedName("account")
    private String id;
    private Integer invitation_quali;
    private String invitation_url;
    private String invitation_user_id;
    private String last_ip;
    /**
     * Login times and IPs are kept as the raw strings sent; nothing here parses them, so their
     * format is whatever the JSON holds.
     */
    private String last_login;
    private String name;
    private String now_ip;
    private String now_login;
    private String phone;
    private Integer tpa_bind;
    private String app_key;
    private String app_secret;
    private UrlDTO url;
    private WalletDTO wallet;
    private Integer status;
    /**
     * A Long, so a missing key gives null and values outside the int range still fit.
     */
    private Long client_id;
    private String create_time;
    private String limited_time_experience;
    private int reset_pw_times;
    private String area_code;
    private int device_count;
    /**
     * The annotation repeats the field name, which pins the JSON key so that renaming the field in
     * code does not change what Gson reads.
     */
    @SerializedName("invite_user_code")
    private String invite_user_code;

    /**
     * Maps the snake-case key agreement_order_show onto a camel-case field; stays null when the
     * key is absent.
     */
    @SerializedName("agreement_order_show")
    private Integer agreementOrderShow;
    /**
     * Nested object under native_notice_str; it is null when the key is missing, so check it
     * before reading its strings.
     */
    @SerializedName("native_notice_str")
    private NativeNoticeStr nativeNoticeStr;
    /**
     * Has no annotation, so the JSON key is sub_type_count itself.
     */
    private SubTypeCount sub_type_count;

    public Integer getAgreementOrderShow() {
        return agreementOrderShow;
    }

    public String getApp_key() {
        return app_key;
    }

    public String getApp_secret() {
        return app_secret;
    }

    public String getArea_code() {
        return area_code;
    }

    public BindInfoDTO getBind_info() {
        return bind_info;
    }

    public Long getClient_id() {
        return client_id;
    }

    public String getCloud_game_str() {
        return cloud_game_str;
    }

    public int getCloud_game_switch() {
        return cloud_game_switch;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDevice_count() {
        return device_count;
    }

    public String getEmail() {
        return email;
    }

    public Integer getFree_device_quali() {
        return free_device_quali;
    }

    public String getId() {
        return id;
    }

    public Integer getInvitation_quali() {
        return invitation_quali;
    }

    public String getInvitation_url() {
        return invitation_url;
    }

    public String getInvitation_user_id() {
        return invitation_user_id;
    }

    public String getInvite_user_code() {
        return invite_user_code;
    }

    public String getLast_ip() {
        return last_ip;
    }

    public String getLast_login() {
        return last_login;
    }

    public String getLimited_time_experience() {
        return limited_time_experience;
    }

    public String getName() {
        return name;
    }

    public NativeNoticeStr getNativeNoticeStr() {
        return nativeNoticeStr;
    }

    public String getNow_ip() {
        return now_ip;
    }

    public String getNow_login() {
        return now_login;
    }

    public String getPhone() {
        return phone;
    }

    public int getReset_pw_times() {
        return reset_pw_times;
    }

    public Integer getStatus() {
        return status;
    }

    public SubTypeCount getSub_type_count() {
        return sub_type_count;
    }

    public Integer getTpa_bind() {
        return tpa_bind;
    }

    public UrlDTO getUrl() {
        return url;
    }

    public WalletDTO getWallet() {
        return wallet;
    }

    public void setAgreementOrderShow(Integer agreementOrderShow) {
        this.agreementOrderShow = agreementOrderShow;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setBind_info(BindInfoDTO bind_info) {
        this.bind_info = bind_info;
    }

    public void setClient_id(Long client_id) {
        this.client_id = client_id;
    }

    public void setCloud_game_str(String cloud_game_str) {
        this.cloud_game_str = cloud_game_str;
    }

    public void setCloud_game_switch(int cloud_game_switch) {
        this.cloud_game_switch = cloud_game_switch;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDevice_count(int device_count) {
        this.device_count = device_count;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFree_device_quali(Integer free_device_quali) {
        this.free_device_quali = free_device_quali;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvitation_quali(Integer invitation_quali) {
        this.invitation_quali = invitation_quali;
    }

    public void setInvitation_url(String invitation_url) {
        this.invitation_url = invitation_url;
    }

    public void setInvitation_user_id(String invitation_user_id) {
        this.invitation_user_id = invitation_user_id;
    }

    public void setInvite_user_code(String invite_user_code) {
        this.invite_user_code = invite_user_code;
    }

    public void setLast_ip(String last_ip) {
        this.last_ip = last_ip;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public void setLimited_time_experience(String limited_time_experience) {
        this.limited_time_experience = limited_time_experience;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNativeNoticeStr(NativeNoticeStr nativeNoticeStr) {
        this.nativeNoticeStr = nativeNoticeStr;
    }

    public void setNow_ip(String now_ip) {
        this.now_ip = now_ip;
    }

    public void setNow_login(String now_login) {
        this.now_login = now_login;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReset_pw_times(int reset_pw_times) {
        this.reset_pw_times = reset_pw_times;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSub_type_count(SubTypeCount sub_type_count) {
        this.sub_type_count = sub_type_count;
    }

    public void setTpa_bind(Integer tpa_bind) {
        this.tpa_bind = tpa_bind;
    }

    public void setUrl(UrlDTO url) {
        this.url = url;
    }

    public void setWallet(WalletDTO wallet) {
        this.wallet = wallet;
    }

    /**
     * Nested object under bind_info with one boxed Integer for each of the keys facebook and
     * google; either one reads null when its key is absent.
     */
    public static class BindInfoDTO {
        private Integer facebook;
        private Integer google;

        public Integer getFacebook() {
            return facebook;
        }

        public Integer getGoogle() {
            return google;
        }

        public void setFacebook(Integer facebook) {
            this.facebook = facebook;
        }

        public void setGoogle(Integer google) {
            this.google = google;
        }
    }

    /**
     * Two strings under url, buy_device and guide, stored as given and not checked or parsed.
     */
    public static class UrlDTO {
        private String buy_device;
        private String guide;

        public String getBuy_device() {
            return buy_device;
        }

        public String getGuide() {
            return guide;
        }

        public void setBuy_device(String buy_device) {
            this.buy_device = buy_device;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }
    }

    /**
     * balance arrives as a double beside a separate balance_str, and nothing here keeps the two in
     * step, so setting one leaves the other unchanged.
     */
    public static class WalletDTO {
        private double balance;
        private String balance_str;
        /**
         * A Long, so points reads null when absent, while balance, a primitive double, reads 0.0.
         */
        private Long points;
        private String str;

        public double getBalance() {
            return balance;
        }

        public String getBalance_str() {
            return balance_str;
        }

        public Long getPoints() {
            return points;
        }

        public String getStr() {
            return str;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setBalance_str(String balance_str) {
            this.balance_str = balance_str;
        }

        public void setPoints(Long points) {
            this.points = points;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * Six strings of notice text that can travel through a Parcel; CREATOR rebuilds an instance
     * through the Parcel constructor, which reads the fields back in the order writeToParcel
     * writes them.
     */
    public static class NativeNoticeStr implements Parcelable {
        public static final Creator<NativeNoticeStr> CREATOR = new Creator<NativeNoticeStr>() {
            @Override
            public NativeNoticeStr createFromParcel(Parcel parcel) {
                return new NativeNoticeStr(parcel);
            }

            @Override
            public NativeNoticeStr[] newArray(int size) {
                return new NativeNoticeStr[size];
            }
        };

        @SerializedName("content")
        private String content;
        @SerializedName("content2")
        private String content2;
        @SerializedName("go_open")
        private String goOpen;
        @SerializedName("skip")
        private String skip;
        @SerializedName("title")
        private String title;
        @SerializedName("title2")
        private String title2;

        /**
         * Reads content, content2, goOpen, skip, title, title2 in exactly the order writeToParcel
         * writes them. A Parcel keeps no field names, so adding or reordering a field means
         * changing both methods together, or values shift into the wrong fields.
         */
        public NativeNoticeStr(Parcel parcel) {
            this.content = parcel.readString();
            this.content2 = parcel.readString();
            this.goOpen = parcel.readString();
            this.skip = parcel.readString();
            this.title = parcel.readString();
            this.title2 = parcel.readString();
        }

        public String getContent() {
            return this.content;
        }

        public String getContent2() {
            return this.content2;
        }

        public String getGoOpen() {
            return this.goOpen;
        }

        public String getSkip() {
            return this.skip;
        }

        public String getTitle() {
            return this.title;
        }

        public String getTitle2() {
            return this.title2;
        }

        public void setContent(String str) {
            this.content = str;
        }

        public void setContent2(String str) {
            this.content2 = str;
        }

        public void setGoOpen(String str) {
            this.goOpen = str;
        }

        public void setSkip(String str) {
            this.skip = str;
        }

        public void setTitle(String str) {
            this.title = str;
        }

        public void setTitle2(String str) {
            this.title2 = str;
        }

        /**
         * Returns 0 because only strings are written, with no file descriptors.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * writeString accepts null and readString returns it as null, so unset fields come back
         * null after the round trip.
         */
        public void writeToParcel(@NonNull Parcel parcel, int i) {
            parcel.writeString(this.content);
            parcel.writeString(this.content2);
            parcel.writeString(this.goOpen);
            parcel.writeString(this.skip);
            parcel.writeString(this.title);
            parcel.writeString(this.title2);
        }
    }

    /**
     * Two int counts keyed google_sub and wallet_sub; being primitive, each reads 0 when its key
     * is missing.
     */
    public static class SubTypeCount {
        @SerializedName("google_sub")
        private int google_sub;
        @SerializedName("wallet_sub")
        private int wallet_sub;

        public int getGoogle_sub() {
            return google_sub;
        }

        public int getWallet_sub() {
            return wallet_sub;
        }

        public void setGoogle_sub(int google_sub) {
            this.google_sub = google_sub;
        }

        public void setWallet_sub(int wallet_sub) {
            this.wallet_sub = wallet_sub;
        }
    }
}
