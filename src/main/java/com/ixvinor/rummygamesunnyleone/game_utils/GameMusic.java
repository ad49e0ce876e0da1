/*
 * Plays the game's sound effects through one shared SoundPool. getInstance builds a single
 * instance, and its constructor starts a background task that creates the pool and then loads
 * every raw sound, keeping each returned sound id in a field. SoundLoadListener sets soundLoaded
 * when the turn_opp sample finishes loading. Each play method passes its id to playSound, which
 * plays only when the pool exists, loading is marked done and canPlaySound allows it. A few play
 * methods keep the returned stream id so the matching stop method can stop that playback.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;

import com.ixvinor.rummygamesunnyleone.R;

import java.lang.ref.WeakReference;

public class GameMusic {
	/**
	 * Runs pool setup and loading off the main thread; setup must run first because loadSounds
	 * uses the pool it creates.
	 */
	private class SoundLoadTask extends AsyncTask<Void, Void, Void> {
		private WeakReference<Context> weakContext;

		public SoundLoadTask(WeakReference<Context> contextWeakReference) {
			this.weakContext = contextWeakReference;
		}

		@Override
		protected Void doInBackground(Void... voids) {
			Logger.logError("Game Music","Create called from background...............!");
			setupSoundPool(weakContext.get());
			loadSounds(weakContext.get());
			return null;
		}
	}

	/**
	 * Package-visible because SoundLoadListener compares each completed sample id against it.
	 */
	int turnOppId;
	/**
	 * Set by SoundLoadListener from the pool's load callback; until then playSound returns 0
	 * without playing.
	 */
	boolean soundLoaded;
	private CommonData settings;
	private Context context;
	private float volume;
	/**
	 * Stream ids returned by SoundPool.play for the sounds that can be stopped; they stay 0 until
	 * the sound is played.
	 */
	private int gameWinnerStreamId, spinGoldenStreamId, spinOverStreamId, spinRotateStreamId;
	private SoundPool soundPool;
	private AudioManager audioManager;
	private int artEntryId, itemDepositedId, btnClickId, cardDealId, cardPickId, cardThrowId,
			coinCollectId, dealPoolWinnerId, declareId, dropId, gameWinnerId, giftDonkeyId,
			giftEggTomatoId, notificationId, popOpenId, spinGoldenId, spinOpenId, spinOverId,
			spinRotateStartId, timeTickId, turnMyId;
	private static GameMusic instance;

	private GameMusic(Context context, CommonData settings) {
		this.soundLoaded = false;
		try {
			this.context = context.getApplicationContext();
			this.settings = new WeakReference<>(settings).get();
			try {
				// The task gets the original context rather than the application context, because
				// setupSoundPool casts it to Activity.
				new SoundLoadTask(new WeakReference<>(context)).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception ex) {
			Logger.logException("Game Music", "Constructor == EXP == ", ex);
		}
	}

	/**
	 * Each load call queues an asynchronous decode and returns the sound id at once; turn_opp is
	 * queued last, and its completion is the one SoundLoadListener watches.
	 */
	private void loadSounds(Context context) {
		this.artEntryId = this.soundPool.load(context, R.raw.art_entry, 1);
		this.itemDepositedId = this.soundPool.load(context, R.raw.art_item_deposited, 1);
		this.btnClickId = this.soundPool.load(context, R.raw.btn_click, 1);
		this.cardDealId = this.soundPool.load(context, R.raw.card_deal, 1);
		this.cardPickId = this.soundPool.load(context, R.raw.card_pick, 1);
		this.cardThrowId = this.soundPool.load(context, R.raw.card_throw, 1);
		this.coinCollectId = this.soundPool.load(context, R.raw.coin_collect, 1);
		this.dealPoolWinnerId = this.soundPool.load(context, R.raw.deal_pool_winner, 1);
		this.declareId = this.soundPool.load(context, R.raw.declare, 1);
		this.dropId = this.soundPool.load(context, R.raw.drop, 1);
		this.gameWinnerId = this.soundPool.load(context, R.raw.game_winner, 1);
		this.giftDonkeyId = this.soundPool.load(context, R.raw.gift_donkey, 1);
		this.giftEggTomatoId = this.soundPool.load(context, R.raw.gift_egg_tomato, 1);
		this.notificationId = this.soundPool.load(context, R.raw.notification, 1);
		this.popOpenId = this.soundPool.load(context, R.raw.pop_open, 1);
		this.spinGoldenId = this.soundPool.load(context, R.raw.spin_golden, 1);
		this.spinOpenId = this.soundPool.load(context, R.raw.spin_open, 1);
		this.spinOverId = this.soundPool.load(context, R.raw.spin_over, 1);
		this.spinRotateStartId = this.soundPool.load(context, R.raw.spin_rotate_start, 1);
		this.timeTickId = this.soundPool.load(context, R.raw.time_tick, 1);
		this.turnMyId = this.soundPool.load(context, R.raw.turn_my, 1);
		this.turnOppId = this.soundPool.load(context, R.raw.turn_opp, 1);
	}

	/**
	 * Lazily creates the shared instance; later calls ignore their arguments and return the first
	 * instance.
	 */
	public static GameMusic getInstance(Context context, CommonData settings) {
		if (instance == null) {
			Logger.logError("GameMusic", "GameMusic's New Instance Created");
			instance = new GameMusic(context, settings);
		}
		return instance;
	}

	private void setupSoundPool(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Full volume, used for both channels in playSound.
		volume = 1;
		((Activity)context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// API 21 and above use the builder with game-usage attributes, and older versions use the
		// constructor; both allow five simultaneous streams.
		if (Build.VERSION.SDK_INT >= 21) {
			AudioAttributes attributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			SoundPool.Builder builder = new SoundPool.Builder();
			builder.setAudioAttributes(attributes).setMaxStreams(5);
			this.soundPool = builder.build();
		} else {
			this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 1);
		}

		if (this.soundPool == null) {
			return;
		}
		// Registered during setup, which runs before loadSounds in the background task, so the
		// listener is in place before any load completes.
		this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
	}

	private boolean canPlaySound() {
		// Sound plays only when the user's sound preference is on, the screen is unlocked and the
		// app is in the foreground.
		return PrefData.isSound() && !this.settings.isScreenLocked() && this.settings.isAppInForeground();
	}

	public void playArtEntry() {
		playSound(this.artEntryId);
	}

	public void playBtnClick() {
		playSound(this.btnClickId);
	}

	public void playCardDeal() {
		playSound(this.cardDealId);
	}

	public void playCardPick() {
		playSound(this.cardPickId);
	}

	public void playCardThrow() {
		playSound(this.cardThrowId);
	}

	public void playCoinCollect() {
		playSound(this.coinCollectId);
	}

	public void playDealPoolWinner() {
		playSound(this.dealPoolWinnerId);
	}

	public void playDeclare() {
		playSound(this.declareId);
	}

	public void playDrop() {
		playSound(this.dropId);
	}

	public void playGameWinner() {
		// Keeps the stream id so stopGameWinner can stop this playback.
		this.gameWinnerStreamId = playSound(this.gameWinnerId);
	}

	public void playGiftDonkey() {
		playSound(this.giftDonkeyId);
	}

	public void playGiftEggTomato() {
		playSound(this.giftEggTomatoId);
	}

	public void playTurnMy() {
		playSound(this.turnMyId);
	}

	public void playTurnOpp() {
		playSound(this.turnOppId);
	}

	public void playItemDeposited() {
		playSound(this.itemDepositedId);
	}

	public void playPopOpen() {
		playSound(this.popOpenId);
	}

	public void playSpinGolden() {
		// Each spin method records its stream id for stopSpinSounds.
		this.spinGoldenStreamId = playSound(this.spinGoldenId);
	}

	public void playSpinOpen() {
		playSound(this.spinOpenId);
	}

	public void playSpinOver() {
		this.spinOverStreamId = playSound(this.spinOverId);
	}

	public void playSpinRotateStart() {
		this.spinRotateStreamId = playSound(this.spinRotateStartId);
	}

	public void stopSpinSounds() {
		try {
			// Stops the three saved spin streams; SoundPool.stop has no effect for a stream that
			// is not playing.
			this.soundPool.stop(this.spinGoldenStreamId);
			this.soundPool.stop(this.spinOverStreamId);
			this.soundPool.stop(this.spinRotateStreamId);
		} catch (Exception ex) {
			Logger.logException("Game Music", "stopAllMusic ", ex);
		}
	}

	public void stopGameWinner() {
		try {
			this.soundPool.stop(this.gameWinnerStreamId);
		} catch (Exception ex) {
			Logger.logException("Game Music", "stopAllMusic ", ex);
		}
	}

	public void playTimeTick() {
		playSound(this.timeTickId);
	}

	// Returns the stream id when played, otherwise 0
	private int playSound(int soundId) {
		int playingSoundId = 0;
		// All three conditions must hold, otherwise 0 is returned; for example, a sound requested
		// before turn_opp has finished loading stays silent.
		if (this.soundPool != null && canPlaySound() && this.soundLoaded) {
			// Equal left and right volume, priority 1, loop count 0 for a single play, and
			// playback rate 1 for normal speed.
			playingSoundId = this.soundPool.play(soundId, volume, volume, 1, 0, 1);
		}

		return playingSoundId;
	}
}
