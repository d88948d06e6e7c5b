package com.brivalor.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs doInBackground on a shared pool and posts progress through the static handler.
 */
abstract public class UserTask<Params, Progress, Result> {
    private final static String TAG = "UserTask";
    private final static int CORE_POOL_SIZE = 15;
    private final static int MAXIMUM_POOL_SIZE = 50;
    private final static int KEEP_ALIVE_SECONDS = 1000;


    private final static int MESSAGE_POST_RESULT = 0x1;
    private final static int MESSAGE_POST_PROGRESS = 0x2;
    private final static int MESSAGE_POST_CANCEL = 0x3;

    /**
     * The pool only adds threads beyond 15 once this 50-slot queue is full. That allows up to 50
     * running and 50 queued tasks; ThreadPoolExecutor's default handler rejects anything past
     * that.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(MAXIMUM_POOL_SIZE);

    private static final ThreadFactory sThreadFactory = new TaskThreadFactory();

    private static final ThreadPoolExecutor sExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);

    /**
     * One handler is shared by every task; messages carry the task they belong to.
     */
    static final MessageHandler sHandler = new MessageHandler();


    /**
     * Written by the thread that calls execute and by the thread that calls finish, so it is
     * volatile.
     */
    private volatile Status status = Status.PENDING;
    private final WorkerCallable<Params, Result> worker;
    private final FutureTask<Result> future;

    public enum Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that {@link UserTask#onPostExecute} has finished.
         */
        FINISHED,
    }

    /**
     * Returns the current status of this task.
     *
     * @return The current status.
     */
    public final Status getStatus() {
        return status;
    }

    /**
     * <p>Creates a new asynchronous task.</p>
     */
    public UserTask() {
        worker = new TaskCallable(this);
        future = new TaskFuture(this, worker);
    }

    /**
     * Runs on the thread that calls {@link UserTask#execute} before the task is queued.
     *
     * @see UserTask#onPostExecute
     * @see UserTask#doInBackground
     */
    public void onPreExecute() {
    }


    /**
     * Receives the result of the task. The status becomes {@link Status#FINISHED}
     * once this method returns.
     *
     * @param result The result of the task.
     *
     * @see UserTask#onPreExecute
     * @see UserTask#doInBackground
     */
    public void onPostExecute(Result result) {
    }

    /**
     * Hook for a cancelled task; does nothing by default.
     *
     * @see UserTask#cancel(boolean)
     * @see UserTask#isCancelled()
     */
    public void onCancelled() {
    }

    /**
     * Returns <tt>true</tt> if this task was cancelled before it completed
     * normally.
     *
     * @return <tt>true</tt> if task was cancelled before it completed.

     * @see #cancel(boolean)
     */
    public final boolean isCancelled() {
        return future.isCancelled();
    }

    /**
     * <p>Attempts to cancel execution of this task.  This attempt will
     * fail if the task has already completed, already been cancelled,
     * or could not be cancelled for some other reason. If successful,
     * and this task has not started when <tt>cancel</tt> is called,
     * this task should never run. If the task has already started,
     * then the <tt>mayInterruptIfRunning</tt> parameter determines
     * whether the thread executing this task should be interrupted in
     * an attempt to stop the task.</p>
     *
     * @param mayInterruptIfRunning <tt>true</tt> if the thread executing this
     *        task should be interrupted; otherwise, in-progress tasks are allowed
     *        to complete.
     *
     * @return <tt>false</tt> if the task could not be cancelled,
     *         typically because it has already completed normally;
     *         <tt>true</tt> otherwise
     *
     * @see #isCancelled()
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling does not change status in this class.
        return future.cancel(mayInterruptIfRunning);
    }

    /**
     * Asks to block to wait for the task to complete and returns the result.
     *
     * @return The result of the computation.
     *
     * @throws InterruptedException If the thread is interrupted while waiting.
     * @throws ExecutionException If the computation threw an exception.
     */
    public final Result get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    /**
     * Asks to block to wait for the task to complete or until the timeout
     * specified passes and returns the result.
     *
     * @param timeout The maximum time to wait.
     * @param unit The time unit for the timeout.
     *
     * @return The result of the computation.
     *
     * @throws InterruptedException If the thread is interrupted while waiting.
     * @throws ExecutionException If the computation threw an exception.
     * @throws TimeoutException If the wait timed out.
     */
    public final Result get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

