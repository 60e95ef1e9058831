/*
 * Batches statistic rows in a FileLogBuffer and writes them to a CSV file under the public
 * Downloads directory. addStat adds a row, and once 50 rows are buffered, flush runs. On first use
 * flush opens the file, naming it after the batch's first-row time and writing a header. It then
 * hands the buffered text to an AsyncTask that writes and flushes it on a background thread. close
 * forces a final flush that also closes the writer. The writer mOut is shared by the calling
 * thread and those background tasks.
 */
package kr.co.obsaren.trsplayer;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;

class FileLogger {
    /**
     * Null until a flush with pending rows opens the file. A closing background write sets it back
     * to null, and flush tests it to decide whether to open a new file.
     */
    private BufferedWriter mOut;
    private final SimpleDateFormat mLogFileDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private TRSPlayer mPlayer;
    private FileLogBuffer mBuffer;
    private int mLineCount;
    private static final int FLUSH_STAT_COUNT = 50;

    FileLogger(TRSPlayer player) {
        mPlayer = player;
        mBuffer = new FileLogBuffer(player);
        mLineCount = 0;
    }

    /**
     * Does nothing when no rows are pending. The text is copied into a String before clear runs,
     * so the task writes a snapshot that later rows cannot change. An IOException can only come
     * from opening the file; it propagates before clear, so those rows stay buffered.
     */
    private void flush(final boolean close) throws IOException {
        if (mBuffer != null && mBuffer.getStatCount() != 0) {
            if (mOut == null) {
                makeLogFileIfNotExist();
            }

            if (mOut != null) {
                (new AsyncTask<String, Void, Boolean>() {
                    protected Boolean doInBackground(String... logs) {
                        String buffer = logs[0];

                        try {
                            // Returns false without writing when there is no writer or no text.
                            // Every other path, including a caught IOException, returns true.
                            if (mOut == null || buffer == null) {
                                return false;
                            }

                            mOut.write(buffer);
                            mOut.flush();
                            // With close set, the writer is closed and nulled, so the next flush
                            // with rows opens a fresh file named after that batch's start time.
                            if (close) {
                                mOut.close();
                                mOut = null;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        return true;
                    }
                }).execute(new String[]{mBuffer.toString()});
            }
            // The rows are handed to the task (or dropped when no file could be opened), so later
            // rows start a new batch.
            mBuffer.clear();
        }

    }

    /**
     * Reached only from flush with rows pending, so getStartDate is non-null here. The name
     * carries fourteen digits, year through second, in the device's default time zone. FileWriter
     * without an append flag truncates an existing file of the same name.
     */
    private void makeLogFileIfNotExist() throws IOException {
        if (mOut == null) {
            String fileName = "MLSPlayer_" + mLogFileDateFormat.format(mBuffer.getStartDate()) + ".csv";
            File baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File dir = new File(baseDir + File.separator + "MLSLog");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, fileName);
            mOut = new BufferedWriter(new FileWriter(file));
            // Written once, right after the file is opened and before any rows.
            String header = "device_model, time_stamp,duration_in_msec,\tdevice_time_diff_in_msec,channel,\tresolution,elapsed_time_in_msec,gps_latitude,gps_longitude,network_type,\tsignal_strength,enb_id,physical_cell_id,session_id,\trefresh_count,\treconnect_count,reconnect_fail_count,jitter,received_bytes,received_count,loss_count,reordered_count,ignored_count,arq_requested_count,duplicate_count,discarded_count,pop_count,final_loss_count,video_render_time_offset_in_msec,video_sample_overflow_count,video_sample_underflow_count,video_frame_total_count,video_frame_skipped_count,video_frame_loss_count,\tfvideo_rame_delayed_count,video_frame_discarded_count,video_sample_buffer_count,video_sample_buffer_buffered_count,audio_render_time_offset_in_msec,\taudio_sample_overflow_count\t,audio_sample_underflow_count,audio_frame_total_count,audio_frame_skipped_count,\taudio_frame_loss_count, audio_frame_delayed_count,audio_frame_discarded_count,audio_sample_buffer_count,audio_sample_buffer_buffered_count \n";
            mOut.write(header);
        }

    }

    /**
     * Returns false only when flushing threw, which leaves the rows buffered so the next call
     * tries again. With 49 rows pending, the 50th call triggers the flush.
     */
    boolean addStat(Stat stat) {
        mBuffer.addStat(mPlayer, stat);
        if (mBuffer.getStatCount() >= 50) {
            try {
                flush(false);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        ++mLineCount;
        return true;
    }

    /**
     * Flushes pending rows with close set, so the background task closes the writer after its
     * write. With nothing pending, nothing is written or closed.
     */
    void close() {
        try {
            flush(true);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
