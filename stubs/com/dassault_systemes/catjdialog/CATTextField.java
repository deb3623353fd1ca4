// Stand-in of the host portal, not the real one: a text field that holds the text typed or set.
package com.dassault_systemes.catjdialog;

public class CATTextField extends CATDialog
{
	private String _text = "";

	public CATTextField(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public String getText()
	{
		return _text;
	}

	public void setText(String text)
	{
		_text = text;
	}

	public void setExpectedFormat(String format)
	{
	}

	public void setEnable(boolean enabled)
	{
	}
}