    /**
     * Executes the task with the specified parameters. The task returns
     * itself (this) so that the #get() method can be used to wait for the task
     * to finish and to obtain its result. A task can be executed only once.
     *
     * @param params The parameters of the task.
     *
     * @return This instance of UserTask.
     *
     * @throws IllegalStateException If {@link #getStatus()} returns either
     *         {@link Status#RUNNING} or {@link Status#FINISHED}.
     *
     * @see #get()
     * @see #get(long, java.util.concurrent.TimeUnit)
     * @see #isCancelled()
     */
    public final UserTask<Params, Progress, Result> execute(Params... params) {
        // PENDING passes this check, so the switch only has to cover the other two states.
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }

        // Set before onPreExecute, so a second execute call from inside it throws. If onPreExecute
        // throws, the task stays RUNNING and can never run.
        status = Status.RUNNING;

        onPreExecute();

        // Params are set before the future is handed to the pool, so the worker sees them.
        worker.params = params;
        sExecutor.execute(future);

        return this;
    }

    /**
     * Receives the values passed to {@link #publishProgress(Object...)}; does nothing by default.
     *
     * @param values Data to publish with onProgressUpdate.
     */
    public void onProgressUpdate(Progress... values) {
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to
     * {@link UserTask#execute(Object[])} by the caller of this task.
     *
     * @param params The parameters of the task.
     *
     * @return A result, defined by the subclass of this task.
     *
     * @see UserTask#onPreExecute()
     * @see UserTask#onPostExecute
     * @see UserTask#publishProgress(Object[])
     */
    public abstract Result doInBackground(Params... params);

    /**
     * Posts progress values to the task handler for onProgressUpdate.
     *
     * @param values Data to publish with onProgressUpdate.
     *
     * @see UserTask#onProgressUpdate
     */
    protected final void publishProgress(Progress... values) {
        sHandler.obtainMessage(MESSAGE_POST_PROGRESS, new ProgressMessage(this, values))
                .sendToTarget();
    }

    /**
     * Inside onPostExecute, getStatus still reports RUNNING.
     */
    private void finish(Result result) {
        onPostExecute(result);
        status = Status.FINISHED;
    }

    private static class TaskThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, TAG + " #" + count.getAndIncrement());
        }
    }

    private abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;
    }

    private static class TaskCallable<Params, Result> extends WorkerCallable<Params, Result> {
        private final UserTask<Params, ?, Result> task;

        TaskCallable(UserTask<Params, ?, Result> task) {
            this.task = task;
        }

        @Override
        public Result call() {
            return task.doInBackground(params);
        }
    }

    /**
     * Posts the result to the main thread when the work ends, or the cancellation when it was
     * cancelled.
     */
    private static class TaskFuture<Result> extends FutureTask<Result> {
        private final UserTask<?, ?, Result> task;

        TaskFuture(UserTask<?, ?, Result> task, Callable<Result> callable) {
            super(callable);
            this.task = task;
        }

        @Override
        protected void done() {
            try {
                sHandler.obtainMessage(MESSAGE_POST_RESULT, new ProgressMessage(task, get())).sendToTarget();
            } catch (CancellationException e) {
                sHandler.obtainMessage(MESSAGE_POST_CANCEL, new ProgressMessage(task)).sendToTarget();
            } catch (Exception e) {
                throw new RuntimeException("An error occurred while executing doInBackground()", e);
            }
        }
    }

    /**
     * The task and the values a message carries to the main thread.
     */
    private static class ProgressMessage {
        final UserTask task;
        final Object[] data;

        ProgressMessage(UserTask task, Object... data) {
            this.task = task;
            this.data = data;
        }
    }

    private static class MessageHandler extends Handler {
        MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            ProgressMessage message = (ProgressMessage) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    message.task.finish(message.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    message.task.onProgressUpdate(message.data);
                    break;
                case MESSAGE_POST_CANCEL:
                    message.task.onCancelled();
                    break;
            }
        }
    }
}
