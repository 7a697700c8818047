/*
 * Wraps a mutable list of FeedbackModelItem feedback options.
 */
package com.quasalor.ugphone.api.response

import java.util.ArrayList

data class FeedbackModelRes(
    var list : ArrayList<FeedbackModelItem>
)
