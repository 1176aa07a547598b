package com.adwhirl;

/**
 * Stand-in for the AdWhirl ad service's manager (the SDK is not available): it only keeps the
 * configuration expiry time that the screens set. No ads are fetched or shown.
 */
public class AdWhirlManager
{
	private static long configExpireTimeout;

	public static void setConfigExpireTimeout(long timeout)
	{
		configExpireTimeout = timeout;
	}
}
