/*
 * A RecyclerView adapter that shows question cards, puts an ad row after every third question and
 * can end the list with a "no more" footer row. Every row is a QuestionEntity whose type field
 * chooses the row kind: getItemViewType reads it, onCreateViewHolder builds the matching holder
 * and onBindViewHolder fills it. The constructor and appendData both go through fillModAd, which
 * keeps an ad-spacing counter across pages, while setData replaces the list exactly as given.
 * mContext is first assigned in onCreateViewHolder, and binding question rows reads it.
 */
package com.bellerio.home.questionandanswer.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.activity.QuestionDetailActivity
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.databinding.ItemQuestionBinding
import com.bellerio.home.base.model.MobInfoAdModel
import com.bellerio.home.base.binder.BaseMobAdBinder
import com.bellerio.http.entity.questionandanswer.QuestionEntity
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.ListUtils
import com.rj.util.statistic.StatisticHelper

class QuestionAdapter(
    datas: List<QuestionEntity?>?,
    val totalItemCount: Int,
    val mSourceFrom: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        const val TYPE_QUESTION = 0
        const val TYPE_AD = 1
        const val TYPE_FOOTER = -1
    }

    private lateinit var mContext: Context
    private val mDatas: MutableList<QuestionEntity?> = ArrayList()
    /**
     * Number of questions added since the last ad, carried from one page to the next and always 0,
     * 1 or 2 after fillModAd runs.
     */
    private var offsetItemCountForAd = 0
    private var mEventPrefix: String? = null

    fun getDatas(): MutableList<QuestionEntity?> = mDatas

    init {
        mDatas.clear()
        fillModAd(datas)
    }

    // Inserts an ad entry after every third question; the remainder carries over to the next page.
    private fun fillModAd(datas: List<QuestionEntity?>?) {
        if (datas != null) {
            val dataList = mutableListOf<QuestionEntity?>()
            // If fewer than three questions are pending in total, no ad position can fall inside
            // this page, so the page is appended unchanged.
            if (datas.size + offsetItemCountForAd >= 3) {
                // An ad follows each question whose running count, including the carried offset,
                // is a multiple of three. For example, with offset 2 and a page of 4, ads follow
                // the 1st item ((1+2)%3==0) and the 4th item ((4+2)%3==0).
                datas.forEachIndexed { index, item ->
                    if (((index + 1) + offsetItemCountForAd) % 3 == 0) {
                        dataList.add(item)
                        dataList.add(QuestionEntity().apply {
                            type = TYPE_AD
                        })
                    } else {
                        dataList.add(item)
                    }
                }
                mDatas.addAll(dataList)
            } else {
                mDatas.addAll(datas)
            }
            // For the example above, the new offset is (4+2)%3 = 0, so the next page starts
            // counting from zero.
            offsetItemCountForAd = (datas.size + this.offsetItemCountForAd) % 3
        }
    }

    /**
     * Inserts no ads and leaves offsetItemCountForAd unchanged, so a later appendData continues
     * the spacing counted before this call.
     */
    fun setData(datas: List<QuestionEntity?>?) {
        if (datas == null) return
        mDatas.run {
            clear()
            addAll(datas)
        }
        notifyDataSetChanged()
    }

    fun appendData(data: List<QuestionEntity?>) {
        fillModAd(data)
        notifyDataSetChanged()
    }

    /**
     * Appends a footer entry at the end of the list. Repeated calls add one footer each time.
     */
    fun noMoreData() {
        val data = QuestionEntity().apply {
            type = TYPE_FOOTER
        }
        mDatas.add(data)
        // After the add, itemCount - 1 is the index of the new footer.
        notifyItemChanged(itemCount - 1)
    }

    fun setEventPrefix(prefix: String?) {
        mEventPrefix = prefix
    }

    override fun getItemCount(): Int {
        return ListUtils.safeSize(mDatas)
    }

    override fun getItemViewType(position: Int): Int {
        // Null or out-of-range entries are treated as question rows.
        return ListUtils.safeGet(mDatas, position)?.type ?: TYPE_QUESTION
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null entries bind nothing.
        val data = ListUtils.safeGet(mDatas, position) ?: return

        when (data.type) {

            TYPE_QUESTION -> {
                (holder as QuestionHolder).binding.run {
                    contentLayout.setOnClickListener(LimitClickWrapper {
                        // Maps the source to the origin tag passed to the detail screen. A null or
                        // unrecognised source gives "listQA".
                        val origin = when (mSourceFrom) {
                            "index_calendar_question_card" -> {
                                "calendarQA"
                            }
                            "index_huangli_question_card" -> {
                                "almanacQA"
                            }
                            else -> {
                                "listQA"
                            }
                        }
                        QuestionDetailActivity.start(mContext, data, origin)
                        // A null prefix reports the bare event name.
                        StatisticHelper.reportEvent((mEventPrefix ?: "") + "有问必答卡片-点击")
                        if (mSourceFrom == "index_calendar_question_card") {
                            StatisticsReporter.report(
                                "calendarPage_QAClick",
                                AnalyticsEvents.othersAreaParams()
                            )
                        }
                    })

                    ImageLoader2.load(mContext, data.thumbnailUrl, thumbnailImage)
                    titleText.text = data.title
                    descText.text = data.desc
                    questionersText.text = data.questioners
                    goodCommentRateText.text = data.goodCommentRate
                }
            }

            // Ad entries carry no content of their own, so every ad row binds a new model with the
            // same placement name and style 5.
            TYPE_AD -> {
                (holder as BaseMobAdBinder.MobInfoAdHolder).onBindViewHolder(MobInfoAdModel().apply {
                    adId = ""
                    adPlacementId = "有问必答页-网盟左图右文广告"
                    style = 5
                }, null)
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This stores the context that onBindViewHolder later uses for image loading and for
        // opening the detail screen.
        mContext = parent.context

        return when (viewType) {

            TYPE_FOOTER -> {
                val view =
                    LayoutInflater.from(mContext).inflate(R.layout.item_question_no_more, parent, false)
                FooterHolder(view)
            }

            TYPE_AD -> {
                (BaseMobAdBinder.createHolderWithPadding(parent, 3, null, 0, 0, 0.0f).apply {
                    (itemView as ViewGroup).run {
                        // Adds a 0.5dp divider with 12dp side margins as the last child of the ad
                        // row's root view.
                        val divider = View(context).apply {
                            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(0.5f)).apply {
                                setMargins(DimenUtils.dpToPx(12f), 0, DimenUtils.dpToPx(12f), 0)
                            }
                            setBackgroundColor(Color.parseColor("#eeeeee"))
                        }
                        addView(divider)
                    }
                })
            }

            TYPE_QUESTION -> {
                val binding = ItemQuestionBinding.inflate(LayoutInflater.from(mContext))
                QuestionHolder(binding)
            }

            else -> {
                // Unknown view types fall back to the question layout.
                val binding = ItemQuestionBinding.inflate(LayoutInflater.from(mContext))
                QuestionHolder(binding)
            }
        }
    }

    /**
     * Holds the view binding so onBindViewHolder can reach the card's views directly.
     */
    class QuestionHolder(val binding: ItemQuestionBinding) : RecyclerView.ViewHolder(binding.root)

    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
