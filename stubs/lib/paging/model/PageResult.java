// Stands in for the timed reply (c.f.b.a_2) under the renamed name lib.paging.model.PageResult:
// getResponse() is the body text, getScreenConfig() the server time in seconds.
package lib.paging.model;

public class PageResult extends com.network.result.TimedResult {

    public PageResult(String content, long time) {
        super(content, time);
    }

    public String getResponse() {
        return a();
    }

    public long getScreenConfig() {
        return b();
    }
}
