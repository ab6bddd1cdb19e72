/*
 * Builds NavDirections for leaving the unit screen. One action carries question-screen values in a
 * Bundle, and the other three actions only name a destination ID. Callers use the companion
 * functions, because the class cannot be instantiated.
 */
package com.belmevex.heychina.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

class UnitFragmentDirections private constructor() {
    /**
     * As a data class, two directions with the same seven values compare equal.
     */
    private data class StartQuestionScreen(
        val id: String?,
        val name: String?,
        val keyId: String?,
        val type: String?,
        val posUnit: Int = -1,
        val isPass: Boolean = false,
        val totalUnit: Int = 1
    ) : NavDirections {
        override val actionId: Int = R.id.start_question_screen

        /**
         * Each read builds a new Bundle, and null strings are stored as null under their keys. A
         * caller that passes only the four strings sends posUnit -1, isPass false and totalUnit 1.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                result.putInt("posUnit", this.posUnit)
                result.putString("name", this.name)
                result.putString("keyId", this.keyId)
                result.putBoolean("isPass", this.isPass)
                result.putInt("totalUnit", this.totalUnit)
                result.putString("type", this.type)
                return result
            }
    }

    companion object {
        /**
         * The values are wrapped in the private StartQuestionScreen, so callers see only
         * NavDirections.
         */
        fun startQuestionScreen(
            id: String?,
            name: String?,
            keyId: String?,
            type: String?,
            posUnit: Int = -1,
            isPass: Boolean = false,
            totalUnit: Int = 1
        ): NavDirections = StartQuestionScreen(id,
                name, keyId, type, posUnit, isPass, totalUnit)

        fun startTheoryScreen(): NavDirections =
                ActionOnlyNavDirections(R.id.start_theory_screen)

        fun actionUnitFragmentToIntroduceAlphabetFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_unitFragment_to_introduceAlphabetFragment)

        fun actionUnitFragmentToIntroduceUnitAlphabetFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_unitFragment_to_introduceUnitAlphabetFragment)
    }
}
