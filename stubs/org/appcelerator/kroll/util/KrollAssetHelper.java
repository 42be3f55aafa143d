// Stand-in for the Titanium SDK's KrollAssetHelper (served by no registry): only the nested
// interface that the host calls to read a packed asset.
package org.appcelerator.kroll.util;

public class KrollAssetHelper
{
	public interface AssetCrypt
	{
		String readAsset(String path);
	}
}
