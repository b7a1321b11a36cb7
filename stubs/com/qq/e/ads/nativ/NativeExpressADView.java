/*
 * Stand-in for the GDT ad service (not rebuilt here): a native express ad, which the game only
 * destroys.
 */
package com.qq.e.ads.nativ;

public class NativeExpressADView {
    public void destroy() {
    }
}
