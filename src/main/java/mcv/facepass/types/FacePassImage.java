/*
 * Wraps a raw frame buffer with its size, rotation and type code, optionally with a face
 * rectangle, pose, quality measures and attribute data already computed for it. All three
 * constructors apply the same checks and throw FacePassException on failure: positive width and
 * height, a non-null buffer, rotation of 0, 90, 180 or 270, and a type code of 0, 1 or 2. The byte
 * array is stored by reference, so later changes to it show through this object.
 */
package mcv.facepass.types;

import mcv.facepass.FacePassException;

public class FacePassImage {
    /**
     * Only these rotation values are accepted; checkRotation scans this table, so 45 fails and the
     * constructor throws.
     */
    private static final int[] rot = {0, 90, 180, 270};
    /**
     * Accepted type codes; checkType scans the table the same way checkRotation does.
     */
    private static final int[] tp = {0, 1, 2};
    public byte[] image;
    public int width;
    public int height;
    public int facePassImageRotation;
    public int facePassImageType;
    public long trackId;
    public FacePassRect rect;
    public FacePassRCAttribute rcAttr;
    public FacePassPose pose;
    public float blur;
    public float brightness;
    public float brightness_std;
    public float edgefacecomp;
    public FacePassLmkOccStatus lmkoccsta;

    private boolean checkRotation(int rotation) {
        for (int i = 0; i < rot.length; i++) {
            if (rot[i] == rotation) return true;
        }
        return false;
    }

    private boolean checkType(int type) {
        for (int i = 0; i < tp.length; i++) {
            if (tp[i] == type) return true;
        }
        return false;
    }

    /**
     * Leaves rect, pose, rcAttr and lmkoccsta null and the quality floats at 0, with trackId set
     * to 0.
     */
    public FacePassImage(byte[] image, int width, int height, int facePassImageRotation, int facePassImageType) throws FacePassException {
        if ((width <= 0) || (height <= 0) || (image == null)) {
            throw new FacePassException("invalid image params");
        }
        // Checks run in the order size and buffer, rotation, type, so the first failing one
        // decides the exception message.
        if (!checkRotation(facePassImageRotation)) {
            throw new FacePassException("invalid facePassImageRotation");
        }
        if (!checkType(facePassImageType)) {
            throw new FacePassException("invalid facePassImageType");
        }
        this.image = image;
        this.width = width;
        this.height = height;
        this.facePassImageRotation = facePassImageRotation;
        this.facePassImageType = facePassImageType;
        //track id 默认为0
        this.trackId = 0;
        this.rcAttr = null;

    }

    /**
     * Identical to the first constructor except that trackId comes from the caller.
     */
    public FacePassImage(byte[] image, int width, int height, int facePassImageRotation, int facePassImageType, long trackId) throws FacePassException {
        if ((width <= 0) || (height <= 0) || (image == null)) {
            throw new FacePassException("invalid image params");
        }
        if (!checkRotation(facePassImageRotation)) {
            throw new FacePassException("invalid facePassImageRotation");
        }
        if (!checkType(facePassImageType)) {
            throw new FacePassException("invalid facePassImageType");
        }
        this.image = image;
        this.width = width;
        this.height = height;
        this.facePassImageRotation = facePassImageRotation;
        this.facePassImageType = facePassImageType;
        //传入trackID
        this.trackId = trackId;
        this.rcAttr = null;
    }

    /**
     * Takes the face rectangle as four edges and the pose as three angles, then wraps them in new
     * FacePassRect and FacePassPose objects. rcAttr and lmkoccsta are stored as given and may be
     * null.
     */
    public FacePassImage(byte[] image,
                         int width,
                         int height,
                         int facePassImageRotation,
                         int facePassImageType,
                         int left,
                         int top,
                         int right,
                         int bottom,
                         float yaw,
                         float pitch,
                         float roll,
                         float blur,
                         float edgefacecomp,
                         float brightness,
                         float brightness_std,
                         long trackId,
                         FacePassRCAttribute rcAttr,
                         FacePassLmkOccStatus lmkoccsta
    ) throws FacePassException {
        if ((width <= 0) || (height <= 0) || (image == null)) {
            throw new FacePassException("invalid image params");
        }
        if (!checkRotation(facePassImageRotation)) {
            throw new FacePassException("invalid facePassImageRotation");
        }
        if (!checkType(facePassImageType)) {
            throw new FacePassException("invalid facePassImageType");
        }
        this.image = image;
        this.width = width;
        this.height = height;
        this.facePassImageRotation = facePassImageRotation;
        this.facePassImageType = facePassImageType;
        this.lmkoccsta = lmkoccsta;
        // A fresh rectangle and pose are built for each image, so images never share these
        // objects.
        this.rect = new FacePassRect(left, top, right, bottom);
        this.pose = new FacePassPose(yaw, pitch, roll);
        this.blur = blur;
        this.brightness = brightness;
        this.brightness_std = brightness_std;
        this.edgefacecomp = edgefacecomp;
        this.trackId = trackId;
        this.rcAttr = rcAttr;
    }
}
