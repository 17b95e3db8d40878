/*
 * Runs UtilityLauncher under Robolectric with each AudioRecord fed a 900 Hz sine, and checks the
 * five visualizers against values worked out from that tone, then pause, export, upgrade,
 * preference changes and the recorder's lifecycle. The looper clock only moves in run(), so frames
 * are read only then.
 */
package org.soltelio.audiotoolsfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.*;
import android.media.AudioRecord;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.FrameLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import unnamed.BillingService;

@RunWith(RobolectricTestRunner.class)
public class UtilityLauncherTest
{
    /* Microphone */
    // a 900 Hz sine at the recorder's sample rate
    private static class Microphone implements ShadowAudioRecord.AudioRecordSource
    {
        /**
         * The recorder this source feeds, read for its sample rate and, by the tests, as the
         * newest recorder made.
         */
        AudioRecord recorder;
        double amplitude = 0.5;
        /**
         * Carried across reads so that consecutive buffers join into one continuous sine.
         */
        long position = 0;
        /**
         * Counts reads; since each read returns a full buffer, it also counts the columns the
         * spectrogram adds.
         */
        int reads = 0;

        @Override public int readInShortArray(short[] data, int offset, int size, boolean blocking)
        {
            reads++;
            for (int i = 0; i < size; i++, position++)
                data[offset + i] = (short) (32767 * amplitude
                        * Math.sin(2 * Math.PI * 900 * position / recorder.getSampleRate()));
            return size;
        }
    }

    private final Microphone microphone = new Microphone();
    private ActivityController<UtilityLauncher> controller;

    @Before public void setUp()
    {
        // Each new AudioRecord gets this same source, so microphone.recorder always points at the
        // latest one.
        ShadowAudioRecord.setSourceProvider(recorder ->
        {
            microphone.recorder = recorder;
            return microphone;
        });
    }

    @After public void tearDown()
    {
        BillingService.setPurchased(MainActivityTest.sku, false);
    }

