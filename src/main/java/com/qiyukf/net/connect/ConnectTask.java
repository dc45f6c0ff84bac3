/*
 * Runnable that performs one deferred connect. When run, it asks the channel whether isSuccess
 * holds; if so, it hands the stored remote address and promise to the handler's connect and then
 * attaches SignSyncErrorListener.DEFAULT_LISTENER to the promise, otherwise it fails the promise.
 */
package com.qiyukf.net.connect;

import com.qiyukf.net.transport.channel.ConnectPromise;
import com.qiyukf.net.transport.channel.UploadResultHandler;
import com.qiyukf.net.transport.channel.SignSyncSuccessListener;
import com.qiyukf.net.transport.channel.SignSyncErrorListener;

import java.net.SocketAddress;

/***
 * 发起连接的任务
 */
final class ConnectTask implements Runnable {

    /**
     * All four fields are final and set once by the constructor, so a task always acts on the
     * state it was built with, whenever it runs.
     */
    final SignSyncSuccessListener channel;
    final UploadResultHandler handler;
    final SocketAddress remoteAddress;
    final ConnectPromise promise;

    ConnectTask(SignSyncSuccessListener signSyncSuccessListener, UploadResultHandler uploadResultHandler, SocketAddress socketAddress, ConnectPromise connectPromise) {
        this.channel = signSyncSuccessListener;
        this.handler = uploadResultHandler;
        this.remoteAddress = socketAddress;
        this.promise = connectPromise;
    }

    @Override
    public final void run() {
        if (this.channel.isSuccess()) {
            this.handler.connect(this.remoteAddress, this.promise);
            // The listener is attached only on the connect path and only after connect has been
            // called; the failure path adds none.
            this.promise.addListener(SignSyncErrorListener.DEFAULT_LISTENER);
            return;
        }
        // Not ready: fail the promise with the cause reported by the channel
        this.promise.setFailure(this.channel.getCause());
    }
}
