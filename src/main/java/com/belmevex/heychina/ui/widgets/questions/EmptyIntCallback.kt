package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.utils.callback.IntCallback

class EmptyIntCallback : IntCallback { override fun execute(data: Int) {} }
