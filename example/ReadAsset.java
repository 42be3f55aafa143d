import org.appcelerator.kroll.util.KrollAssetHelper;

import com.ralsavex.valleychristian.AssetCryptImpl;

// Does the host's part: creates the AssetCrypt and asks it for each path given.
public class ReadAsset
{
	public static void main(String[] args)
	{
		KrollAssetHelper.AssetCrypt crypt = new AssetCryptImpl();
		for (String path : args) {
			String asset = crypt.readAsset(path);
			System.out.println(path + ": " + (asset == null ? "null" : asset.length() + " chars"));
		}
	}
}
