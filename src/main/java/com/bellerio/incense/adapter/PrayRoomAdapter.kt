package com.bellerio.incense.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bellerio.http.entity.wish.NewBlessTabEntity.PrayInfo
import com.bellerio.http.entity.wish.NewBlessTabEntity.WishDynamic
import com.bellerio.incense.view.PrayRoomFragment

/**
 * One PrayRoomFragment page per pray room (god) of the bless tab; the list is shared with the
 * tab, which rebuilds the adapter when it changes.
 */
class PrayRoomAdapter(fragment: Fragment, private val prayList: List<PrayInfo?>) : FragmentStateAdapter(fragment) {

    private var wishDynamic: List<WishDynamic?>? = null

    /**
     * Read only when a page is created. Pages that already exist keep the list they were given.
     */
    fun setWishDynamic(wishDynamic: List<WishDynamic?>?) {
        this.wishDynamic = wishDynamic
    }

    override fun getItemCount(): Int = prayList.size

    override fun createFragment(position: Int): Fragment = PrayRoomFragment().apply {
        arguments = Bundle().apply {
            // Each page gets its own god's PrayInfo through the fragment arguments, so it survives
            // re-creation.
            putParcelable(PrayRoomFragment.ARG_PRAY_DATA, prayList[position])
            // Copied into an ArrayList because putParcelableArrayList takes one; when null, the
            // argument is left out.
            wishDynamic?.let { putParcelableArrayList(PrayRoomFragment.ARG_WISH_DYNAMIC, ArrayList(it)) }
        }
    }
}
