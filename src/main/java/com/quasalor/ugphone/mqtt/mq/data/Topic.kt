package com.quasalor.ugphone.mqtt.mq.data

import com.quasalor.ugphone.mqtt.MQSettingsRepo

/**
 * The MQTT topics the app subscribes to; value is the topic name the login answer gave and the
 * stored MQ settings hold, null while none is stored.
 */
enum class Topic {
    TOPIC_MSG;

    /**
     * A new repo is read on every access, so no value is cached here.
     */
    val value: String?
        get() = MQSettingsRepo().getSettings()?.topics
}
