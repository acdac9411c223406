// Stand-in for the face engine SDK's mcv.facepass.FacePassHandler (native engine, not served by any registry).
// It never loads the native library; groups and faces live in memory. A face is the 8x8 grid of a picture's
// average luminance (zero mean, unit length); a picture or frame with almost no contrast holds no face. Each
// addFace gives a new face token (32 hex digits), even for a picture enrolled before. A frame is recognised when its
// grid's cosine similarity (times 100) with a face bound to the group reaches the config's searchThreshold.
package mcv.facepass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import mcv.facepass.types.FacePassAddFaceResult;
import mcv.facepass.types.FacePassConfig;
import mcv.facepass.types.FacePassDetectionResult;
import mcv.facepass.types.FacePassFace;
import mcv.facepass.types.FacePassImage;
import mcv.facepass.types.FacePassRecognitionResult;

public class FacePassHandler {
    private static final int GRID = 8;
    /** Lowest standard deviation of the grid's cell luminance that still counts as a face. */
    private static final float MIN_CONTRAST = 8f;
    private static boolean available = false;

    private final FacePassConfig config;
    private FacePassConfig addFaceConfig;
    private final Map<String, Set<String>> groups = new LinkedHashMap<>();
    private final Map<String, float[]> faces = new HashMap<>();
    private long lastTrackId = 0;
    private long currentTrackId = -1;

    public static void initSDK(Context context) {
        available = true;
    }

    public static boolean isAvailable() {
        return available;
    }

    public static String getVersion() {
        return "FacePass stand-in 1.0";
    }

    public FacePassHandler(FacePassConfig config) throws FacePassException {
        if (!available) throw new FacePassException("sdk not initialized");
        if (config.isInvalidParams()) throw new FacePassException("invalid config params");
        this.config = config;
        this.addFaceConfig = config;
    }

    /** A copy of the enrolment thresholds; changes apply through setAddFaceConfig. */
    public synchronized FacePassConfig getAddFaceConfig() {
        FacePassConfig copy = new FacePassConfig();
        copy.faceMinThreshold = addFaceConfig.faceMinThreshold;
        copy.lowBrightnessThreshold = addFaceConfig.lowBrightnessThreshold;
        copy.highBrightnessThreshold = addFaceConfig.highBrightnessThreshold;
        return copy;
    }

    public synchronized boolean setAddFaceConfig(FacePassConfig config) {
        if (config == null || config.isInvalidThresholdParams()) return false;
        addFaceConfig = config;
        return true;
    }

    public synchronized String[] getLocalGroups() {
        return groups.keySet().toArray(new String[0]);
    }

    public synchronized boolean createLocalGroup(String groupName) throws FacePassException {
        return groups.putIfAbsent(groupName, new LinkedHashSet<>()) == null;
    }

