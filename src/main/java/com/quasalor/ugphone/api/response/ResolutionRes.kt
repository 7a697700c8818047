/*
 * Wraps a non-null list of ResolutionItem entries in one response object.
 */
package com.quasalor.ugphone.api.response

import com.quasalor.ugphone.ui.bean.ResolutionItem

data class ResolutionRes(
    var list: List<ResolutionItem>
)
