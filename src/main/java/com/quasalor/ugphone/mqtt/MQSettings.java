/*
 * Room entity for the mq_setting table and Gson model for connection settings: server URL,
 * username, password, topics and two client ids. Gson reads the @SerializedName keys while Room
 * uses the @ColumnInfo names, and these differ for serverUrl, clientId and mqttClientId
 * (server_url, client_id, mqtt_client_id).
 */
package com.quasalor.ugphone.mqtt;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "mq_setting")
public class MQSettings {

    @PrimaryKey(autoGenerate = true)
    public long id;

    @SerializedName("pwd")
    @ColumnInfo(name = "pwd")
    private String pwd;

    @SerializedName("username")
    @ColumnInfo(name = "username")
    private String username;

    @SerializedName("topics")
    @ColumnInfo(name = "topics")
    private String topics;

    @SerializedName("serverUrl")
    @ColumnInfo(name = "server_url")
    private String serverUrl;

    @SerializedName("clientId")
    @ColumnInfo(name = "client_id")
    private String clientId;

    @SerializedName("mqttClientId")
    @ColumnInfo(name = "mqtt_client_id")
    private String mqttClientId;

    public long getId() {
        return id;
    }

    public String getClientId() {
        return clientId;
    }

    public String getMqttClientId() {
        return mqttClientId;
    }

    public String getPwd() {
        return pwd;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getTopics() {
        return topics;
    }

    public String getUsername() {
        return username;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Used when rows are read back, so each loaded object carries its stored key for later update
     * or delete.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setMqttClientId(String mqttClientId) {
        this.mqttClientId = mqttClientId;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
