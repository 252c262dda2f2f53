/*
 * Drives a full-screen music player screen for one album. It reads the selected song, album and
 * song list from the launching intent, fetches a playable file URL for the song, and plays it
 * through a player controller held by PlayerControllerSingletons, which can outlive this screen.
 * onCreate must run initView before initService, because initView assigns playerController, which
 * playback uses. Next and previous fetch the user's albums again, find the current song by the id
 * stored on the shared controller, and step one place within that album. Player callbacks keep the
 * seek bar, times and play/pause icon in step, and finishing a song moves on to the next.
 */
package com.melnevex.core.bnkcore.flow.player

import android.os.Bundle
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.res.ResourceIdTable
import app.ui.binding.VideoControlsBinding
import com.google.android.exoplayer2.SimpleExoPlayer
import com.melnevex.core.bnkcore.controllers.ExoplayerController
import com.melnevex.core.bnkcore.controllers.PlayerController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.MusicEvent
import com.melnevex.core.bnkcore.flow.musiccard.controller.PlayerControllerSingletons
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.musicalbum.AlbumSkuInfo
import com.melnevex.core.bnkcore.models.musicalbum.MusicAlbumInfo
import com.melnevex.core.bnkcore.models.musicalbum.PlayMusicInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toDateFormatUTC
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import retrofit2.Response

class MainPlayerActivity : BaseActivity() {

	private lateinit var binding: VideoControlsBinding
	private lateinit var playerController: PlayerController

	private var mMusicAlbumInfo: MusicAlbumInfo? = null
	private var mAlbumSkuInfo: AlbumSkuInfo? = null
	private var player: SimpleExoPlayer? = null
	/**
	 * Song list from the intent. Next and previous read titles from it at the same index as the
	 * album's skus, so both lists must share order and length.
	 */
	private var mAlbumInfoList: MutableList<AlbumSkuInfo>? = null
	/**
	 * Index of the song last switched to by next or previous. It stays null until then, and
	 * onBackPressed uses it to pick which titles to post.
	 */
	private var position: Int? = null
	/**
	 * Read once when the activity is built; 0 when there is no profile.
	 */
	private var userId = UserManager.instance.profile?.id ?: 0L
	private var songId = 0L
	private var artFileUrl: String? = ""
	private var isFavorite = false
	private var isPlaying = false
	/**
	 * True while the user drags the seek bar, so player progress updates don't move the thumb
	 * under the finger.
	 */
	private var isUserSeeking = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mAlbumInfoList = intent.getParcelableArrayListExtra("albumInfoList")
		mAlbumSkuInfo = intent.getParcelableExtra("albumSkuInfo")
		mMusicAlbumInfo = intent.getParcelableExtra("musicAlbumInfo")
		binding = VideoControlsBinding.inflate(layoutInflater)
		artFileUrl = intent.getStringExtra("artFileUrl")
		setTransparentTextBlackStatusBar(false)
		setContentView(binding.root)

		initView()

