/*
 * Plays short sound effects through one shared SoundPool. inits creates the pool and reads the
 * music stream volume. loadSfx registers sounds under IDs the caller chooses, and play looks them
 * up. musicAble turns playback off without unloading anything.
 */
package com.zentalix.zb.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * 声音控制管理器
 *
 */
public class MusicManeger extends HardWareManeger {

	private boolean musicAble = true;
	
	private SoundPool soundPool;  
	private HashMap<Integer, Integer> soundPoolMap;
	int streamVolume;

	
	@Override
	public void inits(Context context) {
		
		try{
			soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
			soundPoolMap   =   new   HashMap<Integer, Integer>();
			AudioManager mgr=(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			streamVolume= mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		}catch(Exception e){}
		
	}
	public void loadSfx(Context context, int raw, int ID) {
		// The sound id returned by the pool is stored under ID; ID is also passed as the load
		// priority.
		soundPoolMap.put(ID, soundPool.load(context, raw, ID));
	}

	/**
	 *播放音效
	 */
	public void play(int sound,int uLoop) {
		try{
			if( musicAble ){
				// An ID that was never loaded unboxes null and throws; that and any other failure
				// are swallowed here.
				soundPool.play(soundPoolMap.get(sound), 0.1f, 0.1f, 1, uLoop, 1.0f);
			}
		}catch(Exception e){}
	}
	
	private static MusicManeger instance;
	public static MusicManeger getInstance(){
		if (instance == null) {
			instance = new MusicManeger();
		}
		return instance;
	}
	public boolean isMusicAble() {
		return musicAble;
	}
	public void setMusicAble(boolean musicAble) {
		this.musicAble = musicAble;
	}
	
	
}
