/*
 * Holds the reminder kinds in an order that is itself data: NOT_OPEN_15_DAY is ordinal 0 and
 * PRE6_PASS_1_6_WAY is ordinal 6, so moving or inserting a constant changes the meaning of alarms
 * already scheduled.
 */
package com.belmevex.heychina.utils.notification

/**
 * Kinds of scheduled reminder. An alarm carries the ordinal as its "type" extra, and
 * UserPresentReceiver picks the text and target by it (0 to 5 open the study plan, 6 on are
 * premium reminders), so the order is fixed.
 */
enum class ReminderType {
    NOT_OPEN_15_DAY,
    NOT_OPEN_3_DAY,
    NOT_OPEN_4_DAY,
    NOT_OPEN_5_DAY,
    NOT_OPEN_6_DAY,
    NOT_STUDY_TODAY,
    PRE6_PASS_1_6_WAY,
}
