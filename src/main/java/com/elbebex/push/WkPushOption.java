/*
 * Adds two more string settings, DHID and UHID, to the push options, with the same plain getter
 * and setter access.
 */
package com.elbebex.push;

public class WkPushOption extends PushOption {
    private String dhid;
    private String uhid;

    public String getDHID() {
        return dhid;
    }

    public void setDHID(String dhid) {
        this.dhid = dhid;
    }

    public String getUHID() {
        return uhid;
    }

    public void setUHID(String uhid) {
        this.uhid = uhid;
    }
}
