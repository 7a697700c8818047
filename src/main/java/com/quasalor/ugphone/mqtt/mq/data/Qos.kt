package com.quasalor.ugphone.mqtt.mq.data

/**
 * MQTT quality-of-service levels; value is the level sent to the broker.
 */
enum class Qos(val value: Int) {
    /**
     * Only level 1 exists, which is at-least-once delivery, so a message may arrive twice.
     */
    QOS_ONE(1)
}
