package com.bellerio.event2

/**
 * 提醒
 */
class Reminder(var hour: Int, var minute: Int, var title: String?, var content: String?)
