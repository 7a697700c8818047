/*
 * Maps a response carrying the client's IP string and, under the key domain, a list of NodeListRes
 * entries. Each entry holds five strings and is Parcelable, written and read field by field in one
 * fixed order. The outer NodeRes is only a Gson target and is not Parcelable.
 */
package com.quasalor.ugphone.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NodeRes {

    @SerializedName("client_ip")
    private String clientIp;

    /**
     * Here the key domain holds the whole list, while inside each NodeListRes the same key is a
     * single string; Gson tells them apart by nesting level.
     */
    @SerializedName("domain")
    private List<NodeListRes> domain;

    public String getClientIp() {
        return clientIp;
    }

    public List<NodeListRes> getDomain() {
        return domain;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setDomain(List<NodeListRes> domain) {
        this.domain = domain;
    }

    /**
     * A static nested class, so it can be created without an enclosing NodeRes.
     */
    public static class NodeListRes implements Parcelable {
        @SerializedName("node_id")
        private String nodeId;
        @SerializedName("domain")
        private String domain;
        @SerializedName("country_code")
        private String countryCode;
        @SerializedName("network_name")
        private String networkName;
        @SerializedName("serial")
        private String serial;

        /**
         * Reads nodeId, domain, countryCode, networkName, serial in the order writeToParcel writes
         * them; the two must change together or strings land in the wrong fields.
         */
        public NodeListRes(Parcel in) {
            nodeId = in.readString();
            domain = in.readString();
            countryCode = in.readString();
            networkName = in.readString();
            serial = in.readString();
        }

        /**
         * Static creator that produces NodeListRes objects from a Parcel.
         */
        public static final Creator<NodeListRes> CREATOR = new Creator<NodeListRes>() {
            @Override
            public NodeListRes createFromParcel(Parcel in) {
                return new NodeListRes(in);
            }

            @Override
            public NodeListRes[] newArray(int size) {
                return new NodeListRes[size];
            }
        };

        public String getCountryCode() {
            return countryCode;
        }

        public String getDomain() {
            return domain;
        }

        public String getNetworkName() {
            return networkName;
        }

        public String getNodeId() {
            return nodeId;
        }

        public String getSerial() {
            return serial;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setNetworkName(String networkName) {
            this.networkName = networkName;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null fields are written as null and readString gives null back, so unset fields stay
            // null after the round trip.
            dest.writeString(nodeId);
            dest.writeString(domain);
            dest.writeString(countryCode);
            dest.writeString(networkName);
            dest.writeString(serial);
        }
    }
}
