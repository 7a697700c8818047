/*
 * Bundles an optional CutoutView, its two-slot IntArray screen location, height and width.
 */
package com.quasalor.ugphone.api.param

import com.quasalor.ugphone.activity.guidance.CutoutView

data class CutdownParam (
    var cutdownView: CutoutView? = null,
    var locationOnScreen: IntArray = IntArray(2),
    var height:Int,
    var width:Int
)
