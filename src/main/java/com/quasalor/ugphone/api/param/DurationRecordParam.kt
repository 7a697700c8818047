package com.quasalor.ugphone.api.param

/**
 * Body of behavior/durationRecord: which duration the tick belongs to (online or flowing).
 */
class DurationRecordParam(var type: String?)