		if (mAlbumSkuInfo != null) {
			initService()
		}
	}

	/**
	 * Requests the play info for one song. On success it records the id both here and on the
	 * shared controller before the callback runs, which is how later next and previous calls find
	 * their place. On error nothing happens and the callback never runs.
	 */
	private fun getPlayMusic(userId: Long, id: Long, callback: (PlayMusicInfo) -> Unit = {}) {
		ClientService.instance.realUserAPI.getPlayMusic(
			userId,
			id,
			object : IRequestListener<Response<PlayMusicInfo>> {
				override fun onCachingBody(result: Response<PlayMusicInfo>) {

				}

				override fun onComplete(result: Response<PlayMusicInfo>) {
					songId = id
					PlayerControllerSingletons.instant.playerController?.currentSong = id
					callback.invoke(result.body()!!)
				}

				override fun onTokenExpired(token: String) {
					super.onTokenExpired(token)
				}

				override fun onError(errorInfo: ErrorInfo) {}
			})
	}

	/**
	 * Fetches all of the user's albums with their skus; it is called fresh on every next or
	 * previous step rather than cached.
	 */
	private fun loadUserAlbum(callback: (MutableList<MusicAlbumInfo>) -> Unit) {
		ClientService.instance.realUserAPI.getUserMusic(userId, object : IRequestListener<Response<List<MusicAlbumInfo>>> {
			override fun onCachingBody(response: Response<List<MusicAlbumInfo>>) {
				super.onCachingBody(response)
			}

			override fun onComplete(result: Response<List<MusicAlbumInfo>>) {
				callback.invoke(result.body()!!.toMutableList())
			}

			override fun onTokenExpired(token: String) {
				super.onTokenExpired(token)
			}

			override fun onError(errorInfo: ErrorInfo) {}
		})
	}

	private fun playMusic(url: String) {
		playerController.setUrl(url, true)
		playerController.play()
	}

	/**
	 * Moves to the song after the current one in the same album. Example: with skus [A, B, C] and
	 * B current, the index goes from 1 to 2, so C plays; with C current the index becomes 3, equal
	 * to the size, and nothing happens.
	 */
	private fun playNextSong() {
		loadUserAlbum { userMusicList ->
			var song = PlayerControllerSingletons.instant.playerController?.currentSong ?: -1
			songId = song
			// A current song of 0 falls back to the song the screen was opened with.
			if (song == 0L) {
				song = mAlbumSkuInfo?.id!!
			}
			// The album is matched by the id from the intent; if the user's list lacks it, the
			// step does nothing.
			val mCurrentMusicAlbumInfo = userMusicList.firstOrNull { it.id == mMusicAlbumInfo?.id }
			val indexAlbum = if (mCurrentMusicAlbumInfo != null) userMusicList.indexOf(mCurrentMusicAlbumInfo) else -1

			if (indexAlbum != -1) {
				val mCurrentAlbumSkuInfo = userMusicList[indexAlbum].skus?.firstOrNull { it.id == song }

				if (mCurrentAlbumSkuInfo != null) {
					// Position of the current song within the album's skus, then step to the next one
					var indexSong = userMusicList[indexAlbum].skus?.indexOfFirst { it.id == mCurrentAlbumSkuInfo.id } ?: 0
					indexSong++
					// After the album's last song there is no next one: the player stops there.
					if (indexSong >= userMusicList[indexAlbum].skus!!.size) return@loadUserAlbum
					position = indexSong
					// The subtitle view shows the song title and the title view shows the artist
					// name, as in initView.
					binding.subtitleText.text = mAlbumInfoList!![indexSong].songTitle
					binding.titleText.text = mAlbumInfoList!![indexSong].artistName
					getPlayMusic(userId, userMusicList[indexAlbum].skus!![indexSong].id!!) {
						playMusic(it.fileUrl ?: "")
					}
				}
			}
		}
	}

	/**
	 * Mirror of playNextSong stepping back one place; with the first song current the index
	 * becomes -1 and nothing happens.
	 */
	private fun playPreviousSong() {
		loadUserAlbum { userMusicList ->
			var song = PlayerControllerSingletons.instant.playerController?.currentSong ?: -1
			songId = song
			if (song == 0L) {
				song = mAlbumSkuInfo?.id!!
			}
			val mCurrentMusicAlbumInfo = userMusicList.firstOrNull { it.id == mMusicAlbumInfo?.id }
			val indexAlbum = if (mCurrentMusicAlbumInfo != null) userMusicList.indexOf(mCurrentMusicAlbumInfo) else -1

			if (indexAlbum != -1) {
				val mCurrentAlbumSkuInfo = userMusicList[indexAlbum].skus?.firstOrNull { it.id == song }
				if (mCurrentAlbumSkuInfo != null) {
					// Position of the current song within the album's skus, then step to the previous one
					var indexSong = userMusicList[indexAlbum].skus?.indexOfFirst { it.id == mCurrentAlbumSkuInfo.id } ?: 0
					indexSong--
					if (indexSong < 0) return@loadUserAlbum
					position = indexSong
					binding.subtitleText.text = mAlbumInfoList!![indexSong].songTitle
					binding.titleText.text = mAlbumInfoList!![indexSong].artistName
					getPlayMusic(userId, userMusicList[indexAlbum].skus!![indexSong].id!!) {
						playMusic(it.fileUrl ?: "")
					}
				}
			}
		}
	}

	private fun showPauseIcon() {
		binding.rewindButton.setImageResource(ResourceIdTable.icPause)
	}

	/**
	 * Unlike showPauseIcon, this also bounces the button.
	 */
	private fun showPlayIcon() {
		binding.rewindButton.setImageResource(ResourceIdTable.icPlay)

		BounceAnimationController().playAnimation(binding.rewindButton, 1.2f, 0, 255) {}
	}

	/**
	 * If the shared controller is already on this song, it is not restarted. When that song is
	 * paused, the play info is only fetched to record the id, with the default empty callback, so
	 * nothing starts playing. Any other song is fetched and played from the start.
	 */
	override fun initService() {
		if (PlayerControllerSingletons.instant.playerController != null &&
			mAlbumSkuInfo?.id!! == PlayerControllerSingletons.instant.playerController?.currentSong
		) {
			if (PlayerControllerSingletons.instant.playerController?.isPlaying == false) {
				getPlayMusic(userId, mAlbumSkuInfo?.id!!)
			}

			return
		}

		getPlayMusic(userId, mAlbumSkuInfo?.id!!) {
			playMusic(it.fileUrl ?: "")
		}
	}

	override fun initView() {

		// The controller comes from the singleton, so reopening the screen picks up the same
		// player and its current song.
		playerController = PlayerControllerSingletons.instant.setUpPlayerController(application).playerController!!
		playerController.setEventListener(object : ExoplayerController.EventListener {
			override fun onUpdate(position: Long, duration: Long) {
				// Positions and durations arrive in milliseconds; with the mm:ss pattern, 83000 ms
				// shows as 01:23. The remaining view gets the position and the elapsed view gets
				// the total duration.
				if (!isUserSeeking) {
					binding.seekBar.max = duration.toInt()
					binding.seekBar.progress = position.toInt()
					val pos = DateTime().withMillis(position)
					binding.remainingText.text = pos.toDateFormatUTC("mm:ss")
					val dur = DateTime().withMillis(duration)
					binding.elapsedText.text = dur.toDateFormatUTC("mm:ss")
				}
			}

			override fun onPauseVideo() {
				showPlayIcon()
				isPlaying = false
			}

			override fun onStartPlay() {
				showPauseIcon()
				isPlaying = true
			}

			override fun onResumeVideo() {
				showPauseIcon()
				isPlaying = true
			}

			override fun onStopVideo() {
				showPlayIcon()
				isPlaying = false
			}

			// Auto-advances within the album; after the last song playNextSong returns and
			// playback stays stopped.
			override fun onMusicEnd() {
				super.onMusicEnd()
				isPlaying = false
				playNextSong()
			}
		})

		binding.coverView.setResizeImageURI(artFileUrl)

		binding.castButton.setOnClickListener {
			BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
				finish()
			}
		}

		binding.subtitleText.text = mAlbumSkuInfo?.songTitle
		binding.titleText.text = mAlbumSkuInfo?.artistName

		// Seeds the toggle from the shared player so the first tap after reopening acts on the
		// real state.
		isPlaying = playerController.isPlaying

		// The rewind button is the play/pause toggle. It checks the local flag, not the player, so
		// the flag must follow every state callback above.
		binding.rewindButton.setOnClickListener {
			BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
				if (!isPlaying) {
					playerController.resume()
					binding.rewindButton.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.icPause))
					isPlaying = true
				} else {
					playerController.pause()
					binding.rewindButton.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.icPlay))
					isPlaying = false
				}
			}
		}

		// Favourite state lives only in this screen; taps swap the icon and the flag without any
		// request.
		isFavorite = binding.fullscreenButton.drawable == ContextCompat.getDrawable(this, ResourceIdTable.icFavoriteActive)
		binding.fullscreenButton.setOnClickListener {
			BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
				if (isFavorite) {
					binding.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.icFavoriteInactive))
					isFavorite = false
				} else {
					binding.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.icFavoriteActive))
					isFavorite = true
				}
			}
		}

		// The forward button steps to the previous song and the play button to the next.
		binding.forwardButton.setOnClickListener {
			BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
				playPreviousSong()
			}
		}

		binding.playButton.setOnClickListener {
			BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
				playNextSong()
			}
		}

		binding.muteButton.setOnClickListener {
			BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {}
		}

		binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			// Only drags by the user seek. Each step during a drag calls seekTo with the progress
			// as milliseconds, since max was set from the duration.
			override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
				if (fromUser) {
					val position = progress.toLong()
					playerController.seekTo(position)
					val pos = DateTime().withMillis(position)
					binding.remainingText.text = pos.toDateFormatUTC("mm:ss")
				}
			}

			override fun onStartTrackingTouch(seekBar: SeekBar?) {
				isUserSeeking = true
			}

			override fun onStopTrackingTouch(seekBar: SeekBar?) {
				isUserSeeking = false
			}
		})

		// When the shared player has already started, the bar and times are filled from its paused
		// position at once instead of waiting for the first update.
		if (playerController.isStarted()) {
			binding.seekBar.max = playerController.currentDuration.toInt()
			binding.seekBar.progress = playerController.pausePosition.toInt()
			val pos = DateTime().withMillis(playerController.pausePosition)
			binding.remainingText.text = pos.toDateFormatUTC("mm:ss")
			val dur = DateTime().withMillis(playerController.currentDuration)
			binding.elapsedText.text = dur.toDateFormatUTC("mm:ss")
		}

		if (isPlaying) {
			showPauseIcon()
		} else {
			showPlayIcon()
		}
	}

	/**
	 * Posts the titles of the song now showing so the previous screen can update: the intent's
	 * song if no step was taken, otherwise the list entry at position.
	 */
	override fun onBackPressed() {
		super.onBackPressed()

		if (position == null) {
			EventBus.getDefault().post(MusicEvent(mAlbumSkuInfo?.songTitle!!, mAlbumSkuInfo?.artistName!!))
		} else {
			EventBus.getDefault().post(MusicEvent(mAlbumInfoList!![position!!].songTitle!!, mAlbumInfoList!![position!!].artistName!!))
		}
	}

	override fun initValue() {}

	override fun onDestroy() {
		super.onDestroy()
	}
}
