package com.belmevex.heychina.ui.adapters

/**
 * The vocabulary and grammar pages of a theory are a plain list of fragment pages, which the exam
 * pager adapter already serves.
 */
typealias ViewPagerTheoryAdapterFragment = ExamPagerAdapter
