/*
 * Shared integer constants for log levels, H.264 and AAC frame kinds, and sensor type ids, exposed
 * as implicit public static final fields of an interface.
 */
package com.nortetec.commonplaysdk.base;

public interface IBaseInfo {

    int LOG_DEFAULT = 1;
    int LOG_VERBOSE = 2;
    int LOG_DEBUG = 3;
    int LOG_INFO = 4;
    int LOG_WARN = 5;
    int LOG_ERROR = 6;

    int VIDEO_ENCODEC_H264_SPS_FRAME = 0;
    int VIDEO_ENCODEC_H264_PPS_FRAME = 1;
    int VIDEO_ENCODEC_H264_I_FRAME = 2;
    int VIDEO_ENCODEC_H264_P_FRAME = 3;

    int AUDIO_ENCODEC_AAC_SPECIAL_FRAME = 0;
    int AUDIO_ENCODEC_AAC_ORDINARY_FRAME = 1;

    /**
     * Sensor ids are not contiguous: front video is 199, and the others run from 201 to 213 with
     * gaps.
     */
    int SENSOR_TYPE_FRONT_VIDEO = 199;
    int SENSOR_TYPE_LOCATION = 201;
    int SENSOR_TYPE_ACCELEROMETER = 202;
    int SENSOR_TYPE_ALTIMETER = 203;
    int SENSOR_TYPE_GYRO = 204;
    int SENSOR_TYPE_MAGNETOMETER = 205;
    int SENSOR_TYPE_AUDIO = 211;
    int SENSOR_TYPE_BACK_VIDEO = 212;
    int SENSOR_TYPE_GRAVITY = 213;
}
