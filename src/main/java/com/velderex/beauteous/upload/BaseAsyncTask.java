package com.velderex.beauteous.upload;

import android.os.AsyncTask;

/**
 * AsyncTask whose work runs in a(Object[]) and whose result is handed to a(Object) on the main
 * thread. Subclasses override either pair.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Void, Object> {

    @Override
    protected Object doInBackground(Object... params) {
        return a(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        a(result);
    }

    protected Object a(Object[] params) {
        return null;
    }

    protected void a(Object result) {
    }

    /**
     * Same as execute.
     */
    public final void start(Object... params) {
        execute(params);
    }
}
