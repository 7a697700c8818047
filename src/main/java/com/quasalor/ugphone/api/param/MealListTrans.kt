/*
 * Holds translated strings for a meal list: a sub guide, a question-mark reminder and five
 * numbered diamond deduction strings, all nullable.
 */
package com.quasalor.ugphone.api.param

data class MealListTrans(
    val not_selected_sub_guide: String?,//模块集合翻译
    val question_mark_remind: String?,
    val diamond_deduction_str_1: String?,
    val diamond_deduction_str_2: String?,
    val diamond_deduction_str_3: String?,
    val diamond_deduction_str_4: String?,
    val diamond_deduction_str_5: String?
)
