/*
 * Pairs each not-opened reminder's delay in days with the request code of its alarm; every entry
 * uses the same number for both, so the 15-day entry fires after 15 days under request code 15.
 */
package com.belmevex.heychina.utils.notification

/**
 * When each not-opened reminder fires: [Entry.day] whole days after the last open. [Entry.time]
 * is the request code of its alarm, distinct from the app's other alarms (11, 99 to 103).
 */
object ReminderSchedule {
    class Entry(val day: Int, val time: Int)

    val notOpen3Day = Entry(3, 3)
    val notOpen4Day = Entry(4, 4)
    val notOpen5Day = Entry(5, 5)
    val notOpen6Day = Entry(6, 6)
    val notOpen15Day = Entry(15, 15)
}
