/*
 * Builds the merit card for a multi-type list. onCreateViewHolder inflates card_get_merit and
 * hands the binder's activity to the holder, and onBindViewHolder calls bindEvent. Each entry gets
 * its own click listener wrapped in LimitClickWrapper. Each opener joins ApiList.getHost() with a
 * fixed path that also carries immersiveTitle=1.
 */
package com.bellerio.task.view.binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.http.api.ApiList
import com.bellerio.http.entity.task.GetMeritEntity
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.widget.multitype.BaseViewHolder

/**
 * Card with three fixed entries, each opening a web page under ApiList.getHost() tagged
 * eventSource=task.
 */
class GetMeritBinder : BaseItemBinder<GetMeritEntity, GetMeritBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.card_get_merit, parent, false)
        // The holder keeps the activity it is given here, and every page it opens uses that
        // activity as context.
        return ViewHolder(itemView, activity)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: GetMeritEntity) {
        holder.bindEvent(item)
    }

    class ViewHolder(itemView: View, val activity: Activity?) : BaseViewHolder(itemView) {
        var mLl1: LinearLayout = itemView.findViewById(R.id.ll_1)
        var mLl2: LinearLayout = itemView.findViewById(R.id.ll_2)
        var mLl3: LinearLayout = itemView.findViewById(R.id.ll_3)

        /**
         * Passes the holder's activity, which may be null, to LinkRouter.
         */
        private fun openZszqPage(viewHolder: ViewHolder, v: View) {
            LinkRouter.openPage(
                    viewHolder.activity,
                    ApiList.getHost() + "/m/zszq/?immersiveTitle=1&eventSource=task",
                    ""
            )
        }

        private fun openMeritTreePage(viewHolder: ViewHolder, v: View) {
            LinkRouter.openPage(viewHolder.activity,
                    ApiList.getHost() + "/m/merit-tree/?immersiveTitle=1&eventSource=task",
                    ""
            )
        }

        private fun openYcsPage(viewHolder: ViewHolder, v: View) {
            LinkRouter.openPage(
                    viewHolder.activity,
                    ApiList.getHost() + "/m/ycs/?immersiveTitle=1&eventSource=task",
                    ""
            )
        }

        /**
         * A null item sets no listeners. Otherwise ll_1 opens the merit-tree page, ll_2 the zszq
         * page and ll_3 the ycs page. Listeners are replaced on every non-null bind, so a recycled
         * holder points at the same three pages.
         */
        fun bindEvent(item: GetMeritEntity?) {
            item?.let {
                mLl1.setOnClickListener(LimitClickWrapper({ v -> openMeritTreePage(this, v) }))
                mLl2.setOnClickListener(LimitClickWrapper({ v -> openZszqPage(this, v) }))
                mLl3.setOnClickListener(LimitClickWrapper({ v -> openYcsPage(this, v) }))
            }
        }
    }
}
