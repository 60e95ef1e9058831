/*
 * Room maps each field to a column of the same name unless @ColumnInfo gives one. read stays 0
 * until NotiDao sets it to 1, and only rows with 0 are returned as unread.
 */
package com.evtavik.smartrc.my.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of my_noti_table: a received push kept for the notification box.
 */
@Entity(tableName = "my_noti_table")
class NotiEntity {
    /**
     * Left null, the id is assigned by SQLite on insert, so each new push becomes its own row even
     * under the DAO's REPLACE strategy.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
    var type: Int = 0
    @ColumnInfo(name = "msg_id")
    var msgId: String? = null
    var title: String? = null
    var line01: String? = null
    var line02: String? = null
    @ColumnInfo(name = "show_type")
    var showType: Int = 0
    @ColumnInfo(name = "push_type")
    var pushType: Int = 0
    @ColumnInfo(name = "icon_type")
    var iconType: Int = 0
    @ColumnInfo(name = "action_type")
    var actionType: Int = 0
    var value01: String = ""
    var value02: String = ""
    var value03: String = ""
    var value04: String = ""
    var value05: String = ""
    @ColumnInfo(name = "inner_url")
    var innerUrl: String? = null
    var jsonData: String? = null
    @ColumnInfo(name = "start_time")
    var startTime: Long? = null
    @ColumnInfo(name = "reservation_again")
    var reservationAgain: Boolean? = null
    @ColumnInfo(name = "camp_nodeId")
    var campNodeId: String? = null
    @ColumnInfo(name = "camp_execseq")
    var campExecSeq: String? = null
    @ColumnInfo(name = "camp_Id")
    var campId: String? = null
    /**
     * NotiDao compares this with its date cutoffs. A row that never had it set keeps 0, so any
     * positive since-cutoff leaves it out.
     */
    @ColumnInfo(name = "received_time")
    var receivedTime: Long = 0
    @ColumnInfo(name = "read", defaultValue = "0")
    var read: Int = 0

}
