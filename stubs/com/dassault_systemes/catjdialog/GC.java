// Stand-in of the host portal, not the real one: grid constraints of a widget. It renders nothing.
package com.dassault_systemes.catjdialog;

public class GC
{
	public GC(int x, int y, int width, int height, int anchor, int fill)
	{
	}
}
