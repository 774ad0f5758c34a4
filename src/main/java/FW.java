/*
 * Animates ten coloured blocks falling down the screen inside a loop on its own thread, and
 * overlays a frames-per-second counter. Static fields hold the block state, the loop counters and
 * the timing values. The constructor and startApp must run before run(), because they set up the
 * canvas and start the thread. Each frame moves and draws every block, updates the counter, calls
 * _repaint, then fills the screen with black.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Simple example MIDlet showing basic canvas drawing.
 *
 */
public class FW extends MIDlet implements Runnable
{
    private Display display;
    public static FW instance;
    public static M canvas;
    public static boolean bPaused = false;
    public static boolean bFirst = true;
    public static int loop;
    public static int blocks;
    public static int fp;
    public static int fps;
    public static int ms;
    public static int mls;
    public static int i;
    public static int a;
    public static int w;
    public static int h;
    public static int[] r;
    public static int[] g;
    public static int[] b;
    public static int[] x;
    public static int[] y;

    public static void exitApp()
    {
        instance.destroyApp(true);
    }

    public FW()
    {
        super();
        display = Display.getDisplay(this);
        canvas = new M(display);
        instance = this;
    }

    public void startApp()
    {
        // bFirst ensures a later startApp call, after a pause, does not start a second animation
        // thread.
        if (bFirst)
        {
            M._showCanvas();
            new Thread(this).start();
            bFirst = false;
        }
        bPaused = false;
    }

    public void pauseApp()
    {
        bPaused = true;
    }

    public void destroyApp(boolean unconditional)
    {
        display = null;
        System.gc();
        notifyDestroyed();
    }

    public void run()
    {
        // Each array holds one entry per block, so its size must stay equal to blocks.
        r = new int[10];
        g = new int[10];
        b = new int[10];
        x = new int[10];
        y = new int[10];
        loop =1;
        blocks = 10;
        ms = M._getRelativeTimeMs();
        fp = 0;
        fps = 0;
        h = M._getHeight();
        w = M._getWidth();


        //Set up initial cords
        for (i = 0; i <= blocks - 1; i++)
        {
            r[i] = M._random(206) + 50;
            g[i] = M._random(206) + 50;
            b[i] = M._random(206) + 50;
            x[i] = M._random(w - 24);
            // Subtracting twice the height starts each block above the top edge, so the blocks
            // fall into view.
            y[i] = M._random(h) - (h * 2);
        }

        do
        {
            //Are we at the bottom of the screen yet ?
            for (i = 0; i <= blocks - 1; i++)
            {
                // Each block falls by its own index per frame, so block 3 moves 3 pixels each
                // frame.
                y[i] = y[i] + i;
                if (y[i] > h)
                {
                    x[i] = M._random(w - 24);
                    y[i] = M._random(64) - 128;
                }
                //Draw the block
                for (a = 0; a <= 5; a++)
                {
                    // Each of the six squares is 10 units darker per channel, so a block with
                    // r=100 reaches r=50 at a=5.
                    M._setColor(r[i] - (a * 10), g[i] - (a * 10), b[i] - (a * 10));
                    M._fillRect(x[i] + a, y[i] + a, 16, 16);
                }
            }
            mls = M._getRelativeTimeMs();
            // Frames are counted for 1000 ms, and then fps takes that count and the window
            // restarts.
            if (mls - ms <= 1000)
            {
                fp++;
            }
            if (mls - ms > 1000)
            {
                fps = fp;
                ms = M._getRelativeTimeMs();
                fp = 0;
            }
            M._setColor(200, 0, 0);
            M._drawText("fps:" + String.valueOf(fps), 0, 0);
            M._repaint();
            M._setColor(0, 0, 0);
            // erase old position with black
            M._fillRect(0, 0, w, h);
        }
        while (loop != 0);
        exitApp();
    }
}
