/*
 * Starts the FW MIDlet once for the whole class in MicroEmulator's headless host, then reads its
 * static fields while it runs. Tests run in name order, so each letter prefix fixes their
 * sequence.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts FW in MicroEmulator's headless host, as a phone would, and checks
 * each of its jobs; exit comes last, since it ends the MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FWTest
{
    @BeforeClass
    public static void startInHost() throws Exception
    {
        Headless.main(new String[] {"--usesystemclassloader", "FW"});
        // Gives the MIDlet's startup time to run before the first test reads its fields.
        Thread.sleep(200);
    }

    @Test
    public void aStartShowsCanvas()
    {
        assertSame(FW.canvas, Display.getDisplay(FW.instance).getCurrent());
        assertEquals(FW.canvas.getWidth(), FW.w);
        assertEquals(FW.canvas.getHeight(), FW.h);
    }

    @Test
    public void bBlocksFallWithinField() throws Exception
    {
        boolean fell = false;
        // Polls at most 100 times, 1 ms apart, and stops as soon as block 1's y has grown.
        for (int n = 0; n < 100 && !fell; n++)
        {
            int y = FW.y[1];
            Thread.sleep(1);
            fell = FW.y[1] > y;
        }
        assertTrue(fell);
        for (int i = 0; i < FW.blocks; i++)
        {
            // Every block's x must lie between 0 and w-25.
            assertTrue(FW.x[i] >= 0 && FW.x[i] < FW.w - 24);
        }
    }

    @Test
    public void cFpsCounted() throws Exception
    {
        Thread.sleep(1500);
        assertTrue(FW.fps > 0);
    }

    @Test
    public void dPauseAndResume() throws Exception
    {
        // Keeps the array reference, so the test can check that resuming reuses the same array
        // rather than making a new one.
        int[] r = FW.r;
        FW.instance.pauseApp();
        assertTrue(FW.bPaused);
        FW.instance.startApp();
        Thread.sleep(100);
        assertFalse(FW.bPaused);
        assertFalse(FW.bFirst);
        assertSame(r, FW.r);
    }

    @Test
    public void eExitHandsBackToHost()
    {
        // Runs last by name order, since it ends the MIDlet, and the host then reports a different
        // current MIDlet.
        FW.exitApp();
        assertNotSame(FW.instance, MIDletBridge.getCurrentMIDlet());
    }
}
