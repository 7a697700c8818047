// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAParser): decodes SVGA 2.x files (zlib-packed protobuf) off the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads an SVGA 2.x movie: the file is a zlib stream holding a protobuf MovieEntity (params with
 * view box, fps and frame count; images by key; sprites with per-frame alpha, layout and
 * transform). Results come back on the main thread.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * This stub does not keep the context, so nothing is loaded from assets or cached, unlike
     * SVGAParser, which uses it for those.
     */
    public SVGAParser(Context context) {
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity = null;
            try {
                // Only zlib-packed 2.x data is read, and cacheKey is ignored. A 1.x zip archive
                // fails here and reaches onError, unlike SVGAPlayer, which also unpacks 1.x
                // archives.
                entity = decode(inflate(readAll(inputStream)));
            } catch (IOException | DataFormatException | RuntimeException e) {
                entity = null;
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            SVGAVideoEntity result = entity;
            mainHandler.post(() -> {
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] inflate(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new DataFormatException("truncated SVGA data");
            }
            out.write(buf, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }

    static SVGAVideoEntity decode(byte[] movie) {
        Reader r = new Reader(movie, 0, movie.length);
        float width = 0, height = 0;
        int fps = 0, frames = 0;
        java.util.List<byte[]> imageEntries = new java.util.ArrayList<>();
        java.util.List<byte[]> spriteEntries = new java.util.ArrayList<>();
        while (r.more()) {
            int tag = r.varint32();
            int field = tag >>> 3;
            if (field == 2 && (tag & 7) == 2) {
                Reader p = r.sub();
                while (p.more()) {
                    int t = p.varint32();
                    switch (t >>> 3) {
                        case 1: width = p.float32(); break;
                        case 2: height = p.float32(); break;
                        case 3: fps = p.varint32(); break;
                        case 4: frames = p.varint32(); break;
                        default: p.skip(t);
                    }
                }
            } else if (field == 3 && (tag & 7) == 2) {
                imageEntries.add(r.bytes());
            } else if (field == 4 && (tag & 7) == 2) {
                spriteEntries.add(r.bytes());
            } else {
                r.skip(tag);
            }
        }
        if (frames <= 0) {
            throw new IllegalArgumentException("no frames");
        }
        SVGAVideoEntity entity = new SVGAVideoEntity(width, height, fps, frames);
        for (byte[] e : imageEntries) {
            Reader m = new Reader(e, 0, e.length);
            String key = null;
            byte[] value = null;
            while (m.more()) {
                int t = m.varint32();
                if ((t >>> 3) == 1) key = new String(m.bytes(), StandardCharsets.UTF_8);
                else if ((t >>> 3) == 2) value = m.bytes();
                else m.skip(t);
            }
            if (key != null && value != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(value, 0, value.length);
                if (bitmap != null) entity.images.put(key, bitmap);
            }
        }
        for (byte[] e : spriteEntries) {
            Reader s = new Reader(e, 0, e.length);
            SVGAVideoEntity.Sprite sprite = new SVGAVideoEntity.Sprite();
            while (s.more()) {
                int t = s.varint32();
                if ((t >>> 3) == 1) sprite.imageKey = new String(s.bytes(), StandardCharsets.UTF_8);
                else if ((t >>> 3) == 2) sprite.frames.add(frame(s.sub()));
                else s.skip(t);
            }
            entity.sprites.add(sprite);
        }
        return entity;
    }

    private static SVGAVideoEntity.Frame frame(Reader f) {
        SVGAVideoEntity.Frame frame = new SVGAVideoEntity.Frame();
        while (f.more()) {
            int t = f.varint32();
            switch (t >>> 3) {
                case 1: frame.alpha = f.float32(); break;
                case 2: {
                    float[] v = floats(f.sub(), 4);
                    frame.layout.set(v[0], v[1], v[0] + v[2], v[1] + v[3]);
                    break;
                }
                case 3: {
                    // a b c d tx ty map (x, y) to (a*x + c*y + tx, b*x + d*y + ty); a frame with no
                    // transform keeps the identity.
                    float[] v = floats(f.sub(), 6);
                    frame.transform.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0, 0, 1});
                    break;
                }
                // Clip paths and vector shapes are skipped, so only bitmap sprites get drawn,
                // unlike SVGAPlayer, which also draws shapes.
                default: f.skip(t);
            }
        }
        return frame;
    }

    private static float[] floats(Reader r, int count) {
        float[] v = new float[count];
        while (r.more()) {
            int t = r.varint32();
            int i = (t >>> 3) - 1;
            if ((t & 7) == 5 && i >= 0 && i < count) v[i] = r.float32();
            else r.skip(t);
        }
        return v;
    }

    /** Minimal protobuf wire reader. */
    private static final class Reader {
        private final byte[] buf;
        private int pos;
        private final int end;

        Reader(byte[] buf, int pos, int end) {
            this.buf = buf;
            this.pos = pos;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        long varint() {
            long result = 0;
            int shift = 0;
            while (true) {
                if (pos >= end) throw new IllegalArgumentException("truncated varint");
                byte b = buf[pos++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return result;
                shift += 7;
            }
        }

        int varint32() {
            return (int) varint();
        }

        float float32() {
            if (pos + 4 > end) throw new IllegalArgumentException("truncated float");
            float f = ByteBuffer.wrap(buf, pos, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
            pos += 4;
            return f;
        }

        byte[] bytes() {
            int len = varint32();
            if (len < 0 || pos + len > end) throw new IllegalArgumentException("bad length");
            byte[] out = new byte[len];
            System.arraycopy(buf, pos, out, 0, len);
            pos += len;
            return out;
        }

        Reader sub() {
            int len = varint32();
            if (len < 0 || pos + len > end) throw new IllegalArgumentException("bad length");
            Reader r = new Reader(buf, pos, pos + len);
            pos += len;
            return r;
        }

        void skip(int tag) {
            switch (tag & 7) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: pos += varint32(); break;
                case 5: pos += 4; break;
                default: throw new IllegalArgumentException("wire type " + (tag & 7));
            }
        }
    }
}
