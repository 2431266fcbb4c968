package it.norvatro.xnGrid;

import anywheresoftware.b4a.BA;

/**
 * Empty subclass that exposes the column type to B4A as "xnGridCol".
 */
@BA.ShortName("xnGridCol")
public final class b4aGridCol extends xnGridCol  {
}
