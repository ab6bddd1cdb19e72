/*
 * Holds a stateless function that inflates ActivityPlanStudyDailyBinding from whatever layout
 * inflater it is given.
 */
package com.belmevex.heychina.ui.activity

import android.view.LayoutInflater
import com.belmevex.heychina.databinding.ActivityPlanStudyDailyBinding

internal val PlanStudyDailyActivityBindingInflater: (LayoutInflater) -> ActivityPlanStudyDailyBinding =
    { layoutInflater: LayoutInflater ->
        ActivityPlanStudyDailyBinding.inflate(layoutInflater)
    }
