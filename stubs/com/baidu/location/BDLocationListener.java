// Stand-in for the Baidu location SDK (com.baidu.location.BDLocationListener, obfuscated names as the
// app calls them): a(location) = a location has been found.
package com.baidu.location;

public interface BDLocationListener {

    void a(BDLocation location);
}
