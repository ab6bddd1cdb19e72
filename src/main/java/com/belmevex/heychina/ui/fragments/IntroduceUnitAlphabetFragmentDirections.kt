/*
 * Builds the navigation request from the alphabet unit screen to the question screen. Callers use
 * the companion factory, which returns a private data class implementing NavDirections. The
 * navigation component reads actionId and arguments from it, so the unit's identifiers and
 * progress reach the destination as one Bundle.
 */
package com.belmevex.heychina.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

class IntroduceUnitAlphabetFragmentDirections private constructor() {
  private data class StartFromUnitAlphabetToQuestionScreen(
    val id: String?,
    val name: String?,
    val keyId: String?,
    val type: String?,
    val posUnit: Int = -1,
    val isPass: Boolean = false,
    val totalUnit: Int = 1
  ) : NavDirections {
    override val actionId: Int = R.id.start_from_unit_alphabet_to_question_screen

    /**
     * A new Bundle is built on each read. Null strings are stored as null. Omitted values default
     * to posUnit -1, isPass false and totalUnit 1.
     */
    override val arguments: Bundle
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
    fun startFromUnitAlphabetToQuestionScreen(
      id: String?,
      name: String?,
      keyId: String?,
      type: String?,
      posUnit: Int = -1,
      isPass: Boolean = false,
      totalUnit: Int = 1
    ): NavDirections =
        StartFromUnitAlphabetToQuestionScreen(id, name, keyId, type, posUnit, isPass,
        totalUnit)
  }
}
