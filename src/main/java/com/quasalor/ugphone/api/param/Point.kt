package com.quasalor.ugphone.api.param

/**
 * A point of the block-puzzle captcha, sent as JSON {"x":..,"y":..}.
 */
class Point(var x: Double, var y: Double)
