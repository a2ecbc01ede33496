package com.bellerio.http.entity.wish

import android.os.Parcelable
import com.bellerio.http.entity.base.VerData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The bless tab: its switches, the versioned background musics, incenses and offering packages
 * (Badge caches each), the current pray scene, the server time in seconds, the user's merit, one
 * PrayInfo per invited god and the latest wishes of everyone (wishDynamic).
 */
class NewBlessTabEntity {
    var firstIncenseSwitch: Int = 0
    var loginGuideSwitch: Int = 0
    var hasBurnedFirstIncense: Int = 0
    var bgMusics: VerData<List<BlessMusicEntity>>? = null
    var incenses: VerData<List<Incense>>? = null
    var offerings: VerData<List<OfferingsPackage>>? = null
    var currentPrayScene: PrayScene? = null
    /**
     * Same unit and clock as BurningIncense.burnedEndTime and BlessBoard.endTime, which are also
     * server seconds.
     */
    var serverTime: Long = 0
    var totalMerit: Int = 0
    var prayList: List<PrayInfo?>? = null
    var wishDynamic: List<WishDynamic?>? = null

    /**
     * A background music. fileState 0 not loaded, 2 loading, 3 ready (BgMusicAdapter); filePath
     * is the downloaded file. selected is the playing one, checked the one ticked in the menu.
     */
    class BlessMusicEntity {
        var id: Int = 0
        var name: String? = null
        var url: String? = null
        var filePath: String? = null
        /**
         * BgMusicAdapter sets 1 while downloading and 3 when the file is there. A failed download
         * puts it back to 0.
         */
        var fileState: Int = 0
        var selected: Boolean = false
        var checked: Boolean = false

        /**
         * A second name for selected; reading or writing it reads or writes the same field.
         */
        var isSelected: Boolean
            get() = selected
            /**
             * Without its own JVM name, this setter would compile to setSelected. That is the same
             * signature as the setter of the selected property, and the two would clash.
             */
            @JvmName("setIsSelected")
            set(value) {
                selected = value
            }
    }

    /**
     * One god's room: godStatus (0 none, 2 burning, 3 burnt out), the incenses burning in its
     * burner, the bless board and the praying time so far (seconds).
     */
    @Parcelize
    class PrayInfo(
        var godId: String? = null,
        var godStatus: Int = 0,
        var totalPrayTime: Long = 0,
        var todayFreeStatus: Int = 0,
        var isBurningFirstIncense: Int = 0,
        var hasBlessBoard: Int = 0,
        var blessBoard: BlessBoard? = null,
        var burner: List<BurningIncense?>? = null
    ) : Parcelable

    /** The bless board: who prays, seconds prayed and left, and its end (server seconds). */
    @Parcelize
    class BlessBoard(
        var prayName: String? = null,
        var haveTime: Long = 0,
        var surplusTime: Long = 0,
        var endTime: Long = 0
    ) : Parcelable

    /** One line of the wish notice board. */
    @Parcelize
    class WishDynamic(
        @SerializedName(value = "desc", alternate = ["content"])
        var desc: String? = null
    ) : Parcelable

    /** A pray-room background; owned 1 / -1, canUnlock 1 when the user's merit suffices. */
    class PrayScene {
        var sceneId: Int = 0
        var name: String? = null
        var introduction: String? = null
        var imageUrl: String? = null
        /**
         * The reply may call this merit or unlockMerit; either fills this field.
         */
        @SerializedName(value = "merit", alternate = ["unlockMerit"])
        var merit: Int = 0
        /**
         * Defaults to -1, so a missing field never reads as owned (1).
         */
        var owned: Int = -1
        var canUnlock: Int = 0
        var isUsing: Int = 0
        var eventName: String? = null
    }

    /** UnlockPrayScene's answer: status 1 unlocked (or switched to) the scene. */
    class UnlockPrayScene {
        var status: Int = 0
        var msg: String? = null
        var merit: Int = 0
    }
}
