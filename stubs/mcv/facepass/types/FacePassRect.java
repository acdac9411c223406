// Stand-in for the face engine SDK's mcv.facepass.types.FacePassRect (native engine, not served by any registry).
package mcv.facepass.types;

public class FacePassRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public FacePassRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
