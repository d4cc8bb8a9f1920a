/*
 * Reads basic properties of a video at a content Uri: duration, key-frame interval, bitrate,
 * rotation, frame rate and pixel size. It uses MediaExtractor for most of them and
 * MediaMetadataRetriever for bitrate. Each static getter opens and releases its own extractor or
 * retriever, finds a video track through selectTrack or its own scan, and returns a fallback value
 * when reading fails. set_video calls all the getters in turn and stores their results in the
 * public fields, and show_log prints those fields. Because every getter reopens the source, one
 * set_video call reads it six times.
 */
package com.lannetec.ted_api.Video_tool;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;

public class Video_Info {

    private static String TAG = "TTT";
    /**
     * Microseconds, as MediaFormat reports KEY_DURATION; 0 if the read failed.
     */
    public long duration = 0;
    public int frame_interval = 0;
    public int bitrate = 0;
    /**
     * Holds the frame rate from getFramerate, not a frame count; 24 when the track gives none.
     */
    public int frames = 0;
    public int degree = 0;
    /**
     * Start at 1 and keep their previous values when getVideoSize throws inside set_video.
     */
    public int video_w = 1, video_h = 1;



    public Video_Info() {

    }

    public void show_log() {
        Log.e(TAG, "Duration " + duration);
        Log.e(TAG, "Frame_interval " + frame_interval);
        Log.e(TAG, "Bitrate " + bitrate);
        Log.e(TAG, "Degree " + degree);
        Log.e(TAG, "Frames " + frames);
        Log.e(TAG, "Video_w " + video_w);
        Log.e(TAG, "Video_h " + video_h);
    }

    /**
     * Only the size read can throw out of its getter, so only that step is wrapped here; the other
     * getters already swallow their own errors and return defaults.
     */
    public void set_video(Context context, Uri uri) {
        duration = get_duration(context, uri);
        frame_interval = get_frame_interval(context, uri);
        bitrate = get_bitrate(context, uri);
        degree = get_rotatin(context, uri);
        frames = getFramerate(context, uri);
        try {
            Pair<Integer, Integer> size = getVideoSize(context, uri);
            video_w = size.first;
            video_h = size.second;

        } catch (Exception e) {
            Log.e("TTT", e.getMessage());
        }

    }

    /**
     * Yields 0 when the source can't be opened, no video track matches, or the format lacks a
     * duration.
     */
    public static long get_duration(Context context, Uri uri) {
        long duration = 0;

        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(context, uri, null);
            MediaFormat videoFormat = extractor.getTrackFormat(
                    selectTrack(extractor, false));
            duration = videoFormat.getLong(MediaFormat.KEY_DURATION);

        } catch (Exception e) {
            Log.e("TTT", e.getMessage());
        } finally {
            extractor.release();
        }
        return duration;
    }

    public static int get_frame_interval(Context context, Uri uri) {
        // Starts at 1, which is returned when the key is absent or any step throws.
        int frame_interval = 1;

        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(context, uri, null);
            MediaFormat videoFormat = extractor.getTrackFormat(
                    selectTrack(extractor, false));
            // Guarded with containsKey because getInteger throws on a missing key.
            if (videoFormat.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL)) {
                frame_interval = videoFormat.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL);
            }

        } catch (Exception e) {
            Log.e("TTT", e.getMessage());
        } finally {
            extractor.release();
        }
        return frame_interval;
    }

    public static int get_bitrate(Context context, Uri uri) {
        int bitrate = 0;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);

            // The metadata value is a decimal string; a missing or non-numeric value makes
            // Integer.valueOf throw, and the catch leaves bitrate at 0.
            bitrate = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (Exception e) {
            Log.e("TTT", e.getMessage());
        } finally {
            // release is declared to throw IOException, so it needs its own try inside finally.
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitrate;
    }

    public static int get_rotatin(Context context, Uri uri) {
        int degree = 0;

        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(context, uri, null);
            MediaFormat videoFormat = extractor.getTrackFormat(
                    selectTrack(extractor, false));
            // No containsKey guard here, so a track without rotation metadata throws and the catch
            // leaves degree at 0.
            degree = videoFormat.getInteger(MediaFormat.KEY_ROTATION);

        } catch (Exception e) {
            Log.e("TTT", e.getMessage());
        } finally {
            extractor.release();
        }
        return degree;
    }

    static public int getFramerate(Context context, Uri uri) {
        // Default returned when no video track carries KEY_FRAME_RATE or the source can't be
        // opened.
        int frame = 24;

        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(context, uri, null);

            int trackCount = extractor.getTrackCount();

            // Scans every track rather than stopping at the first video one, so with several video
            // tracks the last one that has a frame rate wins.
            for (int i = 0; i < trackCount; i++) {

                MediaFormat format = extractor.getTrackFormat(i);

                String mime = format.getString(MediaFormat.KEY_MIME);

                if (mime.startsWith("video/")) {

                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        frame = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }

        return frame;
    }

    /**
     * The extractor is released on every path, and IOException goes to the caller.
     */
    public static Pair<Integer, Integer> getVideoSize(Context context, Uri inputUri) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(context, inputUri, null);
            MediaFormat videoFormat = extractor.getTrackFormat(
                    selectTrack(extractor, false));
            // Values are the stored track dimensions with no rotation applied; a 90-degree clip
            // keeps its stored width and height here, and degree is reported separately.
            final int width = videoFormat.getInteger(MediaFormat.KEY_WIDTH);
            final int height = videoFormat.getInteger(MediaFormat.KEY_HEIGHT);
            return new Pair<>(width, height);
        } finally {
            extractor.release();
        }
    }

    /**
     * Returns the index of the first track whose MIME type starts with "audio/" or "video/",
     * chosen by the flag, or -5 when nothing matches; every caller here asks for video.
     */
    private static int selectTrack(MediaExtractor extractor, boolean audio) {
        int numTracks = extractor.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (audio) {
                if (mime.startsWith("audio/")) {
                    return i;
                }
            } else {
                if (mime.startsWith("video/")) {
                    return i;
                }
            }
        }
        return -5;
    }

}