    /* Helpers */
    private View start(int utility, String title)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UtilityLauncher.class)
                .putExtra("load_util", utility);
        controller = Robolectric.buildActivity(UtilityLauncher.class, intent).setup();
        // 200 ms covers several frames, since 2048 samples at 44100 Hz post a frame about every 46
        // ms.
        run(200);
        assertEquals(title, controller.get().getTitle().toString());
        return ((FrameLayout) controller.get().findViewById(R.id.utilFrame)).getChildAt(0);
    }

    private static void run(int milliseconds)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    private static ShadowCanvas drawn(View view)
    {
        // A bare Canvas whose shadow records draw calls, for tests that check paths, text and
        // rects; pixels() is for tests that need real colours.
        Canvas canvas = new Canvas();
        view.draw(canvas);
        return shadowOf(canvas);
    }

    private static Bitmap pixels(View view)
    {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /* Visualizers */
    @Test public void oscilloscopeDrawsTheWaveform()
    {
        View view = start(0, "Oscilloscope");
        List<ShadowPath.Point> points = shadowOf(drawn(view).getDrawnPath(0)).getPoints();
        assertEquals(2048, points.size());
        float top = view.getHeight();
        for (ShadowPath.Point point : points)
            top = Math.min(top, point.getY());
        // The 0.5 amplitude puts the crest a quarter of the way down, within a pixel.
        assertEquals(view.getHeight() / 4f, top, 1);
    }

    @Test public void meterShowsRmsAndPeak()
    {
        ShadowCanvas canvas = drawn(start(1, "Meter"));
        // A 0.5 sine has RMS 0.354, or -9.03 dB, and peak 0.5, or -6.02 dB.
        assertEquals("RMS -9.0 dBFS", canvas.getDrawnTextEvent(0).text);
        assertEquals("Peak -6.0 dBFS", canvas.getDrawnTextEvent(1).text);
    }

    /**
     * 900 Hz falls at bin 41.8 of 2048; the nearest bin, 42, reads back as 904.4 Hz.
     */
    @Test public void fftWritesThePeakFrequency()
    {
        // bin 42 of 2048 at 44100 Hz
        assertEquals("Peak 904 Hz", drawn(start(2, "FFT")).getDrawnTextEvent(0).text);
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test public void spectrogramScrollsAColumnAFrame()
    {
        View view = start(3, "Spectrogram");
        // 900 Hz is bin 42 of 1024 rows counted from the bottom
        int toneY = (int) (981.5 * view.getHeight() / 1024);
        int right = view.getWidth() - 1;
        Bitmap bitmap = pixels(view);
        // Near full scale the colour formula gives red close to 255.
        assertTrue(Color.red(bitmap.getPixel(right, toneY)) > 200);

        microphone.amplitude = 0;
        int reads = microphone.reads;
        run(100);
        // One column is added per read, so this many columns have scrolled in.
        int silentColumns = microphone.reads - reads;
        bitmap = pixels(view);
        // The tone's last column is now column 255 - silentColumns; its centre, half a column
        // further on, maps to this x.
        int toneX = (int) (view.getWidth() * (1 - (silentColumns + 0.5f) / 256));
        assertTrue(Color.red(bitmap.getPixel(right, toneY)) < 80);
        assertTrue(Color.red(bitmap.getPixel(toneX, toneY)) > 200);
    }

    @Test public void spectrumShowsTheToneInItsBand()
    {
        ShadowCanvas canvas = drawn(start(4, "Spectrum"));
        // the 32 bands are the last rects drawn
        int first = canvas.getRectPaintHistoryCount() - 32;
        int tallest = 0;
        // The tallest bar has the smallest top, as bars rise from the bottom; the formula below
        // gives about 17.4, and band 17 takes bins 38 to 46, which include the tone's bin 42.
        for (int band = 0; band < 32; band++)
            if (canvas.getDrawnRect(first + band).top < canvas.getDrawnRect(first + tallest).top)
                tallest = band;
        // 32 * ln(900 / 20) / ln(22050 / 20)
        assertEquals(17, tallest);
    }

    /* Menu */
    @Test public void pauseFreezesTheViewAndFlipsTheIcon()
    {
        start(0, "Oscilloscope");
        UtilityLauncher activity = controller.get();
        MenuItem pause = shadowOf(activity).getOptionsMenu().findItem(R.id.action_pause);
        // The item toggles pause and swaps the icon to play.
        activity.onOptionsItemSelected(pause);
        assertEquals(R.drawable.play, shadowOf(pause.getIcon()).getCreatedFromResId());
        int reads = microphone.reads;
        run(300);
        // While paused, read() returns without touching the recorder, so the count stays put even
        // though frames keep being scheduled.
        assertEquals(reads, microphone.reads);

        activity.onOptionsItemSelected(pause);
        assertEquals(R.drawable.pause, shadowOf(pause.getIcon()).getCreatedFromResId());
        run(300);
        assertTrue(microphone.reads > reads);
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test public void exportWritesAPngOfTheWindow() throws Exception
    {
        start(1, "Meter");
        // The click writes the file and shows the toast before it returns, with no looper run
        // needed.
        shadowOf(controller.get()).clickMenuItem(R.id.action_export);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(files[0].getName().matches("Meter_\\d{8}_\\d{6}\\.png"));
        View window = controller.get().getWindow().getDecorView();
        BufferedImage image = ImageIO.read(files[0]);
        assertEquals(window.getWidth() + "x" + window.getHeight(), image.getWidth() + "x" + image.getHeight());
        assertEquals("Saved " + files[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test public void upgradeHidesTheBannerAndOpensSettings()
    {
        start(0, "Oscilloscope");
        UtilityLauncher activity = controller.get();
        View banner = activity.findViewById(R.id.bannerAd);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The first pass is answered unpaid, so the second pass still meets the upgrade dialog.
        MainActivityTest.upgradeFromSettingsMenu(activity, false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        MainActivityTest.upgradeFromSettingsMenu(activity, true);
        assertEquals(View.GONE, banner.getVisibility());
        MainActivityTest.assertSettingsOpen(activity);
    }

    /* Settings and Lifecycle */
    @Test public void settingsReachTheRecorderAndTheView()
    {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("generalSamplerateV2", "22050").commit();
        View view = start(2, "FFT");
        // A preference stored before start is used when the first recorder is made.
        assertEquals(22050, microphone.recorder.getSampleRate());

        PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit()
                .putString("generalSamplerateV2", "8000").putString("generalBufferSizeV2", "512").commit();
        // After half a second a new recorder has been made at 8000 Hz and the view reads
        // 512-sample buffers.
        run(500);
        // 900 Hz is bin 57.6 of 512 at 8000 Hz, and bin 58 reads as 906.25 Hz.
        assertEquals(8000, microphone.recorder.getSampleRate());
        // bin 58 of 512 at 8000 Hz
        assertEquals("Peak 906 Hz", drawn(view).getDrawnTextEvent(0).text);
    }

    @Test public void lifecycleStopsRestartsAndReleasesTheRecorder()
    {
        start(0, "Oscilloscope");
        UtilityLauncher activity = controller.get();
        AudioRecord recorder = microphone.recorder;
        controller.pause();
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, recorder.getRecordingState());
        controller.resume();
        // Resume restarts this same recorder, since neither rate nor size has changed.
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, recorder.getRecordingState());

        // rotation keeps the activity
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The same instance comes back, so the configuration change did not recreate the activity.
        assertSame(activity, controller.get());

        controller.pause().stop().destroy();
        assertEquals(AudioRecord.STATE_UNINITIALIZED, recorder.getState());
    }
}
