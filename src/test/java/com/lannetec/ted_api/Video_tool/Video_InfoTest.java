/*
 * Feeds tracks and metadata to Video_Info through Robolectric's MediaExtractor and
 * MediaMetadataRetriever shadows. The tests check the fields it fills from a video track and the
 * defaults it keeps when there is none. With counting shadows, they also check that every
 * extractor and retriever it opens is released.
 */
package com.lannetec.ted_api.Video_tool;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Video_InfoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Adds an audio track first, so a video track added later sits at index 1 and Video_Info must
     * search the tracks rather than take the first one.
     */
    private DataSource source(Uri uri) {
        DataSource source = DataSource.toDataSource(context, uri);
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[0]);
        return source;
    }

    @Test
    public void valuesOfTheVideoTrack() {
        Uri uri = Uri.parse("file:///clip.mp4");
        DataSource source = source(uri);
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 640, 360);
        // MediaFormat durations are in microseconds, so 10,000,000 is ten seconds.
        video.setLong(MediaFormat.KEY_DURATION, 10_000_000L);
        video.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
        video.setInteger(MediaFormat.KEY_ROTATION, 90);
        video.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        ShadowMediaExtractor.addTrack(source, video, new byte[0]);
        // The bit rate comes from the retriever's metadata as text, and Video_Info must parse it
        // to the int 800000.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, "800000");

        Video_Info info = new Video_Info();
        info.set_video(context, uri);
        assertEquals(10_000_000L, info.duration);
        assertEquals(2, info.frame_interval);
        assertEquals(800000, info.bitrate);
        assertEquals(90, info.degree);
        assertEquals(30, info.frames);
        assertEquals(640, info.video_w);
        assertEquals(360, info.video_h);
    }

    @Test
    public void defaultsWithoutAVideoTrack() {
        Uri uri = Uri.parse("file:///song.m4a");
        // With only an audio track, width and height default to 1 rather than 0, frames to 24, and
        // the frame interval to 1.
        source(uri);

        Video_Info info = new Video_Info();
        info.set_video(context, uri);
        assertEquals(0, info.duration);
        assertEquals(1, info.frame_interval);
        assertEquals(0, info.bitrate);
        assertEquals(0, info.degree);
        assertEquals(24, info.frames);
        assertEquals(1, info.video_w);
        assertEquals(1, info.video_h);
    }

    /** Counts extractors and retrievers given a source and not yet released. */
    static int open;

    @Implements(MediaExtractor.class)
    public static class CountingExtractor extends ShadowMediaExtractor {
        @Implementation
        protected void setDataSource(Context context, Uri uri, Map<String, String> headers) {
            open++;
            super.setDataSource(context, uri, headers);
        }

        @Implementation
        protected void release() {
            open--;
        }
    }

    @Implements(MediaMetadataRetriever.class)
    public static class CountingRetriever extends ShadowMediaMetadataRetriever {
        @Implementation
        protected void setDataSource(Context context, Uri uri) {
            open++;
            super.setDataSource(context, uri);
        }

        @Implementation
        protected void release() {
            open--;
        }
    }

    @Test
    @Config(shadows = {CountingExtractor.class, CountingRetriever.class})
    public void everyExtractorAndRetrieverIsReleased() {
        Uri clip = Uri.parse("file:///clip.mp4");
        // The clip has both audio and video and the song has audio only, so both the video path
        // and the no-video path of set_video run.
        ShadowMediaExtractor.addTrack(source(clip), MediaFormat.createVideoFormat("video/avc", 640, 360), new byte[0]);
        Uri song = Uri.parse("file:///song.m4a");
        source(song);

        // The count is static and shared, so it is reset right before the two runs it must
        // measure.
        open = 0;
        new Video_Info().set_video(context, clip);
        new Video_Info().set_video(context, song);
        // Zero means every setDataSource was matched by a release on both paths.
        assertEquals(0, open);
    }
}
