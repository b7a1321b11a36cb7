package com.elbebex.sdk.upgrade;

final class UpgradeResultCallback implements ResultCallback {

	@Override
	public final void onResult(Object result) {
		// The result must be an UpgradeRecord or null, and null is forwarded unchanged.
		UpgradeManager.sendUpgradeInfo(result != null ? (UpgradeRecord) result : null);
	}

}
