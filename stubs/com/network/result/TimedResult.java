// Stands in for the timed reply (c.f.b.a_2) under the renamed name com.network.result.TimedResult.
package com.network.result;

public class TimedResult extends c.f.b.a_2 {

    public TimedResult(String content, long time) {
        super(content, time);
    }

    public String getContent() {
        return a();
    }

    public long getTime() {
        return b();
    }
}
