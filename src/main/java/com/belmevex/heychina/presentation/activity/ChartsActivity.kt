/*
 * Shows ranking charts. initUi runs two setup actions, then observes the view model's rankList and
 * hands each update to a ChartsAction.
 */
package com.belmevex.heychina.presentation.activity

import activities.ChartsAction
import activities.ChartsActivityBase
import activities.ChartsInitAction

import androidx.activity.viewModels

import com.belmevex.heychina.presentation.viewmodels.ChartsViewModel

import databinding.ActivityChartsBinding

import observer.FunctionObserver

class ChartsActivity : ChartsActivityBase<ActivityChartsBinding>() {

    val chartsViewModel: ChartsViewModel by viewModels()

    /**
     * Starts at -1, while defaultTab is 0.
     */
    var selectedTab = -1

    override fun createBinding(): ActivityChartsBinding = ActivityChartsBinding.inflate(layoutInflater)

    override fun initUi() {
        runAction(ChartsInitAction(this))
        runAction(ChartsAction(this, 1))
        val rankList = chartsViewModel.rankList
        val onRankList = ChartsAction(this, 0)
        rankList.observe(this, FunctionObserver(1, onRankList))
    }

    companion object {
        const val defaultTab = 0
    }
}
