// Stand-in for the face engine SDK's mcv.facepass.types.FacePassRecognitionResult (native engine, not served by any
// registry). recognitionState 0 means the face matched faceToken.
package mcv.facepass.types;

public class FacePassRecognitionResult {
    public long trackId;
    public byte[] faceToken;
    public int recognitionState;

    public FacePassRecognitionResult(long trackId, byte[] faceToken, int recognitionState) {
        this.trackId = trackId;
        this.faceToken = faceToken;
        this.recognitionState = recognitionState;
    }
}
