// Stand-in for the face engine SDK's mcv.facepass.types.FacePassPose (native engine, not served by any registry).
package mcv.facepass.types;

public class FacePassPose {
    public float yaw;
    public float pitch;
    public float roll;

    public FacePassPose(float yaw, float pitch, float roll) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
    }
}
