// Stand-in for the face engine SDK's face entry of a detection result (native engine, not served by any registry).
package mcv.facepass.types;

public class FacePassFace {
    public long trackId;

    public FacePassFace(long trackId) {
        this.trackId = trackId;
    }
}
