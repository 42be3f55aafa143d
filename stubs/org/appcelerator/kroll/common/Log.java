// Stand-in for the Titanium SDK's Log (served by no registry): only the one method AssetCryptImpl calls.
package org.appcelerator.kroll.common;

public class Log
{
	public static void e(String tag, String msg, Throwable t)
	{
		System.err.println(tag + ": " + msg);
		t.printStackTrace();
	}
}
