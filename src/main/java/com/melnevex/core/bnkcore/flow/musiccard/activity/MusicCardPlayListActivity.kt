/*
 * Shows one music album as a playlist screen and drives a shared player controller from it. The
 * album arrives as a parcelable extra in onCreate, and initView connects the play/pause,
 * previous/next, seek bar and list taps to the controller from PlayerControllerSingletons, whose
 * callbacks update the icon and progress. Every song change goes through loadUserAlbum, which
 * fetches the user's albums. One of playNextSong, playPreviousSong or playSelectSong then picks a
 * sku index, and getPlayMusic asks for a file URL and starts playback. The current song id is kept
 * in the controller's currentSong and in songId, and onStart re-reads it to refresh the header.
 */
package com.melnevex.core.bnkcore.flow.musiccard.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.PlayerBinding
import com.melnevex.core.bnkcore.controllers.ExoplayerController
import com.melnevex.core.bnkcore.controllers.PlayerController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.MusicEvent
import com.melnevex.core.bnkcore.flow.musiccard.adapter.MusicPlaylistAdapter
import com.melnevex.core.bnkcore.flow.musiccard.controller.PlayerControllerSingletons
import com.melnevex.core.bnkcore.flow.player.MainPlayerActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.musicalbum.AlbumSkuInfo
import com.melnevex.core.bnkcore.models.musicalbum.MusicAlbumInfo
import com.melnevex.core.bnkcore.models.musicalbum.PlayMusicInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toDateFormatUTC
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import retrofit2.Response

/**
 * initView runs from both onCreate and onStart, so on first launch it runs twice, reattaching
 * every listener and building a new adapter each time.
 */
class MusicCardPlayListActivity : BaseActivity() {

    private var playerController: PlayerController? = null
    /**
     * Read once when the activity object is built. A missing profile gives 0, so requests then go
     * out for user id 0.
     */
    private var userId: Long? = UserManager.getInstance().profile?.id ?: 0
    /**
     * The selected or playing song: set by list taps, by getPlayMusic's success callback and by
     * onStart, and passed on to MainPlayerActivity.
     */
    internal var mAlbumSkuInfo: AlbumSkuInfo? = null
    internal var mMusicAlbumInfo: MusicAlbumInfo? = null
    internal var musicPlaylistAdapter: MusicPlaylistAdapter? = null
    internal lateinit var binding: PlayerBinding
    /**
     * Mirrors the controller's playing state through its callbacks, and the center button reads it
     * to choose between resume and pause.
     */
    private var isPlaying = false
    /**
     * True while the seek bar is being dragged, so onUpdate does not move the thumb under the
     * user's finger.
     */
    private var isUserSeeking = false
    /**
     * Formatted as mm:ss in onUpdate; for example 185000 ms gives 03:05.
     */
    private var textDuration: String? = ""
    private var textPosition: String? = ""
    internal var songId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be read before initView, which takes isUnlocked, art URL, title and skus from it. A
        // missing extra leaves it null and those views empty.
        mMusicAlbumInfo = intent.getParcelableExtra("musicAlbumInfo")
        setTransparentTextBlackStatusBar(true)

        binding = PlayerBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        // An unlocked album hides the repeat button, while a locked album or a missing one shows
        // it.
        val isAlbumUnlock: Boolean = mMusicAlbumInfo?.isUnlocked ?: false
        if (isAlbumUnlock)
            binding.repeatButton.visibility = View.GONE
        else
            binding.repeatButton.visibility = View.VISIBLE

