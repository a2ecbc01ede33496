package com.bellerio.home.mine.view.adapter

import com.bellerio.R
import com.bellerio.http.entity.membercenter.FreeForMember
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** The "free for members" tools grid: each tool's name (a tap is handled by the caller's item click). */
class FreeForMemberAdapter(layoutResId: Int, data: List<FreeForMember.Item>?) :
    BaseQuickAdapter<FreeForMember.Item, BaseViewHolder>(layoutResId, data) {

    /**
     * Rows bind only the name, so the layout passed in must hold tv_func.
     */
    override fun convert(helper: BaseViewHolder, item: FreeForMember.Item) {
        helper.setText(R.id.tv_func, item.name)
    }
}
