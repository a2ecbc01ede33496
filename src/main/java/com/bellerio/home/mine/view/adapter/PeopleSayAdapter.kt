package com.bellerio.home.mine.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bellerio.R
import com.bellerio.http.entity.membercenter.PeopleSayQuestion
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * "What members say": one flat list where each PeopleSayQuestion row is followed by its answers
 * (plain strings); questions and answers use their own row layouts.
 */
class PeopleSayAdapter(data: List<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_people_say_answer, data) {

    /**
     * The type is chosen by runtime class: every element that is not a PeopleSayQuestion is drawn
     * as an answer row.
     */
    override fun getItemViewType(position: Int): Int =
        if (mData[position] is PeopleSayQuestion) TYPE_QUESTION else TYPE_ANSWER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Answer rows go through the base adapter with the constructor's answer layout. Only
        // question rows inflate their own layout.
        if (viewType != TYPE_QUESTION) return super.onCreateViewHolder(parent, viewType)
        // Set here because question rows skip the base creation path that sets it.
        mContext = parent.context
        return BaseViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_people_say_question, parent, false)
        )
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is PeopleSayQuestion) {
            helper.setText(R.id.tv_question, item.question)
        } else {
            // Answers are shown through toString, so plain strings appear as they are.
            helper.setText(R.id.tv_answer, item.toString())
        }
    }

    companion object {
        private const val TYPE_QUESTION = 1
        private const val TYPE_ANSWER = 0
    }
}
