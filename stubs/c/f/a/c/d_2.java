// Stands in for okhttputils' StringCallback (no registry serves okhttputils) under its obfuscated
// name c.f.a.c.d_2. Every method runs on the main thread.
package c.f.a.c;

public abstract class d_2 {

    /** onBefore: the request is about to be sent */
    public void a(d.z request) {
    }

    /** onError */
    public abstract void a(d.e_2 call, Exception e);

    /** onResponse: the body of a successful reply, as a String */
    public abstract void a(Object response);
}
