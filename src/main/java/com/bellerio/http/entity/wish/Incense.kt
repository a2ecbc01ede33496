/*
 * Holds one incense entry's fields and maps incense ids to drawable resource ids for display. The
 * instance method picks a god-light drawable from the entry's own id and type plus a tag passed in
 * by the caller. The companion functions map a bare id to a full-size image or a thumbnail
 * drawable. None of these methods changes any state.
 */
package com.bellerio.http.entity.wish

import com.bellerio.R

class Incense {
    var id: Int = 0
    var name: String? = null
    var label: String? = null
    var image: String? = null
    var thumbnail: String? = null
    var price: String? = null
    var desc: String? = null
    var merit: Int = 0
    var type: Int = 0
    var isDefaultChecked: Int = -1

    /**
     * Ids 1 to 4 each have a plain drawable and a halo variant, and the halo is chosen only when
     * tag equals TAG_GOD_LIGHT_SELECT. Other ids fall back to the sui-yuan drawable unless type is
     * TYPE_INCENSE_CHARGE_2. For example, id 6 with type 2 returns god_light_incense_high, while
     * id 6 with type 1 returns god_light_incense_sy.
     */
    fun getDefaultGodLightDrawableId(tag: Int): Int {
        // This default also serves as id 1's plain result and as the result for unmatched ids of
        // any type other than 2.
        var id = R.drawable.god_light_incense_sy
        when (this.id) {
            Incense.ID_INCENSE_SUI_YUAN -> {
                id = R.drawable.god_light_incense_sy
                if (tag == Incense.TAG_GOD_LIGHT_SELECT) {
                    id = R.drawable.god_halo_light_incense_sy
                }
            }
            Incense.ID_INCENSE_JIE_YUAN -> {
                id = R.drawable.god_light_incense_jy
                if (tag == Incense.TAG_GOD_LIGHT_SELECT) {
                    id = R.drawable.god_halo_light_incense_jy
                }
            }
            Incense.ID_INCENSE_ZENG_YUAN -> {
                id = R.drawable.god_light_incense_zy
                if (tag == Incense.TAG_GOD_LIGHT_SELECT) {
                    id = R.drawable.god_halo_light_incense_zy
                }
            }
            Incense.ID_INCENSE_GAO_XIANG -> {
                id = R.drawable.god_light_incense_gx
                if (tag == Incense.TAG_GOD_LIGHT_SELECT) {
                    id = R.drawable.god_halo_light_incense_gx
                }
            }
            else -> if (this.type == Incense.TYPE_INCENSE_CHARGE_2)
                // This is reached only for ids outside 1 to 4, so the tag has no effect on the
                // result here.
                id = R.drawable.god_light_incense_high
        }
        return id
    }

    companion object {
        const val TYPE_INCENSE_FREE = 0
        const val TYPE_INCENSE_CHARGE_1 = 1
        const val TYPE_INCENSE_CHARGE_2 = 2

        const val ID_INCENSE_SUI_YUAN = 1
        const val ID_INCENSE_JIE_YUAN = 2
        const val ID_INCENSE_ZENG_YUAN = 3
        const val ID_INCENSE_GAO_XIANG = 4
        const val ID_INCENSE_XIAO_ZAI = 5
        const val ID_INCENSE_ZENG_CAI = 6
        const val ID_INCENSE_PING_AN = 7
        const val ID_INCENSE_ZENG_FU = 8

        const val TODAY_FREE_INCENSE_NO_SPECIAL_DAY = 1
        const val TODAY_FREE_INCENSE_NO_ALREAY_USED = 2


        /**
         * These are the tag values for getDefaultGodLightDrawableId, and only TAG_GOD_LIGHT_SELECT
         * changes its result.
         */
        const val TAG_GOD_LIGHT_NORMAL = 0
        const val TAG_GOD_LIGHT_SELECT = 1

        /**
         * Returns 0 for any id outside 1 to 8 (for example, 9 gives 0), and Android never assigns
         * 0 as a resource id.
         */
        fun getIncenseImageById(incenseId: Int): Int {
            var id = 0

            when (incenseId) {
                ID_INCENSE_SUI_YUAN -> id = R.drawable.img_incense_suiyuan
                ID_INCENSE_JIE_YUAN -> id = R.drawable.img_incense_jieyuan
                ID_INCENSE_ZENG_YUAN -> id = R.drawable.img_incense_zengyuan
                ID_INCENSE_GAO_XIANG -> id = R.drawable.img_incense_gaoxiang
                ID_INCENSE_XIAO_ZAI -> id = R.drawable.img_incense_xiaozai
                ID_INCENSE_ZENG_CAI -> id = R.drawable.img_incense_zengcai
                ID_INCENSE_PING_AN -> id = R.drawable.img_incense_pingan
                ID_INCENSE_ZENG_FU -> id = R.drawable.img_incense_zengfu
            }

            return id
        }

        /**
         * Uses the same id set and the same 0 fallback as getIncenseImageById, so both tables need
         * the same cases when an id is added.
         */
        fun getIncenseThumbImageById(incenseId: Int): Int {
            var id = 0
            when (incenseId) {
                ID_INCENSE_SUI_YUAN -> id = R.drawable.img_incense_thumb_suiyuan
                ID_INCENSE_JIE_YUAN -> id = R.drawable.img_incense_thumb_jieyuan
                ID_INCENSE_ZENG_YUAN -> id = R.drawable.img_incense_thumb_zengyuan
                ID_INCENSE_GAO_XIANG -> id = R.drawable.img_incense_thumb_gaoxiang
                ID_INCENSE_XIAO_ZAI -> id = R.drawable.img_incense_thumb_xiaozai
                ID_INCENSE_ZENG_CAI -> id = R.drawable.img_incense_thumb_zengcai
                ID_INCENSE_PING_AN -> id = R.drawable.img_incense_thumb_pingan
                ID_INCENSE_ZENG_FU -> id = R.drawable.img_incense_thumb_zengfu
            }

            return id
        }
    }
}
