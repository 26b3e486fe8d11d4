/*
 * Callbacks a local player raises for preparation, stop, timeout, decoder readiness and resizing.
 */
package com.selvelia.player;

/**
 * 本地播放器回调
 */
public interface SelveliaListener {

	public void onPrepared(boolean opend);

	public void onStop();

	public int onTimeout();

	public void onVideoDecodeReady();

	public int onSizeChanged();
}
