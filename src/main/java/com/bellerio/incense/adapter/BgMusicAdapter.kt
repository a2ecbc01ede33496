package com.bellerio.incense.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.app.NetworkManager
import com.bellerio.dm.DownloadCallback
import com.bellerio.dm.KiiDownloadRequest
import com.bellerio.http.entity.wish.NewBlessTabEntity.BlessMusicEntity
import com.bellerio.utils.AppUtils
import com.bellerio.view.DonutProgress
import com.bellerio.view.voicewave.VoiceWaveView

/**
 * The bless music list: a tap checks a track (playing it, or downloading it first: fileState 1
 * while loading, 3 when the file is there), "apply" keeps the checked track.
 */
class BgMusicAdapter(private val musics: List<BlessMusicEntity?>) :
    RecyclerView.Adapter<BgMusicAdapter.MusicHolder>() {

    interface OnItemCheckedListener {
        fun onChecked(checkedMusic: BlessMusicEntity, playMusic: Boolean)

        fun onLoadSuccess(loadedMusic: BlessMusicEntity)

        fun onApplied(appliedMusic: BlessMusicEntity)
    }

    private var listener: OnItemCheckedListener? = null

    fun setOnItemCheckedListener(listener: OnItemCheckedListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = musics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicHolder =
        MusicHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bless_music, parent, false))

    override fun onBindViewHolder(holder: MusicHolder, position: Int) {
        // A null entry binds nothing, so the row keeps whatever its views already showed.
        val music = musics[position] ?: return
        holder.nameText.text = music.name
        holder.selectedView.visibility = if (music.selected) View.VISIBLE else View.GONE
        // The wave shows only for the checked track, and only once its file is ready.
        holder.waveView.visibility = if (music.checked && music.fileState == FILE_READY) View.VISIBLE else View.GONE
        holder.loadingView.visibility = if (music.fileState == FILE_LOADING) View.VISIBLE else View.GONE
        // Apply is offered only for a checked track that is not already the selected one.
        holder.applyText.visibility = if (music.checked && !music.selected) View.VISIBLE else View.GONE
        // Listeners are set again on every bind because rows are reused; each one captures this
        // position's music.
        holder.itemView.setOnClickListener { onMusicClick(holder, music) }
        holder.applyText.setOnClickListener { listener?.onApplied(music) }
    }

    private fun onMusicClick(holder: MusicHolder, music: BlessMusicEntity) {
        when {
            // A ready state with a blank path does not play; it falls through to the else branch
            // and downloads again.
            music.fileState == FILE_READY && !music.filePath.isNullOrBlank() -> listener?.onChecked(music, true)
            // Already downloading: check the track without playing it and without starting a
            // second download.
            music.fileState == FILE_LOADING -> listener?.onChecked(music, false)
            else -> {
                // Checked but not played yet; the listener hears onLoadSuccess when the file
                // arrives.
                listener?.onChecked(music, false)
                download(holder, music)
            }
        }
    }

    private fun download(holder: MusicHolder, music: BlessMusicEntity) {
        val url = music.url
        // Without a url nothing downloads, and fileState keeps its old value.
        if (url.isNullOrBlank()) return
        val context = holder.itemView.context.applicationContext
        val dir = AppUtils.getFilesSubDir(context, MUSIC_DIR)
        // Marked as loading before the download starts, so a second tap takes the loading branch
        // instead of starting another download.
        music.fileState = FILE_LOADING
        notifyDataSetChanged()
        NetworkManager.startDownload(context, KiiDownloadRequest(url, "bless_music_${music.id}", dir.absolutePath,
            object : DownloadCallback() {
                override fun onProgress(request: KiiDownloadRequest, total: Long, current: Long) {
                    // An unknown or zero total would divide by zero, so progress is skipped then.
                    // For example, 512 of 2048 bytes gives 25f.
                    if (total > 0) {
                        holder.loadingView.setProgress(current * 100f / total)
                    }
                }

                override fun onComplete(request: KiiDownloadRequest) {
                    music.filePath = request.filePath
                    music.fileState = FILE_READY
                    notifyDataSetChanged()
                    listener?.onLoadSuccess(music)
                }

                override fun onFailed(request: KiiDownloadRequest, message: String?) {
                    // Back to 0, so the next tap tries the download again.
                    music.fileState = 0
                    notifyDataSetChanged()
                }
            }))
    }

    class MusicHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val waveView: VoiceWaveView = itemView.findViewById(R.id.anim_bless_music_voice)
        val loadingView: DonutProgress = itemView.findViewById(R.id.dp_bless_music_loading)
        val applyText: TextView = itemView.findViewById(R.id.tv_bless_music_apply)
        val nameText: TextView = itemView.findViewById(R.id.tv_bless_music_name)
        val selectedView: ImageView = itemView.findViewById(R.id.tv_bless_music_selected)
    }

    companion object {
        const val FILE_LOADING = 1
        const val FILE_READY = 3
        /**
         * The subdirectory name handed to AppUtils.getFilesSubDir for downloaded tracks.
         */
        private const val MUSIC_DIR = "bless_music"
    }
}
