// Stand-in of the host portal, not the real one: a notification sent on a callback source.
package com.dassault_systemes.catjdialog;

public class CATNotification
{
}
