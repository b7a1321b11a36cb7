/*
 * Handler that keeps the config type numbers it was built with as a list of Integer. getTypes
 * returns that same list, not a copy, while holding the lock of the UpgradeManager instance.
 */
package com.elbebex.sdk.upgrade;

import android.os.Handler;

import java.util.ArrayList;

public class UpgradeHandler extends Handler {

	private ArrayList types;
	
	public UpgradeHandler(int[] configTypes) {
		types = new ArrayList();
		int i = 0;
		int length = configTypes.length;
		while(i < length) {
			types.add(Integer.valueOf(configTypes[i]));
			i++;
		}
	}
	
	public final ArrayList getTypes() {
		UpgradeManager upgradeManager = UpgradeManager.getInstance();
		synchronized (upgradeManager) {
			return types;
		}
	}
}
