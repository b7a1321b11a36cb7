/*
 * Stand-in for the GDT ad service (not rebuilt here): the native express loader, which the game
 * only declares.
 */
package com.qq.e.ads.nativ;

public class NativeExpressAD {
}
