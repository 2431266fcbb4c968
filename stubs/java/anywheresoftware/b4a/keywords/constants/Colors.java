// Stand-in for the B4A runtime's Colors keyword (absent, served by no registry): colour constants and
// the ARGB/RGB builders, as Android colour ints.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = 0xFF000000;
    public static final int Blue = 0xFF0000FF;
    public static final int Green = 0xFF00FF00;
    public static final int Red = 0xFFFF0000;
    public static final int White = 0xFFFFFFFF;
    public static final int Yellow = 0xFFFFFF00;

    public static int ARGB(int alpha, int red, int green, int blue) {
        return android.graphics.Color.argb(alpha, red, green, blue);
    }

    public static int RGB(int red, int green, int blue) {
        return android.graphics.Color.rgb(red, green, blue);
    }
}
