package com.galranor.emister.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.galranor.emister.R;

/**
 * Music service kept alive with START_STICKY; focus changes only act on the player created in
 * onCreate, and nothing here requests audio focus itself.
 */
public class BackgroundMainTheme extends Service implements AudioManager.OnAudioFocusChangeListener {
 
	private static final String TAG = null;
	MediaPlayer player;

	@Override
    public void onCreate() {
        //Создадим новый объект MediaPlayer
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.sound_main_theme);
        //Это позволит воспроизведению музыки неограниченно повторяться
        player.setLooping(true);
        // Values outside 0.0 to 1.0 are passed straight to MediaPlayer.setVolume as given.
        player.setVolume(90, 90);
    }

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command restarts playback on the same looping player, so repeated starts
        // never create a second player.
        player.start(); //Начало воспроизведения
        //service was started
        return START_STICKY; //Автоматически запускать службу после остановки
    }
 
    @Override
    public void onStart(Intent intent, int startId) {
    }

	public void onStop(){
		player.stop();

	}


	public void onPause(){
		player.stop();
	}

	@Override
    public void onDestroy() {
		// stop comes before release; after release the player cannot be used, so any later focus
		// callback must not reach it.
		player.stop();
		player.release();
	}
 

	@Override
	public void onLowMemory() {
		// Обрабатывает случай, когда нет памяти
		
	}
 

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
 
	public IBinder onUnBind(Intent arg0) {
		return null;
	}

	@Override
	public void onAudioFocusChange(int i) {
		//Обрабатывает случай, когда приложение теряет аудио фокус
		//воспроизведения
		switch (i) {
			case AudioManager.AUDIOFOCUS_GAIN:
				if (player == null) {

				} else if (!player.isPlaying()) {
					// Resumes after a loss only if the player was paused; after stop a MediaPlayer
					// needs prepare before start works again.
					player.start();
				}
				break;
			case
					AudioManager.AUDIOFOCUS_LOSS:
				//Если мы потеряли аудио фокус, то остановим воспроизведение
				if (player.isPlaying()) player.stop();
				break;
			case
					AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				//Временная потеря фокуса
				//Если мы воспроизводим, то поставим на паузу
				if (player.isPlaying()) player.pause();
				break;
			case
					AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				break;
		}


	}
	}
