/*
 * Builds the NavDirections for each navigation action that leaves the home screen. The two actions
 * that carry arguments use private data classes whose arguments getter packs their fields into a
 * Bundle under fixed keys. The remaining actions carry no arguments, so they use
 * ActionOnlyNavDirections with only the action id. The private constructor means callers never
 * create the outer class and reach every action through the companion factory methods.
 */
package com.belmevex.heychina.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

class HomeFragmentDirections private constructor() {
  private data class ActionHomeToHskPrepareFragment(
    public val levelHsk: Int,
    public val `data`: String
  ) : NavDirections {
    public override val actionId: Int = R.id.actionHomeToHskPrepareFragment

    /**
     * This is a computed getter, so each read builds and returns a new Bundle rather than sharing
     * one.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys "levelHsk" and "data" must match the keys the destination reads back from its
        // arguments, so renaming either side breaks the hand-off.
        result.putInt("levelHsk", this.levelHsk)
        result.putString("data", this.`data`)
        return result
      }
  }

  private data class ActionHomeFragmentToUnitFragment(
    public val json: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_unitFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("json", this.json)
        return result
      }
  }

  public companion object {
    public fun actionHomeToHskPrepareFragment(levelHsk: Int, `data`: String): NavDirections =
        ActionHomeToHskPrepareFragment(levelHsk, data)

    public fun actionHomeFragmentToUnitFragment(json: String): NavDirections =
        ActionHomeFragmentToUnitFragment(json)

    /**
     * From here on the actions pass no data, and the action id alone tells the navigator where to
     * go.
     */
    public fun actionHomeFragmentToTrophyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_trophyFragment)

    public fun actionHomeFragmentToTipsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_tipsFragment)

    public fun actionHomeFragmentToTestOutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_testOutFragment)

    public fun startDownloadManagerScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.start_download_manager_screen)

    public fun actionHomeFragmentToEditProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_editProfileFragment)

    public fun startNotebookScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.start_notebook_screen)

    public fun actionHomeFragmentToFrequentlyAskedQuestionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_frequentlyAskedQuestionFragment)
  }
}
