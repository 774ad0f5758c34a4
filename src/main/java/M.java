/*
 * Wraps one full-screen MIDP canvas behind static methods, so callers can draw without holding a
 * reference to it. The constructor stores the display and itself in static fields and creates an
 * off-screen image the size of the screen. The drawing methods write into that image, and _repaint
 * copies it to the screen through paint. The constructor must run before the show, size, drawing
 * and repaint methods, because they all use those fields.
 */
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full screen canvas that FW draws on: each frame is drawn into an
 * off-screen image, which paint copies to the screen whole.
 */
public class M extends Canvas
{
    private static M m;
    private static Display display;
    private static Image image;
    private static Graphics graphics;
    private static final Random random = new Random();
    private static final long start = System.currentTimeMillis();

    public M(Display display)
    {
        M.display = display;
        m = this;
        setFullScreenMode(true);
        // Created after full-screen mode is set, so the image matches the full-screen size.
        image = Image.createImage(getWidth(), getHeight());
        graphics = image.getGraphics();
    }

    protected void paint(Graphics g)
    {
        g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public static void _showCanvas()
    {
        display.setCurrent(m);
    }

    public static int _getWidth()
    {
        return m.getWidth();
    }

    public static int _getHeight()
    {
        return m.getHeight();
    }

    public static int _getRelativeTimeMs()
    {
        // Milliseconds since this class loaded, cast to int, so the value wraps after about 24.8
        // days.
        return (int) (System.currentTimeMillis() - start);
    }

    public static int _random(int n)
    {
        // Returns 0 to n-1, and n must be positive.
        return random.nextInt(n);
    }

    public static void _setColor(int r, int g, int b)
    {
        graphics.setColor(r, g, b);
    }

    public static void _fillRect(int x, int y, int w, int h)
    {
        graphics.fillRect(x, y, w, h);
    }

    public static void _drawText(String s, int x, int y)
    {
        graphics.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public static void _repaint()
    {
        m.repaint();
        // serviceRepaints blocks until paint has run, so the call returns only after the current
        // image is on screen.
        m.serviceRepaints();
    }
}
