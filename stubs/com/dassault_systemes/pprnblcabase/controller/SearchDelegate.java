// Stand-in of the host portal, not the real one: a search delegate, which no job uses.
package com.dassault_systemes.pprnblcabase.controller;

public interface SearchDelegate
{
}
