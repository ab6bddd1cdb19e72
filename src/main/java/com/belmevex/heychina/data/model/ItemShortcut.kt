package com.belmevex.heychina.data.model

//Thằng này dùng để lưu hình ảnh với title của từng vị trí
data class ItemShortcut(val id: Int, val image: Int, var text: String)
