// Stand-in of the host portal, not the real one: a search view, which no job uses.
package com.dassault_systemes.pprnblcabase.view;

public class LCASearchUI
{
}
