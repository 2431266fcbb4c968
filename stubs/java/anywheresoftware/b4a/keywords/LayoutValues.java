// Stand-in for the B4A runtime's LayoutValues (absent, served by no registry): a screen's size in pixels
// and its scale (the display density).
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale;
}
