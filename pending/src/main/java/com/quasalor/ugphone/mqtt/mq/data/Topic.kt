package com.quasalor.ugphone.mqtt.mq.data

import com.quasalor.ugphone.mqtt.MQSettingsRepo

/**
 * Topics the app subscribes to. The message topic is the one the login answer named
 * (mqtt_topic), kept in the stored MQ settings; with no stored settings it has no value.
 */
enum class Topic {
    TOPIC_MSG;

    val value: String?
        get() = MQSettingsRepo().getSettings()?.topics
}
