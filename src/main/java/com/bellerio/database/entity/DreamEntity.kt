/*
 * A Room row of the "dreams" table that also converts to and from org.json objects.
 * toJSONObjectWithoutContent writes every stored field except content under the same keys as the
 * column names. parse reads all of those keys plus "content" through JsonUtils.
 */
package com.bellerio.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellerio.utils.JsonUtils
import org.json.JSONObject

@Entity(tableName = "dreams")
class DreamEntity {

    @PrimaryKey
    var id = 0
    var category1 = 0
    var category2 = 0
    var name: String? = null
    var content: String? = null
    var recommend = 0
    var sequence = 0

    /**
     * The column is named is_long, and the JSON key is also "is_long", but the property is
     * longName.
     */
    @ColumnInfo(name = "is_long")
    var longName = 0

    @ColumnInfo(name = "dream_like_id")
    var dreamLikeId: String? = null

    /**
     * The result is assigned only by the last put, so if any earlier put throws, the catch leaves
     * json null and the caller gets null. It never gets a partly filled object. org.json's put
     * with a null value removes the key, so a null name or dreamLikeId is left out of the output.
     */
    fun toJSONObjectWithoutContent(): JSONObject? {
        var json: JSONObject? = null
        try {
            val obj = JSONObject()
            obj.put("id", id)
            obj.put("category1", category1)
            obj.put("category2", category2)
            obj.put("name", name)
            obj.put("recommend", recommend)
            obj.put("sequence", sequence)

            obj.put("is_long", longName)
            // put returns its receiver, so json ends up as obj itself.
            json = obj.put("dream_like_id", dreamLikeId)
        } catch (e: Exception) {
        }
        return json
    }

    companion object {

        /**
         * Each field is read into a fresh entity. If any read throws, the catch swaps the
         * half-built entity for null.
         */
        fun parse(jsonObject: JSONObject): DreamEntity? {
            var dream: DreamEntity?
            try {
                dream = DreamEntity()
                dream.id = JsonUtils.getInt(jsonObject, "id")
                dream.category1 = JsonUtils.getInt(jsonObject, "category1")
                dream.category2 = JsonUtils.getInt(jsonObject, "category2")
                dream.name = JsonUtils.getString(jsonObject, "name")
                dream.content = JsonUtils.getString(jsonObject, "content")
                dream.recommend = JsonUtils.getInt(jsonObject, "recommend")
                dream.sequence = JsonUtils.getInt(jsonObject, "sequence")

                dream.longName = JsonUtils.getInt(jsonObject, "is_long")
                dream.dreamLikeId = JsonUtils.getString(jsonObject, "dream_like_id")
            } catch (e: Exception) {
                dream = null
            }
            return dream
        }
    }
}
