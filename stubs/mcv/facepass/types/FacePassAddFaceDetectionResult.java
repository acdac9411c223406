// Stand-in for the face engine SDK's mcv.facepass.types.FacePassAddFaceDetectionResult (native engine, not served by any registry).
// Only named by the committed mcv.facepass classes; nothing reads its members.
package mcv.facepass.types;

public class FacePassAddFaceDetectionResult {
}
