/*
 * Plays a bundled MP4 as a looping 180x320 texture. A low-priority daemon thread copies the
 * resource to a temporary file, decodes frames with JCodec at 8 frames per second and hands each
 * converted frame to the render thread, which copies it into one DynamicTexture registered at
 * construction. The running flag links the two threads: close clears it, interrupts the decoder,
 * releases the texture and deletes the file, and uploads arriving after that are discarded.
 */
package nl.caltevel.queue;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.AWTUtil;

public final class QueueVideoPlayer implements AutoCloseable {
    private static final int VIDEO_W = 180;
    private static final int VIDEO_H = 320;
    private static final int FPS = 8;

    private final AtomicBoolean running = new AtomicBoolean(true);
    /**
     * True while a frame waits on the render thread; set by the decoder and cleared after upload
     * even if upload throws.
     */
    private final AtomicBoolean uploadQueued = new AtomicBoolean(false);
    private final ResourceLocation textureId;
    private final DynamicTexture texture;
    private final Thread decoder;
    private Path tempVideo;

    public QueueVideoPlayer() {
        // Starts as a solid fill so the screen has something to draw before the first frame, or
        // when no video resource exists.
        NativeImage blank = new NativeImage(VIDEO_W, VIDEO_H, true);
        blank.m_84997_(0, 0, VIDEO_W, VIDEO_H, 0xFF05080A);
        texture = new DynamicTexture(blank);
        textureId = Minecraft.m_91087_().m_91097_().m_118490_("caltevel_queue_video", texture);
        decoder = new Thread(this::decodeLoop, "CalteVelQueue-Video");
        decoder.setDaemon(true);
        decoder.setPriority(Thread.MIN_PRIORITY);
        decoder.start();
    }

    public ResourceLocation texture() { return textureId; }
    public float aspect() { return VIDEO_W / (float) VIDEO_H; }
    public int sourceWidth() { return VIDEO_W; }
    public int sourceHeight() { return VIDEO_H; }

    private void decodeLoop() {
        try {
            tempVideo = Files.createTempFile("caltevel-queue-", ".mp4");
            tempVideo.toFile().deleteOnExit();
            try (InputStream in = QueueVideoPlayer.class.getResourceAsStream("/assets/caltevel_queue/video/queue_bg.mp4")) {
                // A missing resource ends the thread quietly and leaves the blank texture.
                if (in == null) return;
                Files.copy(in, tempVideo, StandardCopyOption.REPLACE_EXISTING);
            }
            while (running.get()) playOnce();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Each call reopens the temporary file and plays it until the grabber returns null, after
     * which the outer loop starts it again from the beginning.
     */
    private void playOnce() throws Exception {
        try (SeekableByteChannel ch = NIOUtils.readableChannel(tempVideo.toFile())) {
            FrameGrab grab = FrameGrab.createFrameGrab(ch);
            long step = 1_000_000_000L / FPS;
            long nextDeadline = System.nanoTime();
            while (running.get()) {
                Picture pic = grab.getNativeFrame();
                if (pic == null) return;
                // Only one frame may be waiting for Minecraft's render thread.
                // If the render thread is behind, drop the newest decoded frame instead of
                // queuing up a backlog of NativeImages.
                if (uploadQueued.compareAndSet(false, true)) {
                    NativeImage frame = toNative(AWTUtil.toBufferedImage(pic));
                    Minecraft.m_91087_().execute(() -> {
                        try { upload(frame); } finally { uploadQueued.set(false); }
                    });
                }
                // Paces against absolute deadlines 125,000,000 ns apart, so decode time is
                // absorbed; when behind, the deadline resets to now instead of rushing to catch
                // up.
                nextDeadline += step;
                long sleep = nextDeadline - System.nanoTime();
                if (sleep > 0L) LockSupport.parkNanos(sleep);
                else nextDeadline = System.nanoTime();
            }
        }
    }

    /**
     * Swaps red and blue while keeping alpha and green, e.g. ARGB 0xFF112233 becomes 0xFF332211,
     * the layout passed to m_84988_.
     */
    private static NativeImage toNative(BufferedImage img) {
        NativeImage out = new NativeImage(img.getWidth(), img.getHeight(), true);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int argb = img.getRGB(x, y);
                int a = (argb >>> 24) & 0xFF;
                int r = (argb >>> 16) & 0xFF;
                int g = (argb >>> 8) & 0xFF;
                int b = argb & 0xFF;
                out.m_84988_(x, y, (a << 24) | (b << 16) | (g << 8) | r);
            }
        }
        return out;
    }

    private void upload(NativeImage next) {
        if (!running.get()) { next.close(); return; }
        NativeImage dst = texture.m_117991_();
        // Copy pixels into the existing texture image instead of replacing it.
        if (dst == null || dst.m_84982_() != next.m_84982_() || dst.m_85084_() != next.m_85084_()) {
            next.close();
            return;
        }
        for (int y = 0; y < next.m_85084_(); y++) {
            for (int x = 0; x < next.m_84982_(); x++) dst.m_84988_(x, y, next.m_84985_(x, y));
        }
        // next is closed on every path, freeing the frame's native memory.
        next.close();
        texture.m_117985_();
    }

    @Override
    public void close() {
        // compareAndSet lets the body run only once, so a second call does nothing.
        if (!running.compareAndSet(true, false)) return;
        // Interrupting wakes the decoder from parkNanos so it sees running false without waiting
        // out the frame delay.
        decoder.interrupt();
        Minecraft.m_91087_().m_91097_().m_118513_(textureId);
        // Deletion errors are ignored; the deleteOnExit set when the file was made covers a file
        // left behind.
        try { if (tempVideo != null) Files.deleteIfExists(tempVideo); } catch (Exception ignored) {}
    }
}
