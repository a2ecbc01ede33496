package com.bellerio.task.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.http.entity.task.TaskCardInfo
import com.bellerio.http.entity.task.TaskItem
import com.bellerio.task.view.TaskCenterActivity
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.widget.multitype.BaseViewHolder

/**
 * The task card: its title and one row per task (name, description, merit, progress of counted
 * tasks, the finger hint); a row opens the task through TaskCenterActivity.onTaskClick.
 */
class NormalTaskItemViewBinder : BaseItemBinder<TaskCardInfo, NormalTaskItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.task_center_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: TaskCardInfo) {
        holder.titleText.text = item.title
        // The inner list gets a fresh layout manager and adapter on every bind, since a reused
        // card may hold another card's tasks.
        holder.taskList.layoutManager = LinearLayoutManager(holder.itemView.context)
        // The task rows do not scroll on their own; the outer list takes the scroll.
        holder.taskList.isNestedScrollingEnabled = false
        // A null task list shows an empty card.
        holder.taskList.adapter = TaskAdapter(item.taskList ?: emptyList())
    }

    private inner class TaskAdapter(private val tasks: List<TaskItem?>) : RecyclerView.Adapter<TaskHolder>() {

        override fun getItemCount(): Int = tasks.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHolder =
            TaskHolder(LayoutInflater.from(parent.context).inflate(R.layout.task_center_normal_task_item, parent, false))

        override fun onBindViewHolder(holder: TaskHolder, position: Int) {
            val task = tasks[position] ?: return
            holder.titleText.text = task.name
            holder.descText.text = task.desc
            holder.meritText.text = "+${task.merit}"
            holder.buttonText.setText(if (task.hasFinished()) R.string.task_done else R.string.task_go)
            holder.fingerView.visibility = if (task.showFinger) View.VISIBLE else View.GONE
            val extraConfig = task.extraConfig
            // The progress row shows only when the total is above zero, which also keeps the
            // ProgressBar max above zero.
            if (extraConfig != null && extraConfig.totalQuantity > 0) {
                holder.progressLayout.visibility = View.VISIBLE
                // ProgressBar takes Int, so the quantities are converted.
                holder.progressBar.max = extraConfig.totalQuantity.toInt()
                holder.progressBar.progress = extraConfig.currQuantity.toInt()
                holder.timeText.text = "${extraConfig.currQuantity}/${extraConfig.totalQuantity}"
            } else {
                // Rows are reused, so both the progress row and its text are reset here.
                holder.progressLayout.visibility = View.GONE
                holder.timeText.text = ""
            }
            holder.itemView.setOnClickListener(LimitClickWrapper { v ->
                val host = activity
                // Without a host activity the click does nothing.
                if (host != null) {
                    TaskCenterActivity.onTaskClick(host, task)
                    // The position is read at click time, not captured at bind, so the row
                    // refreshed is the one clicked even after the list changed. Rebinding shows
                    // any state onTaskClick changed.
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            })
        }
    }

    class TaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressLayout: View = itemView.findViewById(R.id.ll_task_progress)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressbar)
        val descText: TextView = itemView.findViewById(R.id.star_task_center_item_desc)
        val fingerView: View = itemView.findViewById(R.id.star_task_center_item_finger)
        val buttonText: TextView = itemView.findViewById(R.id.star_task_item_button)
        val timeText: TextView = itemView.findViewById(R.id.star_task_item_time)
        val titleText: TextView = itemView.findViewById(R.id.star_task_item_title)
        val meritText: TextView = itemView.findViewById(R.id.tv_merit_reward)
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.tv_title)
        val taskList: RecyclerView = itemView.findViewById(R.id.recycler_view)
    }
}
