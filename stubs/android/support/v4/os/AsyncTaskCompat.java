// Stand-in for android.support.v4.os.AsyncTaskCompat, which support library 28 no longer has: runs an
// AsyncTask on the parallel pool.
package android.support.v4.os;

import android.os.AsyncTask;

public final class AsyncTaskCompat {

    private AsyncTaskCompat() {
    }

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeParallel(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
