/*
 * Sends analytics events through the data agent from WKCommon and does nothing when no agent is
 * available. Every event carries ver, built as "2.1.0", and netType. reportUpgradeEvent writes
 * these plus id, which is the check point or "" when null, into the caller's own map. It then
 * sends that map as "upgrade_base", so the map is changed in place.
 */
package com.elbebex.sdk.upgrade;

import com.wifi.openapi.common.WKCommon;
import com.wifi.openapi.common.data.DataAgent;

import java.util.HashMap;

public final class StatUtil {
	
	public static void reportUpgradeEvent(HashMap map, String checkPoint) {
		final DataAgent dataAgent = WKCommon.getInstance().getDataAgent();
		if(dataAgent != null) {
			if(checkPoint == null) {
				checkPoint = "";
			}
			map.put("id", checkPoint);
			map.put("ver", String.valueOf(2) + "." + 1 + "." + 0);
			map.put("netType", NetworkUtil.getNetworkType(UpgradeManager.getContext()));
			dataAgent.onEvent("upgrade_base", map);
		}
	}
	
	public static void reportEvent(String eventId) {
		final DataAgent dataAgent = WKCommon.getInstance().getDataAgent();
		if(dataAgent != null) {
			dataAgent.onEvent(eventId, buildCommonParams());
		}
	}
	
	public static HashMap buildCommonParams() {
		HashMap map = new HashMap();
		map.put("ver", String.valueOf(2) + "." + 1 + "." + 0);
		map.put("netType", NetworkUtil.getNetworkType(UpgradeManager.getContext()));
		return map;
	}

}
