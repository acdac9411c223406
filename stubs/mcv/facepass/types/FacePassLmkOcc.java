// Stand-in for the face engine SDK's mcv.facepass.types.FacePassLmkOcc (native engine, not served by any registry).
package mcv.facepass.types;

public class FacePassLmkOcc {
    public float eye;
    public float nose;
    public float mouth;

    public FacePassLmkOcc(float eye, float nose, float mouth) {
        this.eye = eye;
        this.nose = nose;
        this.mouth = mouth;
    }
}
