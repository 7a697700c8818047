/*
 * Immutable holder that always needs a behavior type, while bitrate and image-quality id may be
 * null.
 */
package com.quasalor.ugphone.api.param

data class EventBitrateParam(val behavior_type: String,val bitrate: Int?, val image_quality_id: String?)
