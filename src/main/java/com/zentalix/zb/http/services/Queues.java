package com.zentalix.zb.http.services;

import java.util.Vector;

public class Queues {
	private Vector vector = new Vector();
	/**
	 * Blocks until the vector holds an item. Interrupts are swallowed and the wait resumes.
	 */
	public synchronized ITask get() {
		while (size() <= 0) {
			try {
				wait();
			} catch (InterruptedException ie) {
			}
		}
		return (ITask) vector.remove(0);
	}

	// Tasks are not queued; each one runs at once on its own thread.
	public synchronized void put(ITask item) {
		HttpServices.getInstance().execTaskByOneThread(item);
	}

	public int size() {
		return vector.size();
	}
}
