package com.belmevex.heychina.ui.adapters

/**
 * The explanation tabs of the HSK question pages are titled fragment pages, as the answer-kind
 * tabs are: one adapter serves both.
 */
typealias ExplainPagerAdapter = ExamAnswerKindPagerAdapter
