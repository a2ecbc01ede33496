/*
 * Lets the user pick a background music track from a cached list and previews it through a bound
 * music service. onCreate loads the cache, starts the bind, then builds the list. Once the service
 * connects, the entry marked selected is started. Adapter callbacks start, re-mark and persist
 * tracks, and applying a track stores its id and closes the screen.
 */
package com.bellerio.incense.view

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellerio.IMusicService
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.databinding.ActivityBlessMusicMenuBinding
import com.bellerio.event2.MusicPlaylist
import com.bellerio.home.CacheHelper
import com.bellerio.http.entity.base.VerData
import com.bellerio.http.entity.wish.NewBlessTabEntity.BlessMusicEntity
import com.bellerio.incense.adapter.BgMusicAdapter
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.preferences.BlessTabPrefs
import com.bellerio.wish.BackgroundMusicService
import org.greenrobot.eventbus.EventBus

class BlessMusicMenuActivity: CalendarBaseActivity() {

    private lateinit var mBinding: ActivityBlessMusicMenuBinding

    private var mAdapter: BgMusicAdapter? = null

    /**
     * Its data list is the same list object handed to the adapter, so flag changes made through
     * the list are what gets written back to the cache.
     */
    private var mMusicDataList: VerData<List<BlessMusicEntity>>? = null

    private var mMusicService: IMusicService? = null

    /**
     * Id of the entry that should play once its file is loaded; 0 when no entry is marked.
     */
    private var mCurrentCheckedId = 0

    private var mMusicServiceBound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before binding so the list is ready when onServiceConnected calls refreshBgMusic.
        mMusicDataList = CacheHelper.getVerDataListCache("cache_key_bg_music", BlessMusicEntity::class.java)
        val serviceIntent = Intent()
        val component = ComponentName("com.tomato.laohuangli", BackgroundMusicService::class.java.name)
        serviceIntent.component = component
        // The connection callback runs on the main thread after onCreate returns, so initView has
        // already normalised the selected flags it reads.
        bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE)
        mBinding = ActivityBlessMusicMenuBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        enableTranslucentStatusBar()
        setClipPaddingView(mBinding.activityTitleBar)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(mServiceConnection)
    }

    override fun onPause() {
        super.onPause()
        // Preview playback pauses while the screen is in the background, and onResume restarts it.
        if (mMusicServiceBound && mMusicService != null) {
            mMusicService?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mMusicServiceBound && mMusicService != null) {
            mMusicService?.play()
        }
    }

    /**
     * 绑定服务
     */
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            mMusicServiceBound = true
            try {
                // Any exception here or while starting playback is swallowed, leaving the screen
                // silent.
                mMusicService = IMusicService.Stub.asInterface(service)
                refreshBgMusic(mMusicDataList?.data)
            } catch (e: Exception) {
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mMusicServiceBound = false
            mMusicService = null
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    // 播放已选中的音乐
    private fun refreshBgMusic(dataList: List<BlessMusicEntity?>?) {
        dataList ?: return
        // Keeps the file path of the last non-null entry marked selected. For example, if entries
        // 1 and 3 are both selected, entry 3 is started.
        var currentFilePath: String? = null
        for (music in dataList) {
            if (music == null) {
                continue
            }
            if (music.selected) {
                currentFilePath = music.filePath
            }
        }
        if (!currentFilePath.isNullOrBlank()) {
            mMusicService?.start(currentFilePath)
        }
    }

    private fun initView() {
        mBinding.titleBack.setOnClickListener(LimitClickWrapper(this::onCloseClick))
        // firstDefaultIndex holds the last entry whose cached selected flag was set, read before
        // the flag is overwritten below.
        var currentIndex = -1
        var firstDefaultIndex = -1
        val musicList = mMusicDataList?.data?.takeIf { it.isNotEmpty() }
        if (musicList != null) {
            musicList.forEachIndexed { index, music ->
                if (music != null) {
                    if (music.selected) {
                        firstDefaultIndex = index
                    }
                    // Example: with ids 3, 5 and 7 and a stored id of 5, only id 5 is left
                    // selected and checked, and mCurrentCheckedId becomes 5.
                    if (BlessTabPrefs.backgroundMusicSelected == music.id) {
                        currentIndex = index
                        music.selected = true
                        music.checked = true
                        mCurrentCheckedId = music.id
                    } else {
                        music.selected = false
                        music.checked = false
                    }
                }
            }
            // 选中的音乐，没在列表中
            if (currentIndex == -1) {
                // Falls back to the cached default. With a stored id of 9 and index 2 previously
                // selected, id 7 is re-marked. If nothing was selected, the index stays -1,
                // getOrNull yields null and the id becomes 0.
                musicList.getOrNull(firstDefaultIndex)?.selected = true
                musicList.getOrNull(firstDefaultIndex)?.checked = true
                mCurrentCheckedId = musicList.getOrNull(firstDefaultIndex)?.id ?: 0
            }
            mBinding.networkErrorLayout.visibility = View.GONE
            mBinding.blessMusicList.visibility = View.VISIBLE
            mBinding.blessMusicList.layoutManager = LinearLayoutManager(this)
            mAdapter = BgMusicAdapter(musicList)
            mBinding.blessMusicList.adapter = mAdapter
            mAdapter?.setOnItemCheckedListener(object : BgMusicAdapter.OnItemCheckedListener {
                // When playMusic is false, the id is only recorded so that a later onLoadSuccess
                // starts it. When it is true, the track starts now and the checked mark moves to
                // it alone.
                override fun onChecked(checkedMusic: BlessMusicEntity, playMusic: Boolean) {
                    mCurrentCheckedId = checkedMusic.id
                    if (playMusic) {
                        mMusicService?.start(checkedMusic.filePath)
                        for (music in musicList) {
                            if (music == null) {
                                continue
                            }
                            music.checked = checkedMusic.id == music.id
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onLoadSuccess(loadedMusic: BlessMusicEntity) {
                    if (!isFinishing) {
                        // Only the entry last checked starts playing; loads for other entries just
                        // refresh the list.
                        if (loadedMusic.id == mCurrentCheckedId) {
                            mMusicService?.start(loadedMusic.filePath)
                            for (music in musicList) {
                                if (music == null) {
                                    continue
                                }
                                music.checked = loadedMusic.id == music.id
                            }
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                    // Runs even while finishing. It writes the wrapper, with the flags changed
                    // above, back under the key read in onCreate.
                    CacheHelper.putCache("cache_key_bg_music", mMusicDataList)
                    EventBus.getDefault().post(MusicPlaylist(musicList))
                }

                override fun onApplied(appliedMusic: BlessMusicEntity) {
                    // initView matches against this id on the next open.
                    BlessTabPrefs.backgroundMusicSelected = appliedMusic.id
                    finish()
                }
            })
        } else {
            // A missing or empty cache shows the error layout instead of the list.
            mBinding.blessMusicList.visibility = View.GONE
            mBinding.networkErrorLayout.visibility = View.VISIBLE
        }
    }
}
