/*
 * Declares no fields or methods; the class body is empty.
 */
package com.elbebex.sdk.upgrade;

public final class Constants {

}
