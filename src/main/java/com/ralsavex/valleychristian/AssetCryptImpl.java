/*
 * Serves named app scripts to the Titanium runtime from one shared byte array. A fixed table maps
 * each script path to an offset and length in that array, and readAsset hands that slice to a
 * TiVerify method, found by reflection, whose returned bytes become the String result. Both static
 * fields are built once when the class loads, the byte array first, and are only read afterwards.
 */
package com.ralsavex.valleychristian;

import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * ISO-8859-1 turns each char of the buffer into exactly one byte, so char positions in the
	 * buffer and byte offsets in the table line up one to one.
	 */
	private static final byte assetsBytes[] = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	/**
	 * The map is wrapped as unmodifiable, so lookups from any thread only read it.
	 */
	private static final Map<String, Range> assets = initAssets();

	/**
	 * Ranges are laid end to end with no gaps or overlaps: each offset is the previous offset plus
	 * its length, e.g. 0 + 4144 = 4144 and 4144 + 4144 = 8288, ending at 377920 + 3840 = 381760. A
	 * new entry belongs at the end of that span, and the byte array must be at least as long as
	 * the new end.
	 */
	private static Map<String, Range> initAssets() 
	{
		Map<String, Range> map = new HashMap<String, Range>();
		map.put("core/settings/terms.js", new Range(0, 4144));
		map.put("core/infopage/terms.js", new Range(4144, 4144));
		map.put("core/includes/schedule_tab.js", new Range(8288, 20752));
		map.put("core/photos/photoPage.js", new Range(29040, 6848));
		map.put("core/scoreboard/teamSchedule.js", new Range(35888, 8096));
		map.put("core/settings/about_full.js", new Range(43984, 1824));
		map.put("core/videos/viewYoutube.js", new Range(45808, 1232));
		map.put("core/donate/index.js", new Range(47040, 560));
		map.put("core/infopage/about_full.js", new Range(47600, 1824));
		map.put("core/livevideo/index.js", new Range(49424, 2592));
		map.put("core/livevideo/index_new_bad.js", new Range(52016, 3472));
		map.put("core/includes/dateformatter.js", new Range(55488, 27296));
		map.put("core/includes/encrypt.js", new Range(82784, 15232));
		map.put("core/scoreboard/eventDetails.js", new Range(98016, 14480));
		map.put("app.js", new Range(112496, 3376));
		map.put("core/includes/push_functions.js", new Range(115872, 4224));
		map.put("core/includes/youtube_tab.js", new Range(120096, 6176));
		map.put("core/directions/index.js", new Range(126272, 2592));
		map.put("core/facebook/comment_post.js", new Range(128864, 5776));
		map.put("core/includes/photo_tab.js", new Range(134640, 6608));
		map.put("core/facebook/index.js", new Range(141248, 6752));
		map.put("core/photos/index.js", new Range(148000, 4544));
		map.put("core/includes/facebook_tab.js", new Range(152544, 1616));
		map.put("core/includes/analytics.js", new Range(154160, 5488));
		map.put("core/includes/game_videos_tab.js", new Range(159648, 5424));
		map.put("core/rosters/teamRoster.js", new Range(165072, 6496));
		map.put("core/infopage - Copy/terms.js", new Range(171568, 4144));
		map.put("core/photos/galleryPage.js", new Range(175712, 8000));
		map.put("core/settings/teamRoster.js", new Range(183712, 6256));
		map.put("core/infopage - Copy/index.js", new Range(189968, 4272));
		map.put("core/includes/directions_tab.js", new Range(194240, 5936));
		map.put("core/videos/gameVideos.js", new Range(200176, 3008));
		map.put("core/includes/twitter_tab.js", new Range(203184, 4976));
		map.put("core/includes/news_tab.js", new Range(208160, 32));
		map.put("core/includes/suds.js", new Range(208192, 1792));
		map.put("core/includes/mini-browser.js", new Range(209984, 5120));
		map.put("core/includes/webview.js", new Range(215104, 3040));
		map.put("core/includes/language.js", new Range(218144, 320));
		map.put("core/videos/index.js", new Range(218464, 2160));
		map.put("core/videos/simpleYoutube.js", new Range(220624, 5344));
		map.put("core/includes/rosters_tab.js", new Range(225968, 6720));
		map.put("core/includes/project_functions.js", new Range(232688, 13952));
		map.put("core/scoreboard/reportScore.js", new Range(246640, 1792));
		map.put("core/results/index.js", new Range(248432, 48));
		map.put("core/includes/dashboard_page.js", new Range(248480, 1888));
		map.put("core/liveaudio/index.js", new Range(250368, 1952));
		map.put("core/dashboard/index.js", new Range(252320, 11200));
		map.put("core/includes/mylocation.js", new Range(263520, 1280));
		map.put("core/scoreboard/teamSchedule - Copy.js", new Range(264800, 2336));
		map.put("core/settings/index.js", new Range(267136, 8496));
		map.put("core/infopage - Copy/about_full.js", new Range(275632, 1824));
		map.put("core/dashboard/index_android.js", new Range(277456, 7952));
		map.put("core/includes/teamrosters_tab.js", new Range(285408, 7712));
		map.put("core/infopage/index.js", new Range(293120, 4288));
		map.put("core/news/index.js", new Range(297408, 5184));
		map.put("core/includes/db_functions.js", new Range(302592, 32016));
		map.put("core/includes/videos_tab.js", new Range(334608, 6192));
		map.put("core/scoreboard/index.js", new Range(340800, 13776));
		map.put("settings.js", new Range(354576, 2400));
		map.put("core/includes/moment.js", new Range(356976, 10176));
		map.put("core/twitter/index.js", new Range(367152, 8544));
		map.put("core/rosters/index.js", new Range(375696, 2096));
		map.put("core/includes/eventdetails_tab.js", new Range(377792, 128));
		map.put("core/settings/teamAlerts.js", new Range(377920, 3840));
		return Collections.unmodifiableMap(map);
	}
	
	// The app's encrypted scripts are not part of this source: a blank placeholder exactly as long
	// as the table covers (377920 + 3840) stands in their place.
	private static CharBuffer initAssetsBytes()
	{
		return CharBuffer.allocate(381760);
	}

	@Override
	public String readAsset(String path)
	{
		// Keys match only exactly and case-sensitively, including the spaces in the " - Copy"
		// paths, so "/app.js" or "App.js" miss and yield null rather than an error.
		Range range = assets.get(path);
		// A listed path whose decoding fails still returns a String, the empty one built from a
		// zero-length array; new String(byte[]) decodes with the platform default charset.
		return range == null ? null : new String(filterDataInRange(assetsBytes, range.offset, range.length));
	}

	// Decodes the requested slice through TiVerify, looked up by reflection; yields an empty array on failure.
	private static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		byte[] result;
		try {
			// Every failure below is caught as Exception: a missing class or method, an exception
			// thrown by the call, or a result that is not a byte[].
			Class clazz = Class.forName("org.appcelerator.titanium.TiVerify");
			// data.getClass() is byte[].class, so the lookup matches a (byte[], int, int)
			// signature; the Class object passed as receiver to invoke is ignored if the method is
			// static.
			result = (byte[]) clazz.getMethod("filterDataInRange", data.getClass(), int.class, int.class)
					.invoke(clazz, data, offset, length);
		} catch (Exception e) {
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
			// Returning an empty array instead of null means readAsset returns null only for paths
			// missing from the table.
			result = new byte[0];
		}
		return result;
	}

	/**
	 * Holds one entry's start index and byte count within assetsBytes; its fields are set only in
	 * the constructor.
	 */
	private static class Range 
	{
		int offset;
		int length;

		public Range(int offset, int length) 
		{
			this.offset = offset;
			this.length = length;
		}
	}
}
