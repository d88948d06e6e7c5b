/*
 * Runs queued Runnables one at a time in insertion order. Each runs either directly on the thread
 * that advances the queue or inside a CoroutineAsyncTask whose completion moves on to the next
 * entry. The enqueue methods only add, and start begins. An entry stays at the head while it runs
 * and is removed only after it finishes. enqueueLocked adds a background gate that holds the queue
 * until unlockEvent with the same id, or releaseLock. When the queue is empty, lock state is reset
 * and the DoneListener is called.
 */
package com.brivalor.library.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrderedTaskRunner {

	private DoneListener listener;
	private List<TaskEntry> queue = Collections.synchronizedList(new CopyOnWriteArrayList<TaskEntry>());
	private boolean running = false;
	/**
	 * Ids reported by unlockEvent, read by the waiting gate; guarded by lock.
	 */
	private ArrayList<Integer> finishedLockIds = new ArrayList<Integer>();
	private boolean lockReleased = false;
	private final Object lock = new Object();

	private class TaskEntry {
		public Runnable runnable;
		public Runnable postEventRunnable;
		public int threadType = 0;
	}

	private void runNext() {
		if (queue.size() > 0) {
			running = true;
			final TaskEntry entry = queue.get(0);
			int threadType = entry.threadType;
			if (threadType == ThreadType.NEW_THREAD) {
				new CoroutineAsyncTask<Void, Void, Void>() {
					@Override
					public Void doInBackground(Void... params) {
						entry.runnable.run();
						return null;
					}

					@Override
					public void onPostExecute(Void result) {
						if (entry.postEventRunnable != null) {
							entry.postEventRunnable.run();
						}
						queue.remove(entry);

						runNext();
					}
				}.execute();
			} else if (threadType == ThreadType.CALLER_THREAD) {
				// Resetting before each caller-thread task means only a releaseLock called from
				// that task onward opens the gate that enqueueLocked puts right after it.
				lockReleased = false;
				entry.runnable.run();
				queue.remove(entry);
				// Consecutive caller-thread entries recurse here, so a long run of them nests on
				// the stack.
				runNext();
			}
		} else {
			running = false;
			synchronized (lock) {
				lockReleased = false;
				finishedLockIds.clear();
			}
			if (listener != null) {
				listener.onDone();
			}
		}
	}

	public void enqueue(Runnable runnable, int threadType) {
		TaskEntry entry = new TaskEntry();
		entry.runnable = runnable;
		entry.threadType = threadType;
		queue.add(entry);
	}

	public void enqueueLocked(Runnable closure, final int lockId) {
		enqueue(closure, ThreadType.CALLER_THREAD);
		enqueue(new Runnable() {
			@Override
			public void run() {
				KKDebug.info("threadLock runnable lockId == "+lockId);
				synchronized (lock) {
					// The loop survives notifications meant for other ids. An unlockEvent that
					// comes before the gate starts waiting is already in the list, so it is not
					// lost. Interrupts are swallowed and the wait goes on.
					while (finishedLockIds.contains(lockId) == false && lockReleased == false) {
						try {
							KKDebug.info("wait lockId == "+lockId);
							lock.wait();
							KKDebug.info("unlock lockId == "+lockId);
						} catch (InterruptedException e) {
						}
					}
					// All ids are cleared once the gate passes, including ids already reported for
					// later locks.
					finishedLockIds.clear();
				}
			}
		}, ThreadType.NEW_THREAD);
	}

	public void enqueuePostEvent(Runnable runnable, Runnable postRunnable) {
		TaskEntry entry = new TaskEntry();
		entry.runnable = runnable;
		entry.threadType = ThreadType.NEW_THREAD;
		entry.postEventRunnable = postRunnable;
		queue.add(entry);
	}

	public void clearQueue() {
		if (running == false) {
			queue.clear();
		} else {
			// Index 0 is kept while running because it is the entry in progress, which runNext
			// removes by reference when it finishes.
			while (queue.size() > 1) {
				queue.remove(1);
			}
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void setListener(DoneListener listener) {
		this.listener = listener;
	}

	public synchronized void start() {
		if (running == false) {
			runNext();
		}
	}

	/**
	 * Calls made while the runner is idle are dropped; runNext also clears this state when the
	 * queue drains.
	 */
	public void releaseLock()
	{
		if (running == false)
		{
			return;
		}
		synchronized (lock) {
			lockReleased = true;
			lock.notifyAll();
		}
	}

	public void unlockEvent(int lockId)
	{
		if (running == false)
		{
			return;
		}
		synchronized (lock) {
			finishedLockIds.add(lockId);
			lock.notifyAll();
			KKDebug.info("unlockEvent lockId == "+lockId);
		}
	}

	public static class ThreadType {
		public static final int CALLER_THREAD = 0;
		public static final int NEW_THREAD = 1;
	}

}
