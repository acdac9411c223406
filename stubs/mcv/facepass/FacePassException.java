// Stand-in for the face engine SDK's mcv.facepass.FacePassException (native engine, not served by any registry).
package mcv.facepass;

public class FacePassException extends Exception {
    public FacePassException(String message) {
        super(message);
    }
}
