package com.bellerio.task.view.binder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.task.model.TaskTitleModel
import com.bellerio.widget.multitype.BaseViewHolder

/**
 * Title row above a group of tasks; a high title is bold.
 */
class NormalTaskListTitleViewBinder : BaseItemBinder<TaskTitleModel, NormalTaskListTitleViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.task_center_normal_task_list_title_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: TaskTitleModel) {
        holder.titleText.text = item.title
        // Set in both cases because holders are reused; otherwise a bold face left from a high
        // title would carry over to a normal one.
        holder.titleText.typeface = if (item.isHigh) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.tv_task_list_title)
    }
}
