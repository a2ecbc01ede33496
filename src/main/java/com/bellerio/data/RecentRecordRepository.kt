/*
 * Keeps a most-recent-first list of RecentRecordEntity in the cache under one key. Saving puts the
 * new record at the front and drops older records with the same tag. Reading returns the whole
 * list or only its first entries.
 */
package com.bellerio.data

import com.bellerio.home.CacheHelper
import com.bellerio.http.entity.RecentRecordEntity

class RecentRecordRepository {


    fun getRecentRecords(count: Int): List<RecentRecordEntity>? {
        // A count of 0 returns the whole cached list. Any other count keeps at most that many from
        // the front.
        return if (count == 0) {
            CacheHelper.getList("cache_key_tools_list", RecentRecordEntity::class.java)
        } else {
            CacheHelper.getList("cache_key_tools_list", RecentRecordEntity::class.java)?.take(count)
        }
    }

    fun saveRecentRecord(entity: RecentRecordEntity?) {
        if (entity == null) {
            return
        }
        // This cuts the eventSource parameter and everything after it, so
        // "a?x=1&eventSource=b&y=2" becomes "a?x=1".
        entity.url?.takeIf { it.contains("&eventSource") }?.let {
            entity.url = it.substring(0, it.indexOf("&eventSource"))
        }
        entity.url?.takeIf { it.contains("?eventSource") }?.let {
            entity.url = it.substring(0, it.indexOf("?eventSource"))
        }
        val recentListModel = mutableListOf<RecentRecordEntity?>()
        val recentList: List<RecentRecordEntity?>? =
            CacheHelper.getList("cache_key_tools_list", RecentRecordEntity::class.java)
        recentListModel.add(0, entity)
        recentList?.let {
            it.forEach { item ->
                if (item?.tag != entity.tag) {
                    recentListModel.add(item)
                }
            }
        }
        CacheHelper.putCache("cache_key_tools_list", recentListModel)
    }
}
