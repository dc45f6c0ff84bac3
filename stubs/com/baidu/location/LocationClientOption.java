// Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption, obfuscated names as
// the app calls them): a(mode), a(coordinate type) and four switches a/b/c/d(boolean) whose meaning
// the obfuscated names do not tell. The stand-in keeps them; it locates the same way whatever they say.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode mode;
    String coorType;
    boolean switchA;
    boolean switchB;
    boolean switchC;
    boolean switchD;

    public void a(LocationMode mode) {
        this.mode = mode;
    }

    public void a(String coorType) {
        this.coorType = coorType;
    }

    public void a(boolean on) {
        switchA = on;
    }

    public void b(boolean on) {
        switchB = on;
    }

    public void c(boolean on) {
        switchC = on;
    }

    public void d(boolean on) {
        switchD = on;
    }
}
