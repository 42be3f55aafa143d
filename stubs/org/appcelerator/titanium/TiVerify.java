// Stand-in for the Titanium SDK's TiVerify (served by no registry). The real one decrypts the app's
// packed scripts; those stay hidden, so this hands back the requested range as stored, decrypting nothing.
package org.appcelerator.titanium;

import java.util.Arrays;

public class TiVerify
{
	public static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		return Arrays.copyOfRange(data, offset, offset + length);
	}
}
