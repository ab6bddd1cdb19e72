package com.belmevex.heychina.ui.activity
