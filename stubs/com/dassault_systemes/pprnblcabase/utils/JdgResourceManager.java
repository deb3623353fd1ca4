// Stand-in of the host portal, not the real one: the portal's strings, from the resource bundle of
// that name; the default where there is no such string.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class JdgResourceManager
{
	public static String getStringValue(CATSession session, String bundle, String key, String defaultValue)
	{
		try
		{
			return ResourceBundle.getBundle(bundle).getString(key);
		}
		catch (MissingResourceException e)
		{
			return defaultValue;
		}
	}
}
