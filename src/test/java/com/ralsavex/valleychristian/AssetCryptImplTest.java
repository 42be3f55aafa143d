/*
 * Checks that AssetCryptImpl returns strings of fixed lengths for three known asset paths and null
 * for a near-miss path.
 */
package com.ralsavex.valleychristian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.Test;

public class AssetCryptImplTest
{
	@Test
	public void readsKnownPathsByTheirRangesAndNullForOthers()
	{
		KrollAssetHelper.AssetCrypt crypt = new AssetCryptImpl();
		// Only lengths are asserted, so the returned text itself is never inspected.
		assertEquals(3376, crypt.readAsset("app.js").length());
		assertEquals(4144, crypt.readAsset("core/infopage - Copy/terms.js").length());
		assertEquals(3840, crypt.readAsset("core/settings/teamAlerts.js").length());
		// Keys match exactly, spaces included.
		assertNull(crypt.readAsset("core/infopage-Copy/terms.js"));
	}
}
