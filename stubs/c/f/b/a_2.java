// Stands in, under the obfuscated name c.f.b.a_2, for the reply the timed requests deliver: the
// body text and the server time of the reply (Unix seconds, -1 when unknown).
package c.f.b;

public class a_2 {

    private final String content;
    private final long time;

    public a_2(String content, long time) {
        this.content = content;
        this.time = time;
    }

    /** the body text */
    public String a() {
        return content;
    }

    /** the server time in seconds */
    public long b() {
        return time;
    }
}
