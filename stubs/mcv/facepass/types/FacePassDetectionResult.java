// Stand-in for the face engine SDK's mcv.facepass.types.FacePassDetectionResult (native engine, not served by any
// registry). message is what recognize takes; it is empty when no face was found.
package mcv.facepass.types;

public class FacePassDetectionResult {
    public FacePassFace[] faceList;
    public byte[] message;

    public FacePassDetectionResult(FacePassFace[] faceList, byte[] message) {
        this.faceList = faceList;
        this.message = message;
    }
}