    /** result 1 when the picture holds no face, 2 when it is smaller or darker/brighter than the add-face config allows. */
    public synchronized FacePassAddFaceResult addFace(Bitmap bitmap) throws FacePassException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] luminance = new int[pixels.length];
        long sum = 0;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            luminance[i] = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            sum += luminance[i];
        }
        float[] feature = feature(luminance, width, height);
        if (feature == null) return new FacePassAddFaceResult(1, null);
        float brightness = (float) sum / pixels.length;
        if (Math.min(width, height) < addFaceConfig.faceMinThreshold
                || brightness < addFaceConfig.lowBrightnessThreshold || brightness > addFaceConfig.highBrightnessThreshold) {
            return new FacePassAddFaceResult(2, null);
        }
        byte[] token = UUID.randomUUID().toString().replace("-", "").getBytes(StandardCharsets.US_ASCII);
        File image = new File(getFaceImagePath(token));
        image.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new FacePassException("cannot store face image: " + e.getMessage());
        }
        faces.put(key(token), feature);
        return new FacePassAddFaceResult(0, token);
    }

    public synchronized boolean bindGroup(String groupName, byte[] faceToken) {
        Set<String> members = groups.get(groupName);
        if (members == null || !faces.containsKey(key(faceToken))) return false;
        members.add(key(faceToken));
        return true;
    }

    public synchronized boolean deleteFace(byte[] faceToken) {
        for (Set<String> members : groups.values()) members.remove(key(faceToken));
        return faces.remove(key(faceToken)) != null;
    }

    public String getFaceImagePath(byte[] faceToken) {
        return new File(new File(config.fileRootPath, "faces"), key(faceToken) + ".jpg").getAbsolutePath();
    }

    public synchronized int getLocalGroupFaceNum(String groupName) {
        Set<String> members = groups.get(groupName);
        return members == null ? 0 : members.size();
    }

    /**
     * Detects on the visible frame only (its first width*height bytes are the luminance of an NV21 frame); the IR
     * frame would serve RGB-IR liveness, which the stand-in does not do. A face keeps its track id until a frame
     * without a face or setMessage ends the track.
     */
    public synchronized FacePassDetectionResult feedFrameRGBIR(FacePassImage visibleFrame, FacePassImage irFrame) throws FacePassException {
        int width = visibleFrame.width;
        int height = visibleFrame.height;
        if (visibleFrame.image.length < width * height) throw new FacePassException("invalid image size");
        int[] luminance = new int[width * height];
        for (int i = 0; i < luminance.length; i++) luminance[i] = visibleFrame.image[i] & 0xFF;
        float[] feature = feature(luminance, width, height);
        if (feature == null) {
            currentTrackId = -1;
            return new FacePassDetectionResult(new FacePassFace[0], new byte[0]);
        }
        if (currentTrackId < 0) currentTrackId = ++lastTrackId;
        ByteBuffer message = ByteBuffer.allocate(8 + 4 * feature.length).putLong(currentTrackId);
        for (float f : feature) message.putFloat(f);
        return new FacePassDetectionResult(new FacePassFace[]{new FacePassFace(currentTrackId)}, message.array());
    }

    /** One result (state 0) for the best face of the group reaching searchThreshold; none when no face does. */
    public synchronized FacePassRecognitionResult[] recognize(String groupName, byte[] message) throws FacePassException {
        Set<String> members = groups.get(groupName);
        if (members == null) throw new FacePassException("no local group " + groupName);
        ByteBuffer buffer = ByteBuffer.wrap(message);
        long trackId = buffer.getLong();
        float[] feature = new float[GRID * GRID];
        for (int i = 0; i < feature.length; i++) feature[i] = buffer.getFloat();
        String best = null;
        float bestScore = 0;
        for (String member : members) {
            float score = 0;
            float[] face = faces.get(member);
            for (int i = 0; i < feature.length; i++) score += feature[i] * face[i] * 100;
            if (score > bestScore) {
                best = member;
                bestScore = score;
            }
        }
        if (best == null || bestScore < config.searchThreshold) return new FacePassRecognitionResult[0];
        return new FacePassRecognitionResult[]{
                new FacePassRecognitionResult(trackId, best.getBytes(StandardCharsets.US_ASCII), 0)};
    }

    /** Ends the track trackId (any track when negative), so the next face seen gets a new track id. */
    public synchronized void setMessage(long trackId, int messageType) {
        if (trackId < 0 || trackId == currentTrackId) currentTrackId = -1;
    }

    /** The grid's cell means, zero mean and unit length, or null when their spread is below MIN_CONTRAST. */
    private static float[] feature(int[] luminance, int width, int height) {
        if (width < GRID || height < GRID) return null;
        float[] cells = new float[GRID * GRID];
        int[] counts = new int[GRID * GRID];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cell = y * GRID / height * GRID + x * GRID / width;
                cells[cell] += luminance[y * width + x];
                counts[cell]++;
            }
        }
        float mean = 0;
        for (int i = 0; i < cells.length; i++) {
            cells[i] /= counts[i];
            mean += cells[i] / cells.length;
        }
        float norm = 0;
        for (int i = 0; i < cells.length; i++) {
            cells[i] -= mean;
            norm += cells[i] * cells[i];
        }
        norm = (float) Math.sqrt(norm);
        if (norm / GRID < MIN_CONTRAST) return null;
        for (int i = 0; i < cells.length; i++) cells[i] /= norm;
        return cells;
    }

    private static String key(byte[] faceToken) {
        return new String(faceToken, StandardCharsets.US_ASCII);
    }
}