        // The controller comes from a shared singleton, so state such as currentSong outlives this
        // screen. The !! throws if setUpPlayerController leaves playerController null.
        playerController = PlayerControllerSingletons.instant
                .setUpPlayerController(application)
                .playerController!!
        playerController?.setEventListener(object : ExoplayerController.EventListener {

            override fun onStartPlay() {
                binding.centerIcon
                        .setImageDrawable(ContextCompat.getDrawable(this@MusicCardPlayListActivity, ResourceIdTable.pauseIcon))
                isPlaying = true
            }

            // Both values are in milliseconds and are cut to Int for the SeekBar, so a 185000 ms
            // track gives max 185000.
            override fun onUpdate(pos: Long, deration: Long) {
                if (!isUserSeeking) {
                    binding.progressBar.max = deration.toInt()
                    binding.progressBar.progress = pos.toInt()
                    textDuration = DateTime().withMillis(deration).toDateFormatUTC("mm:ss")
                    textPosition = DateTime().withMillis(pos).toDateFormatUTC("mm:ss")
                }
            }

            override fun onPauseVideo() {
                binding.centerIcon
                        .setImageDrawable(ContextCompat.getDrawable(this@MusicCardPlayListActivity, ResourceIdTable.playIcon))
                isPlaying = false
            }

            override fun onResumeVideo() {
                binding.centerIcon
                        .setImageDrawable(ContextCompat.getDrawable(this@MusicCardPlayListActivity, ResourceIdTable.pauseIcon))
                isPlaying = true
            }

            override fun onStopVideo() {
                binding.centerIcon
                        .setImageDrawable(ContextCompat.getDrawable(this@MusicCardPlayListActivity, ResourceIdTable.playIcon))
                isPlaying = false
            }

            // When a track finishes, the next sku of the album is fetched and played, so playback
            // runs on until the last sku.
            override fun onMusicEnd() {
                super.onMusicEnd()
                isPlaying = false
                playNextSong()

            }
        })
        // The icon and isPlaying are taken from the controller on each initView, since a song may
        // already be playing when the screen opens or returns.
        if (playerController?.isPlaying == true) {
            binding.centerIcon
                    .setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.pauseIcon))

        } else {
            binding.centerIcon.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.playIcon))
        }
        isPlaying = playerController?.isPlaying ?: false
        // The action runs in the callback handed to the bounce animation, not directly in the
        // click. The icon is set here as well as in the player callbacks.
        binding.centerIcon.setOnClickListener { v ->
            BounceAnimationController().playAnimation(v, 1.2f, 0, 250) {
                if (!isPlaying) {
                    playerController?.resume()
                    binding.centerIcon
                            .setImageDrawable(ContextCompat.getDrawable(this@MusicCardPlayListActivity, ResourceIdTable.pauseIcon))
                } else {
                    playerController?.pause()
                    binding.centerIcon
                            .setImageDrawable(ContextCompat.getDrawable(this@MusicCardPlayListActivity, ResourceIdTable.playIcon))
                }
            }
        }

        // rightIcon steps to the previous song and leftIcon to the next one.
        binding.rightIcon.setOnClickListener { v ->
            BounceAnimationController().playAnimation(v, 1.2f, 0, 250) {
                playPreviousSong()
            }
        }

        binding.leftIcon.setOnClickListener { v ->
            BounceAnimationController().playAnimation(v, 1.2f, 0, 250) {
                playNextSong()
            }
        }

        // Tapping controlsLayout behaves like back, which stops playback before finishing.
        binding.controlsLayout.setOnClickListener { v ->
            BounceAnimationController().playAnimation(v, 1.2f, 0, 250) {
                onBackPressed()
            }
        }

        binding.coverImage.setResizeImageURI(mMusicAlbumInfo?.artFileUrl)
        binding.thumbImage.setResizeImageURI(mMusicAlbumInfo?.artFileUrl)
        binding.timeText.text = mMusicAlbumInfo?.albumTitle

        binding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set from onUpdate arrives with fromUser false, so only drags seek the
                // player.
                if (fromUser) {
                    playerController?.seekTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = false
            }
        })
        // Filled with the album's skus and its unlocked flag; with a null album the adapter gets
        // null skus and false.
        musicPlaylistAdapter = MusicPlaylistAdapter()
        musicPlaylistAdapter?.setOnItemClickListener(object : OnItemClickListener<AlbumSkuInfo> {
            override fun onClicked(albumSkuInfo: AlbumSkuInfo, position: Int) {
                mAlbumSkuInfo = albumSkuInfo
                playSelectSong()
            }
        })
        binding.queueList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.queueList.adapter = musicPlaylistAdapter
        musicPlaylistAdapter?.setInfo(mMusicAlbumInfo?.skus, mMusicAlbumInfo?.isUnlocked
                ?: false)
        // Opens the full player with the album, its skus and the current sku, and onActivityResult
        // matches request code 48. skus must be an ArrayList for the cast to succeed.
        binding.headerLayout.setOnClickListener {
            val intent = Intent(this, MainPlayerActivity::class.java)
            intent.putParcelableArrayListExtra("albumInfoList", (mMusicAlbumInfo?.skus as ArrayList<AlbumSkuInfo>))
            intent.putExtra("musicAlbumInfo", mMusicAlbumInfo)
            intent.putExtra("albumSkuInfo", mAlbumSkuInfo)
            intent.putExtra("artFileUrl", mMusicAlbumInfo?.artFileUrl)
            startActivityForResult(intent, 48)
        }
    }

    override fun initService() {

    }

    override fun initValue() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return from the full player the list is redrawn from the adapter's current data.
        if (requestCode == 48) {
            musicPlaylistAdapter?.notifyDataSetChanged()
        }
    }

    private fun playMusic(musicUrl: String) {
        // Both calls use !!, so playerController must already be set, which initView does.
        playerController!!.setUrl(musicUrl, true)
        playerController!!.play()
    }

    /**
     * Asks the server for a playable file for musicId. On success the id is stored in the shared
     * controller and in songId, and mAlbumSkuInfo is looked up again in this album. All of this
     * happens before the URL is checked, so these values change even when nothing plays.
     */
    private fun getPlayMusic(userId: Long, musicId: Long) {
        ClientService
                .getInstance()
                .realUserAPI
                .getPlayMusic(userId, musicId, object : IRequestListener<Response<PlayMusicInfo>> {
                    override fun onComplete(result: Response<PlayMusicInfo>) {
                        PlayerControllerSingletons.instant.playerController?.currentSong = musicId
                        songId = musicId

                        mAlbumSkuInfo = mMusicAlbumInfo?.skus?.find { item ->
                            item?.id == musicId
                        }

                        val fileUrl = result.body()?.fileUrl ?: return
                        binding.centerIcon.setImageDrawable(resources.getDrawable(ResourceIdTable.pauseIcon))
                        // Returns before this point if the response has no body or no fileUrl, so
                        // nothing plays and the icon is left unchanged.
                        playMusic(fileUrl)
                        musicPlaylistAdapter?.notifyDataSetChanged()
                    }

                    // currentSong is not changed on failure, so the labels return to the song
                    // still held there, replacing the titles the caller set before the request.
                    override fun onError(errorInfo: ErrorInfo) {
                        val current = mMusicAlbumInfo?.skus?.find { it?.id == PlayerControllerSingletons.instant.playerController?.currentSong }
                        binding.artistText.text = current?.songTitle
                        binding.titleView.text = current?.artistName
                        Toast.makeText(this@MusicCardPlayListActivity, "Unable to play this song", Toast.LENGTH_SHORT).show()
                    }

                    override fun onTokenExpired(msg: String) {
                        super.onTokenExpired(msg)
                    }

                    override fun onCachingBody(result: Response<PlayMusicInfo>) {

                    }
                })
    }

    /**
     * Fetches every album of userId and hands the body to loadSuccess. On error only a toast shows
     * and loadSuccess is not called; a null body throws at the !!.
     */
    private fun loadUserAlbum(loadSuccess: (List<MusicAlbumInfo>) -> Unit) {
        ClientService
                .getInstance()
                .realUserAPI
                .getUserMusic(userId!!, object : IRequestListener<Response<List<MusicAlbumInfo>>> {
                    override fun onComplete(result: Response<List<MusicAlbumInfo>>) {
                        loadSuccess.invoke(result.body()!!)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        Toast.makeText(this@MusicCardPlayListActivity, "Unable to load the album list", Toast.LENGTH_SHORT).show()
                    }

                    override fun onTokenExpired(msg: String) {
                        super.onTokenExpired(msg)
                    }

                    override fun onCachingBody(result: Response<List<MusicAlbumInfo>>) {
                        super.onCachingBody(result)
                    }
                })
    }

    /**
     * Finds the current sku's index in the freshly loaded copy of this album and plays index + 1.
     * Example: sku ids [5, 8, 9] with currentSong 8 give index 1, so id 9 is requested; with
     * currentSong 9 the next index 3 equals size 3 and nothing plays.
     */
    private fun playNextSong() {
        loadUserAlbum { result ->
            val musicAlbumResult = result as List<MusicAlbumInfo>

            // A null controller gives -1, which matches no sku. 0 means no song yet, so the
            // selected sku's id is used instead, and mAlbumSkuInfo must then be set or the !!
            // throws.
            songId = PlayerControllerSingletons.instant.playerController?.currentSong ?: -1
            var currentSongId = songId
            if (currentSongId == 0L)
                currentSongId = mAlbumSkuInfo?.id!!

            // The album is matched by id in the server list; if it is absent, nothing happens.
            val albumInfo = musicAlbumResult.find { it -> it.id == mMusicAlbumInfo?.id }
            val position = if (albumInfo != null) musicAlbumResult.indexOf(albumInfo) else -1
            if (position != -1) {
                val selectedObject = musicAlbumResult[position].skus?.find { it ->
                    it?.id == currentSongId
                }

                if (selectedObject == null)
                    return@loadUserAlbum

                val selectedPosition = musicAlbumResult[position].skus?.indexOfFirst { it ->
                    it?.id == selectedObject.id
                }

                selectedPosition?.let {
                    val nextIndex = selectedPosition!! + 1
                    // the last song has no next one
                    if (nextIndex >= (musicAlbumResult[position].skus?.size ?: 0))
                        return@loadUserAlbum
                    // Titles come from the intent's copy of skus while the id comes from the
                    // server's copy, so both lists must share an order for the labels to match the
                    // audio.
                    binding.artistText.text = mMusicAlbumInfo?.skus!![nextIndex].songTitle
                    binding.titleView.text = mMusicAlbumInfo?.skus!![nextIndex].artistName
                    getPlayMusic(userId!!, musicAlbumResult[position].skus!![nextIndex].id!!)
                }
            }
        }
    }

    /**
     * Same lookup as playNextSong but steps to index - 1. With ids [5, 8, 9] and currentSong 5 the
     * previous index is -1 and nothing plays.
     */
    private fun playPreviousSong() {

        loadUserAlbum { result ->
            val musicAlbumResult = result as List<MusicAlbumInfo>

            songId = PlayerControllerSingletons.instant.playerController?.currentSong ?: -1
            var currentSongId = songId
            if (currentSongId == 0L)
                currentSongId = mAlbumSkuInfo?.id!!

            val albumInfo = musicAlbumResult.find { it -> it.id == mMusicAlbumInfo?.id }
            val position = if (albumInfo != null) musicAlbumResult.indexOf(albumInfo) else -1

            if (position != -1) {
                val selectedObject = musicAlbumResult[position].skus?.find { it ->
                    it?.id == currentSongId
                }

                if (selectedObject == null)
                    return@loadUserAlbum

                val selectedPosition = musicAlbumResult[position].skus?.indexOfFirst { it ->
                    it?.id == selectedObject.id
                }

                selectedPosition?.let {
                    val previousIndex = selectedPosition!! - 1
                    // the first song has no previous one
                    if (previousIndex < 0)
                        return@loadUserAlbum
                    binding.artistText.text = mMusicAlbumInfo?.skus!![previousIndex].songTitle
                    binding.titleView.text = mMusicAlbumInfo?.skus!![previousIndex].artistName
                    getPlayMusic(userId!!, musicAlbumResult[position].skus!![previousIndex].id!!)
                }
            }
        }
    }

    /**
     * Plays the sku picked in the list. songId is taken from mAlbumSkuInfo, so the lookup ends at
     * that sku's own index rather than a neighbour.
     */
    private fun playSelectSong() {
        // The header is shown at once, before the server answers.
        binding.headerLayout.visibility = View.VISIBLE

        loadUserAlbum { result ->
            val musicAlbumResult = result as List<MusicAlbumInfo>

            songId = mAlbumSkuInfo?.id ?: 0L
            var currentSongId = songId
            if (currentSongId == 0L)
                currentSongId = mAlbumSkuInfo?.id!!

            val albumInfo = musicAlbumResult.find { it -> it.id == mMusicAlbumInfo?.id }
            val position = if (albumInfo != null) musicAlbumResult.indexOf(albumInfo) else -1

            if (position != -1) {
                val selectedObject = musicAlbumResult[position].skus?.find { it ->
                    it?.id == currentSongId
                }

                if (selectedObject == null)
                    return@loadUserAlbum

                val selectedPosition = musicAlbumResult[position].skus?.indexOfFirst { it ->
                    it?.id == selectedObject.id
                }

                selectedPosition?.let {
                    binding.artistText.text = mMusicAlbumInfo?.skus!![it].songTitle
                    binding.titleView.text = mMusicAlbumInfo?.skus!![it].artistName
                    getPlayMusic(userId!!, musicAlbumResult[position].skus!![it].id!!)

                }
            }
        }
    }

    override fun onBackPressed() {
        // Stops the shared player before finishing, so playback does not outlive this screen.
        playerController?.stop()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also stops the player when the activity is destroyed without passing through
        // onBackPressed.
        playerController?.stop()
    }

    /**
     * Re-runs initView on every start, then fills the header with the sku matching the
     * controller's currentSong when that song belongs to this album.
     */
    override fun onStart() {
        super.onStart()
        initView()

        mAlbumSkuInfo = mMusicAlbumInfo?.skus?.find { it ->
            it?.id == PlayerControllerSingletons.instant.playerController?.currentSong
        }

        if (mAlbumSkuInfo != null) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.thumbImage.setResizeImageURI(mMusicAlbumInfo?.artFileUrl)
            binding.titleView.text = mAlbumSkuInfo?.artistName
            binding.artistText.text = mAlbumSkuInfo?.songTitle
        }


    }

    /**
     * Runs on the main thread and copies the event's song title and artist name into the same
     * labels the playlist methods set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun player(event: MusicEvent) {
        binding.artistText.text = event.songTitle
        binding.titleView.text = event.artistName
    }
}
