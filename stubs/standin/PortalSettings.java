// Stand-in of the host portal, not the real one: reads the project's settings file,
// lcajpnocmds.properties, which names each dialog's controller and each type's commands.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public final class PortalSettings
{
	private static final Properties SETTINGS = new Properties();

	static
	{
		try (InputStream in = PortalSettings.class.getResourceAsStream("/lcajpnocmds.properties"))
		{
			SETTINGS.load(in);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private PortalSettings()
	{
	}

	public static String get(String key)
	{
		return SETTINGS.getProperty(key);
	}
}
