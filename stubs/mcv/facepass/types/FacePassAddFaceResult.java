// Stand-in for the face engine SDK's mcv.facepass.types.FacePassAddFaceResult (native engine, not served by any
// registry). result: 0 added (faceToken set), 1 no face found, 2 face failed the quality check.
package mcv.facepass.types;

public class FacePassAddFaceResult {
    public int result;
    public byte[] faceToken;

    public FacePassAddFaceResult(int result, byte[] faceToken) {
        this.result = result;
        this.faceToken = faceToken;
    }
}
