package com.belmevex.heychina.data.model

/*
    List<TextPoint> pointList : là danh sách điểm nằm trong 1 đoạn line của 1 stroke
    Stroke được tạo thành bởi n đoạn line.
 */
open class LineStrokeObject(var pointList: List<TextPoint>){

    //gán lại danh sách điểm
    fun LineStrokeObject(pointList: List<TextPoint>) {
        // This is a member function, not a constructor; it replaces the list in place.
        this.pointList = pointList
    }
}
