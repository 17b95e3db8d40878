package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * The microphone recorder (mono, 16-bit PCM) with its sample rate, buffer size and pause state.
 */
public class AudioSettings
{
	public static final int defaultSampleRate = 44100;
	public static final int defaultBufferSize = 2048;

	private int sampleRate = defaultSampleRate;
	private int bufferSize = defaultBufferSize;
	private boolean paused;
	private AudioRecord recorder;
	private int recorderBufferSize;

	/* Values */
	public int getSampleRate()
	{
		return sampleRate;
	}

	public void setSampleRate(int sampleRate)
	{
		this.sampleRate = sampleRate;
	}

	public int getBufferSize()
	{
		return bufferSize;
	}

	public void setBufferSize(int bufferSize)
	{
		this.bufferSize = bufferSize;
	}

	/* Open */
	// Makes the recorder for the current values, in place of one made for others, and starts it
	// unless paused.
	public void open()
	{
		if (recorder != null && (recorder.getSampleRate() != sampleRate || recorderBufferSize != bufferSize))
			release();

		if (recorder == null)
		{
			int channel = AudioFormat.CHANNEL_IN_MONO;
			int encoding = AudioFormat.ENCODING_PCM_16BIT;
			// room for two buffers of 2-byte samples, or the device's minimum
			recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channel, encoding,
					Math.max(4 * bufferSize, AudioRecord.getMinBufferSize(sampleRate, channel, encoding)));
			recorderBufferSize = bufferSize;
		}

		if (!paused && recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
			recorder.startRecording();
	}

	/* Read */
	public int read(short[] buffer)
	{
		if (paused || recorder == null)
			return 0;
		return recorder.read(buffer, 0, buffer.length);
	}

	/* Pause */
	public void pause()
	{
		paused = true;
		if (recorder != null)
			recorder.stop();
	}

	/* Resume */
	public void resume()
	{
		paused = false;
		open();
	}

	public void togglePause()
	{
		if (paused)
			resume();
		else
			pause();
	}

	public boolean isPaused()
	{
		return paused;
	}

	/* Release */
	public void release()
	{
		if (recorder != null)
			recorder.release();
		recorder = null;
	}
}
