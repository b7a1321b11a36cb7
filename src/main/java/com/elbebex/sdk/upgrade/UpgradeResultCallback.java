package com.elbebex.sdk.upgrade;

final class UpgradeResultCallback implements ResultCallback {

	@Override
	public final void onResult(Object result) {
		// The result must be an UpgradeRecord or null; the cast passes null on unchanged.
		UpgradeManager.sendUpgradeInfo((UpgradeRecord) result);
	}

}
