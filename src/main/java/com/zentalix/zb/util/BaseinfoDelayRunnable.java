/*
 * Sleeps out the rest of a 3 s minimum before sending an empty message 0. For example, a request
 * that took 1200 ms sleeps 1800 ms, and one that took 3500 ms sleeps 0.
 */
package com.zentalix.zb.util;

import com.zentalix.zb.defaulted.msghandler.MessageHandler;

class BaseinfoDelayRunnable implements Runnable {
	private final long endtime;
	private final long starttime;
	private final MessageHandler messageHandler2;

	BaseinfoDelayRunnable(final long endtime,
			final long starttime, final MessageHandler messageHandler2) {
		this.endtime = endtime;
		this.starttime = starttime;
		this.messageHandler2 = messageHandler2;
	}

	@Override
	public void run() {
		try {
			final long time = 3000;
			Thread.sleep(Math.max(0, time - (endtime - starttime)));// 保证总时长3s
			// An interrupt during the sleep skips this message entirely.
			messageHandler2.sendEmptyMessage(0);
		} catch (InterruptedException e) {

		}
	}
}
