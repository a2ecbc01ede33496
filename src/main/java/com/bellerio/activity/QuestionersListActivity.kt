/*
 * Shows a list of questioner profiles, lets the user pick one, and reports the pick back to the
 * activity that started it. When the start extras are present, entries come from a JSON list in
 * the disk cache, followed by one entry for the user built from stored user information; an entry
 * is marked selected when it equals the questioner passed in. Add and edit screens are opened from
 * here, and their results patch the adapter's list in place. Two flags record whether the selected
 * entry was changed or removed. Leaving by back or by tapping an entry sets a result whose status
 * tells the caller to keep, replace or drop its current questioner.
 */
package com.bellerio.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.cache.InfoDiskCache
import com.bellerio.data.UserInformationStore
import com.bellerio.databinding.ActivityQuestionersListBinding
import com.bellerio.databinding.ItemRelationshipBinding
import com.bellerio.http.entity.questionandanswer.RelationShipEntity
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.OnLimitClickListener
import com.google.gson.reflect.TypeToken
import com.rj.util.GsonUtil

/**
 * Serves as its own click listener for the back and add views, and onClick dispatches on view id.
 */
class QuestionersListActivity : CalendarBaseActivity(), OnLimitClickListener {

    companion object {

        /**
         * Bundle keys for the questioner the caller currently uses; the same keys carry the new
         * choice back in the result when the status is statusUpdated.
         */
        const val keyCurrentName = "key_current_name"
        const val keyCurrentRelationship = "key_current_relationship"
        /**
         * Result status key: the caller reads statusUnchanged, statusDeleted or statusUpdated from
         * it, and onActivityResult reads the same key from child screens.
         */
        const val keyResultStatus = "key_result_status"
        const val statusUnchanged = 1
        const val statusDeleted = 2
        const val statusUpdated = 3

        const val keyCurrentGender = "key_current_gender"
        const val keyCurrentBirthday = "key_current_birthday"

        /**
         * Disk cache key whose string holds a JSON array of RelationShipEntity, parsed in
         * loadData.
         */
        const val cacheKeyQuestionersList = "cache_key_questioners_list"

        /**
         * Request code used by start, so the caller can match this screen's result in its own
         * onActivityResult.
         */
        const val requestCode = 10000

        /**
         * Puts the caller's current questioner into the extras, so loadData can mark the matching
         * entry selected and onItemClick can tell whether the choice changed.
         */
        fun start(activity: CalendarBaseActivity, name: String, relationShip: String, birthday: String, gender: String) {
            val intent = Intent(activity, QuestionersListActivity::class.java)
            val bundle = Bundle()
            bundle.putString(keyCurrentName, name)
            bundle.putString(keyCurrentRelationship, relationShip)
            bundle.putString(keyCurrentBirthday, birthday)
            bundle.putString(keyCurrentGender, gender)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Set in onCreate before any use, and passed on as Context, click target and starter for child
     * screens.
     */
    private lateinit var instance: QuestionersListActivity
    private lateinit var binding: ActivityQuestionersListBinding
    /**
     * The current questioner: first taken from the extras, then moved along as add or edit results
     * change the selected entry; onBackPressedSupport returns these values.
     */
    private lateinit var currentName: String
    private lateinit var currentRelationShip: String
    private lateinit var currentBirthday: String
    private lateinit var currentGender: String
    private lateinit var adapter: Adapter
    /**
     * selectedDeleted holds whether the last removed entry was selected, and selectedUpdated marks
     * that the selected entry was replaced or edited; either one rules out an unchanged result.
     */
    private var selectedDeleted = false
    private var selectedUpdated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuestionersListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        instance = this
        enableTranslucentStatusBar()
        setClipPaddingView(binding.titleLayout)
        binding.backImage.setOnClickListener(LimitClickWrapper(instance))
        binding.addText.setOnClickListener(LimitClickWrapper(instance))
        binding.recyclerView.layoutManager = LinearLayoutManager(instance)
        // The adapter must exist before loadData runs, because loadData fills it through setDatas.
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
        loadData()
    }

    private fun loadData() {
        // Without extras nothing is loaded, so the four current fields are set only when start
        // supplied them.
        intent?.extras?.let { bundle ->
            currentName = bundle.getString(keyCurrentName, "")
            currentRelationShip = bundle.getString(keyCurrentRelationship, "")
            currentBirthday = bundle.getString(keyCurrentBirthday, "")
            currentGender = bundle.getString(keyCurrentGender, "")
            val list = mutableListOf<RelationShipEntity>()
            val selfText = getString(R.string.self)
            val key = UserInformationStore.getUserInformation(instance)
            // Cached entries are parsed as a list, and each one is flagged selected only when all
            // four fields equal the current ones; entries with identical fields would all be
            // flagged.
            InfoDiskCache.readString(instance, cacheKeyQuestionersList)?.let {
                if (!TextUtils.isEmpty(it)) {
                    val listType = object : TypeToken<List<RelationShipEntity>>() {}
                    GsonUtil.parseType<List<RelationShipEntity>>(it, listType.type)?.let { objList ->
                        for (obj in objList as List<RelationShipEntity>) {
                            obj.selected = (obj.name == currentName &&
                                obj.relationship == currentRelationShip &&
                                obj.birthday == currentBirthday &&
                                obj.gender == currentGender)
                        }
                        list.addAll(objList)
                    }
                }
            }
            // The safe call ends before let, so the block always runs: it gets null when there is
            // no user information or its name is blank, and then a placeholder self entry is
            // added.
            key?.takeIf { !it.name.isNullOrBlank() }.let {
                if (it != null) {
                    // Month, day, hour and minute are zero-padded to two digits. For example, year
                    // 1990, month 3, day 7, hour 9 and minute 5 give 1990-03-07 09:05 after the
                    // fixed prefix; values of 10 or more are used as they are.
                    val bornMonth = if (it.bornMonth < 10) {
                        "0" + it.bornMonth
                    } else {
                        it.bornMonth
                    }
                    val bornDay = if (it.bornDay < 10) {
                        "0" + it.bornDay
                    } else {
                        it.bornDay
                    }
                    val bornHour = if (it.bornHour < 10) {
                        "0" + it.bornHour
                    } else {
                        it.bornHour
                    }
                    val bornMinute = if (it.bornMinute < 10) {
                        "0" + it.bornMinute
                    } else {
                        it.bornMinute
                    }
                    // The self entry is selected when it equals the current questioner. Stored
                    // gender is male or female, while the current gender is the displayed label,
                    // so the label is mapped back before comparing; the entry itself stores the
                    // label.
                    val entity = RelationShipEntity(
                        it.name!!,
                        selfText,
                        "公历 ${it.bornYear}-$bornMonth-$bornDay ${bornHour}:${bornMinute}",
                        (it.name == currentName &&
                            selfText == currentRelationShip &&
                            "公历 ${it.bornYear}-$bornMonth-$bornDay ${bornHour}:${bornMinute}" == currentBirthday &&
                            it.gender == if (currentGender == getString(R.string.user_male)) "male" else "female"),
                        if (it.gender == "male") {
                            getString(R.string.user_male)
                        } else {
                            getString(R.string.user_female)
                        }
                    )
                    list.add(entity)
                } else {
                    // Placeholder self entry: its birthday is the complete_user_info text, which
                    // onEditClick and onItemClick check to send the user to fill in details
                    // instead of selecting it.
                    val entity = RelationShipEntity(
                        getString(R.string.my_self),
                        selfText,
                        getString(R.string.complete_user_info),
                        false,
                        getString(R.string.user_male)
                    )
                    list.add(entity)
                }
            }
            // The self entry is added after the cached ones, so it is the last item, and the
            // edit-self branches of onActivityResult rely on that position.
            adapter.setDatas(list)
        }
    }

    /**
     * Only results with extras and RESULT_OK are applied, and the request code picks the change.
     * Codes 3, 4 and 5 are the ones onEditClick and onItemClick open the editor with.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.extras?.let { bundle ->
            if (resultCode == Activity.RESULT_OK) {
                // A missing status defaults to 1, which equals statusUnchanged.
                val status = bundle.getInt(keyResultStatus, 1)
                when (requestCode) {
                    1 -> {
                        // add questioners info
                        val name = bundle.getString("key_result_name", "")
                        val relationship = bundle.getString("key_result_relationship", "")
                        val birthday = bundle.getString("key_result_birthday", "")
                        val gender = bundle.getString("key_result_gender", "")
                        // A newly added questioner becomes the only selected entry and is inserted
                        // at the top, so it also becomes the current questioner.
                        adapter.datas.forEach {
                            it.selected = false
                        }
                        adapter.addItem(RelationShipEntity(name, relationship, birthday, true, gender))
                        selectedUpdated = true
                        currentName = name
                        currentRelationShip = relationship
                        currentBirthday = birthday
                        currentGender = gender
                    }
                    3, 5 -> {
                        // edit questioners info(edit me info)
                        val name = bundle.getString("key_result_name", "")
                        val relationship = bundle.getString("key_result_relationship", "")
                        val birthday = bundle.getString("key_result_birthday", "")
                        val gender = bundle.getString("key_result_gender", "")
                        // Code 3 comes from the placeholder self entry, so completing it selects
                        // it on its own. Code 5 edits a filled self entry and leaves the existing
                        // selection alone.
                        if (requestCode == 3) {
                            adapter.datas.forEach {
                                it.selected = false
                            }
                        }
                        adapter.datas.let { list ->
                            if (ListUtils.safeSize(list) > 0) {
                                // The last item is taken to be the self entry, matching where
                                // loadData placed it; addItem inserts only at the front, so that
                                // position holds.
                                val entity = ListUtils.safeGet(list, list.size - 1)
                                entity?.let {
                                    it.name = name
                                    it.relationship = relationship
                                    it.birthday = birthday
                                    it.gender = gender
                                    if (requestCode == 3) {
                                        it.selected = true
                                    }
                                    adapter.notifyDataSetChanged()
                                    // The current questioner follows the edit only when the self
                                    // entry is the selected one.
                                    if (it.selected) {
                                        selectedUpdated = true
                                        currentName = name
                                        currentRelationShip = relationship
                                        currentBirthday = birthday
                                        currentGender = gender
                                    }
                                }
                            }
                        }
                    }
                    4 -> {
                        // edit my questioners info
                        when (status) {
                            statusDeleted -> {
                                val name = bundle.getString("key_result_name", "")
                                val relationship = bundle.getString("key_result_relationship", "")
                                val birthday = bundle.getString("key_result_birthday", "")
                                val gender = bundle.getString("key_result_gender", "")
                                // Finds the first entry equal in all four fields; if none matches,
                                // position stays -1 and nothing is removed.
                                var position = -1
                                var index = 0
                                for (entity in adapter.datas) {
                                    if (name == entity.name &&
                                        relationship == entity.relationship &&
                                        birthday == entity.birthday &&
                                        gender == entity.gender
                                    ) {
                                        selectedDeleted = entity.selected
                                        position = index
                                        break
                                    }
                                    index++
                                }
                                if (position != -1) {
                                    adapter.datas.removeAt(position)
                                    // When the removed entry was not selected, the current choice
                                    // stands and only the list is redrawn.
                                    if (!selectedDeleted) {
                                        adapter.notifyDataSetChanged()
                                    } else {
                                        // A removed selection is replaced by the self entry when
                                        // it is last and filled in. Otherwise the first entry is
                                        // selected when more than one remains; with one or no
                                        // entries left, the screen closes, and selectedDeleted
                                        // makes that result statusDeleted.
                                        var selectedSelf = false
                                        adapter.datas.let { list ->
                                            if (ListUtils.safeSize(list) - 1 > -1) {
                                                val lastEntity = ListUtils.safeGet(list, list.size - 1)
                                                lastEntity?.let { last ->
                                                    if (last.relationship == getString(R.string.self) &&
                                                        last.birthday != getString(R.string.complete_user_info)
                                                    ) {
                                                        last.selected = true
                                                        selectedSelf = true
                                                    }
                                                }
                                            }
                                            if (!selectedSelf) {
                                                if (ListUtils.safeSize(adapter.datas) > 1) {
                                                    ListUtils.safeGet(adapter.datas, 0)?.selected = true
                                                    adapter.notifyDataSetChanged()
                                                } else {
                                                    onBackPressedSupport()
                                                }
                                            } else {
                                                adapter.notifyDataSetChanged()
                                            }
                                        }
                                    }
                                }
                            }
                            statusUpdated -> {
                                // The result carries the entry's old values under the key_result_
                                // keys and its new values under the key_result_updated_ keys. The
                                // old values locate the entry, which is changed in place and
                                // redrawn alone.
                                val nameOld = bundle.getString("key_result_name", "")
                                val relationshipOld = bundle.getString("key_result_relationship", "")
                                val birthdayOld = bundle.getString("key_result_birthday", "")
                                val genderOld = bundle.getString("key_result_gender", "")
                                val name = bundle.getString("key_result_updated_name", "")
                                val relationship = bundle.getString("key_result_updated_relationship", "")
                                val birthday = bundle.getString("key_result_updated_birthday", "")
                                val gender = bundle.getString("key_result_updated_gender", "")
                                for ((index, entity) in adapter.datas.withIndex()) {
                                    if (nameOld == entity.name &&
                                        relationshipOld == entity.relationship &&
                                        birthdayOld == entity.birthday &&
                                        genderOld == entity.gender
                                    ) {
                                        entity.name = name
                                        entity.relationship = relationship
                                        entity.birthday = birthday
                                        entity.gender = gender
                                        // The current questioner follows the edit only when the
                                        // edited entry is the selected one.
                                        if (entity.selected) {
                                            selectedUpdated = true
                                            currentName = name
                                            currentRelationShip = relationship
                                            currentBirthday = birthday
                                            currentGender = gender
                                        }
                                        adapter.notifyItemChanged(index)
                                        break
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Owns the list that is shown. onActivityResult also edits datas directly and then calls the
     * notify methods itself.
     */
    inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {

        private lateinit var context: Context

        val datas = mutableListOf<RelationShipEntity>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // The context is taken from the parent when a holder is created, so it is set before
            // onBindViewHolder uses it.
            context = parent.context
            val binding = ItemRelationshipBinding.inflate(LayoutInflater.from(context))
            return Holder(binding)
        }

        /**
         * Replaces the whole list with a copy of the given entries and redraws every row.
         */
        fun setDatas(datas: List<RelationShipEntity>) {
            this.datas.clear()
            this.datas.addAll(datas)
            notifyDataSetChanged()
        }

        /**
         * New entries go to the front, which keeps the self entry at the end.
         */
        fun addItem(relationShipEntity: RelationShipEntity) {
            datas.add(0, relationShipEntity)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entity = ListUtils.safeGet(datas, position)
            entity?.let {
                val activity = this@QuestionersListActivity
                with(holder.binding) {
                    // The background depends on position: a single item gets the all-around
                    // drawable; otherwise the first, last and middle rows get the top, bottom and
                    // middle drawables. With itemCount 3, positions 0, 1 and 2 map to top, middle
                    // and bottom, so an insert or removal changes the drawables of other rows.
                    rootContainer.setBackgroundResource(
                        if (itemCount == 1) {
                            R.drawable.calendar_shadow_all
                        } else {
                            if (position == 0) {
                                R.drawable.calendar_shadow_top
                            } else if (position == itemCount - 1) {
                                R.drawable.calendar_shadow_bottom
                            } else {
                                R.drawable.calendar_shadow_middle
                            }
                        }
                    )
                    // The last row hides its divider.
                    divider.visibility = if (itemCount - 1 == position) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    nameText.text = it.name
                    relationshipText.text = it.relationship
                    // The self relationship gets its own background and text color, and the color
                    // is set inside the branch that picks the drawable.
                    relationshipText.setBackgroundResource(
                        if (activity.getString(R.string.self) == it.relationship) {
                            relationshipText.setTextColor(Color.parseColor("#e04f4c"))
                            R.drawable.bg_question_relationship_self
                        } else {
                            relationshipText.setTextColor(Color.parseColor("#4791e2"))
                            R.drawable.bg_question_relationship_others
                        }
                    )
                    // The stored birthday is shown by default and is rewritten only when it splits
                    // on spaces into at least three parts and the third splits on a colon into at
                    // least two.
                    birthdayText.text = it.birthday
                    // an hour of 24 marks an unknown birth time, a minute of 60 marks a known hour only
                    it.birthday.split(" ").takeIf { list -> list.size > 2 }?.let { list ->
                        val date = "${list[0]} ${list[1]}"
                        // For example, a time of 24:00 shows the date with a fixed unknown-time
                        // text, 09:60 shows the date with hour 09 and an hour suffix, and 09:05
                        // keeps the full stored text.
                        list[2].split(":").takeIf { times -> times.size > 1 }?.let { times ->
                            if (times[0] == "24") {
                                birthdayText.text = "$date 生辰不详"
                            } else {
                                if (times[1] == "60") {
                                    birthdayText.text = "$date ${times[0]}时"
                                } else {
                                    birthdayText.text = it.birthday
                                }
                            }
                        }
                    }
                    // The round selection mark is used only on the first row.
                    selectImage.visibility = if (it.selected) {
                        selectImage.setImageResource(
                            if (position == 0) {
                                R.drawable.relationship_selected_round
                            } else {
                                R.drawable.relationship_selected
                            }
                        )
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                    // Listeners are bound again on every bind, so they act on the entity now at
                    // this position.
                    editImage.setOnClickListener(
                        LimitClickWrapper { _ ->
                            onEditClick(it, activity)
                        }
                    )
                    root.setOnClickListener(
                        LimitClickWrapper { _ ->
                            onItemClick(it, activity)
                        }
                    )
                }
            }
        }

        /**
         * The item count comes from ListUtils.safeSize on datas, which also drives the position
         * checks in onBindViewHolder.
         */
        override fun getItemCount(): Int {
            return ListUtils.safeSize(datas)
        }

        inner class Holder(val binding: ItemRelationshipBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Picks the request code from the entry: 3 for the placeholder self entry, 5 for a filled
         * self entry, and 4 for anyone else; onActivityResult branches on these numbers.
         */
        private fun onEditClick(entity: RelationShipEntity, owner: QuestionersListActivity) {
            val selfText = owner.getString(R.string.self)
            val requestCode = if (entity.relationship == selfText &&
                entity.birthday == owner.getString(R.string.complete_user_info)
            ) {
                3
            } else if (entity.relationship == selfText) {
                5
            } else {
                4
            }
            QuestionersAddOrUpdateActivity.start(owner.instance, requestCode, entity.name, entity.gender, entity.relationship, entity.birthday)
        }

        /**
         * Tapping the placeholder opens the editor with code 3 instead of selecting it. Any other
         * tap ends the screen: statusUnchanged only if the entry equals the current questioner and
         * nothing was updated or deleted here, otherwise statusUpdated with the tapped entry's
         * fields.
         */
        private fun onItemClick(entity: RelationShipEntity, owner: QuestionersListActivity) {
            val selfText = owner.getString(R.string.self)
            val me = entity.relationship == selfText
            if (me && entity.birthday == owner.getString(R.string.complete_user_info)) {
                QuestionersAddOrUpdateActivity.start(owner.instance, 3, entity.name, entity.gender, entity.relationship, entity.birthday)
            } else {
                val bundle = Bundle()
                val intent = Intent()
                if (entity.relationship == owner.currentRelationShip &&
                    entity.name == owner.currentName &&
                    entity.birthday == owner.currentBirthday &&
                    entity.gender == owner.currentGender &&
                    !owner.selectedUpdated &&
                    !owner.selectedDeleted
                ) {
                    bundle.putInt(keyResultStatus, statusUnchanged)
                } else {
                    bundle.putInt(keyResultStatus, statusUpdated)
                    bundle.putString(keyCurrentName, entity.name)
                    bundle.putString(keyCurrentRelationship, entity.relationship)
                    bundle.putString(keyCurrentBirthday, entity.birthday)
                    bundle.putString(keyCurrentGender, entity.gender)
                }
                intent.putExtras(bundle)
                owner.setResult(Activity.RESULT_OK, intent)
                owner.finish()
            }
        }
    }

    /**
     * Back reports deleted first, then updated with the current fields, and otherwise unchanged,
     * so a deletion outranks an update even if another entry was selected afterwards.
     */
    override fun onBackPressedSupport() {
        val bundle = Bundle()
        val intent = Intent()
        if (selectedDeleted) {
            bundle.putInt(keyResultStatus, statusDeleted)
        } else if (selectedUpdated) {
            bundle.putInt(keyResultStatus, statusUpdated)
            bundle.putString(keyCurrentName, currentName)
            bundle.putString(keyCurrentRelationship, currentRelationShip)
            bundle.putString(keyCurrentBirthday, currentBirthday)
            bundle.putString(keyCurrentGender, currentGender)
        } else {
            bundle.putInt(keyResultStatus, statusUnchanged)
        }
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressedSupport()
    }

    /**
     * The back and add views were given LimitClickWrapper around this activity in onCreate, and
     * their clicks are dispatched here by view id.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                onBackPressedSupport()
            }
            R.id.tv_add -> {
                // Opens the editor with MODE_ADD rather than one of the numbered codes used by
                // onEditClick.
                QuestionersAddOrUpdateActivity.start(instance, QuestionersAddOrUpdateActivity.MODE_ADD)
            }
            else -> {}
        }
    }
}
