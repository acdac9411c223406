/*
 * Holds the model handles, feature switches and numeric thresholds for the face pipeline, plus two
 * validators whose true result means the configuration is unusable. The no-argument constructor
 * fills working defaults, and the long constructor sets thresholds only. isInvalidThresholdParams
 * checks value ranges alone. isInvalidParams first derives the two private GPU flags, then
 * requires a readable and writable root directory, the same ranges, and a model for every enabled
 * feature.
 */
package mcv.facepass.types;

import android.text.TextUtils;

import java.io.File;

public class FacePassConfig {
    public FacePassModel poseBlurModel;
    public FacePassModel livenessModel;
    public FacePassModel rgbIrLivenessModel;
    public FacePassModel searchModel;
    public FacePassModel detectModel;
    public FacePassModel detectRectModel;
    public FacePassModel landmarkModel;
    public FacePassModel smileModel;
    public FacePassModel ageGenderModel;
    public FacePassModel livenessGPUCache;
    public boolean livenessEnabled;
    public boolean rgbIrLivenessEnabled;
    public boolean smileEnabled;
    public float searchThreshold;
    public float livenessThreshold;
    public int faceMinThreshold;
    public FacePassPose poseThreshold;
    public float blurThreshold;
    public float landmarkThreshold;
    public float edgefacecompThreshold;
    public float lowBrightnessThreshold;
    public float highBrightnessThreshold;
    public float brightnessSTDThreshold;
    public float brightnessSTDThresholdLow;
    public float facerectThreshold;
    public int retryCount;
    public boolean maxFaceEnabled;
    public boolean dynamicLocalGroupEnabled;
    /**
     * Callers cannot set these two flags; isInvalidParams recomputes them from the liveness model
     * names on every call.
     */
    private boolean livenessGPUEnabled;
    private boolean rgbIRLivenessGPUEnabled;
    public boolean ageGenderEnabled;
    public FacePassModel occlusionFilterModel;
    public FacePassModel rcAttributeModel;
    /**
     * Accepted values are 0 to 4: 1 needs rcAttributeModel, 2 needs occlusionFilterModel, and 3 or
     * 4 need both, as isInvalidParams checks.
     */
    public int rcAttributeAndOcclusionMode;
    public FacePassLmkOcc lmkoccThreshold;

    public String fileRootPath;
    public int detectMode;

    /**
     * Sets thresholds only: models, fileRootPath, searchThreshold, livenessThreshold,
     * facerectThreshold, retryCount and detectMode keep Java defaults (null, 0, false), and
     * livenessEnabled stays false. isInvalidParams therefore returns true until the models and
     * root path are assigned.
     */
    public FacePassConfig(int faceMinThreshold, float poseYawThreshold, float posePitchThreshold, float poseRollThreshold, float eyeOccThreshold, float nostrilOccThreshold, float mouthOccThreshold, float blurThreshold, float landmarkThreshold, float lowBrightnessThreshold, float highBrightnessThreshold, float brightnessSTDThreshold, float brightnessSTDThresholdLow, float edgefacecompThreshold) {
        this.dynamicLocalGroupEnabled = false;
        this.rgbIrLivenessEnabled = false;
        this.smileEnabled = false;
        this.ageGenderEnabled = false;
        this.maxFaceEnabled = false;
        this.livenessGPUEnabled = false;
        this.rgbIRLivenessGPUEnabled = false;
        this.rcAttributeAndOcclusionMode = 0;
        this.faceMinThreshold = faceMinThreshold;
        this.poseThreshold = new FacePassPose(poseYawThreshold, posePitchThreshold, poseRollThreshold);
        this.lmkoccThreshold = new FacePassLmkOcc(eyeOccThreshold, nostrilOccThreshold, mouthOccThreshold);
        this.blurThreshold = blurThreshold;
        this.landmarkThreshold = landmarkThreshold;
        this.edgefacecompThreshold = edgefacecompThreshold;
        this.lowBrightnessThreshold = lowBrightnessThreshold;
        this.highBrightnessThreshold = highBrightnessThreshold;
        this.brightnessSTDThreshold = brightnessSTDThreshold;
        this.brightnessSTDThresholdLow = brightnessSTDThresholdLow;
    }

    /**
     * Every default here passes isInvalidThresholdParams, but with liveness on by default and all
     * models and fileRootPath null, isInvalidParams reports invalid until the caller supplies at
     * least the five core models, livenessModel and a usable root directory.
     */
    public FacePassConfig() {
        this.dynamicLocalGroupEnabled = false;
        this.poseBlurModel = null;
        this.livenessModel = null;
        this.rgbIrLivenessModel = null;
        this.searchModel = null;
        this.detectModel = null;
        this.detectRectModel = null;
        this.landmarkModel = null;
        this.smileModel = null;
        this.ageGenderModel = null;
        this.livenessGPUCache = null;
        this.occlusionFilterModel = null;
        this.rcAttributeModel = null;
        this.livenessEnabled = true;
        this.rgbIrLivenessEnabled = false;
        this.smileEnabled = false;
        this.maxFaceEnabled = false;
        this.livenessGPUEnabled = false;
        this.rgbIRLivenessGPUEnabled = false;
        this.ageGenderEnabled = false;
        this.rcAttributeAndOcclusionMode = 0;
        this.searchThreshold = 76.0F;
        this.livenessThreshold = 50.0F;
        this.faceMinThreshold = 100;
        this.poseThreshold = new FacePassPose(35.0F, 35.0F, 35.0F);
        // These defaults sit just above the lower bounds 0.25, 0.3 and 0.25 that both validators
        // enforce for eye, nose and mouth.
        this.lmkoccThreshold = new FacePassLmkOcc(0.250001F, 0.300001F, 0.250001F);
        this.blurThreshold = 0.5F;
        this.landmarkThreshold = 0.7F;
        this.facerectThreshold = 0.3F;
        this.lowBrightnessThreshold = 70.0F;
        this.highBrightnessThreshold = 210.0F;
        this.brightnessSTDThreshold = 80.0F;
        this.brightnessSTDThresholdLow = 10.0F;
        this.edgefacecompThreshold = 0.75F;
        this.retryCount = 2;
        this.fileRootPath = null;
        this.detectMode = 0;
    }

    /**
     * Returns true at the first out-of-range value: faceMinThreshold 0 to 512, blur, landmark,
     * edge and face-rect values 0 to 1, search 0 to 100, pose angles 0 to 90, brightness values 0
     * to 255. Models, root path, retryCount and mode are not examined.
     */
    public boolean isInvalidThresholdParams() {
        if (this.faceMinThreshold >= 0 && this.faceMinThreshold <= 512) {
            if (!(this.blurThreshold > 1.0F) && !(this.blurThreshold < 0.0F)) {
                if (!(this.searchThreshold > 100.0F) && !(this.searchThreshold < 0.0F)) {
                    // Both liveness kinds share livenessThreshold, so it is range-checked when
                    // either is enabled; with both disabled any value passes.
                    if (this.livenessEnabled && (this.livenessThreshold > 100.0F || this.livenessThreshold < 0.0F)) {
                        return true;
                    }

                    if (this.rgbIrLivenessEnabled && (this.livenessThreshold > 100.0F || this.livenessThreshold < 0.0F)) {
                        return true;
                    }

                    // A null pose or occlusion object is reported as invalid rather than
                    // dereferenced.
                    if (this.poseThreshold == null || this.poseThreshold.yaw < 0.0F || this.poseThreshold.yaw > 90.0F || this.poseThreshold.pitch < 0.0F || this.poseThreshold.pitch > 90.0F || this.poseThreshold.roll < 0.0F || this.poseThreshold.roll > 90.0F) {
                        return true;
                    }

                    if (this.lmkoccThreshold == null || this.lmkoccThreshold.eye < 0.25F || this.lmkoccThreshold.eye > 1.0F || this.lmkoccThreshold.nose < 0.3F || this.lmkoccThreshold.nose > 1.0F ||this.lmkoccThreshold.mouth < 0.25F || this.lmkoccThreshold.mouth > 1.0F) {
                        return true;
                    }

                    // Brightness bounds must also be ordered. With the defaults, low 70 is not
                    // above high 210 and std low 10 is not above std 80, so they pass; setting
                    // highBrightnessThreshold to 60 makes high fall below low and the method
                    // returns true.
                    return this.edgefacecompThreshold < 0.0F ||
                            this.edgefacecompThreshold > 1.0F ||
                            this.facerectThreshold < 0.0F ||
                            this.facerectThreshold > 1.0F ||
                            this.highBrightnessThreshold < this.lowBrightnessThreshold ||
                            this.lowBrightnessThreshold > 255.0F ||
                            this.lowBrightnessThreshold < 0.0F ||
                            this.highBrightnessThreshold > 255.0F ||
                            this.highBrightnessThreshold < 0.0F ||
                            this.brightnessSTDThreshold > 255.0F ||
                            this.brightnessSTDThreshold < 0.0F ||
                            this.brightnessSTDThresholdLow > this.brightnessSTDThreshold ||
                            this.brightnessSTDThresholdLow < 0.0F ||
                            this.landmarkThreshold < 0.0F ||
                            this.landmarkThreshold > 1.0F;
                }
            }

            // Reached when blurThreshold or searchThreshold is out of range.
            return true;
        } else {
            // Reached when faceMinThreshold is below 0 or above 512.
            return true;
        }
    }

    /**
     * Has side effects: it overwrites the two private GPU flags before any check, so they reflect
     * the current models even when the result is true.
     */
    public boolean isInvalidParams() {
        if (this.livenessModel != null) {
            // GPU mode needs a model name containing GPU in any case plus a cache. For example, a
            // model named liveness_gpu with livenessGPUCache set enables it; without the cache the
            // flag becomes false.
            this.livenessGPUEnabled = this.livenessModel.modelName.toUpperCase().contains("GPU") && this.livenessGPUCache != null;
        }

        if (this.rgbIrLivenessModel != null) {
            this.rgbIRLivenessGPUEnabled = this.rgbIrLivenessModel.modelName.toUpperCase().contains("GPU") && this.livenessGPUCache != null;
        }

        File path;
        boolean isUseable;
        // TextUtils.isEmpty treats null and the empty string alike, so either one makes the
        // configuration invalid before any threshold is checked.
        if (TextUtils.isEmpty(this.fileRootPath)) {
            return true;
        } else {
            path = new File(this.fileRootPath);
            // The directory result is saved here but only tested in the last condition, after all
            // range checks have passed.
            isUseable = path.isDirectory() && path.canRead() && path.canWrite();
        }

        if (this.faceMinThreshold >= 0 && this.faceMinThreshold <= 512) {
            if (!(this.blurThreshold > 1.0F) && !(this.blurThreshold < 0.0F)) {
                if (!(this.searchThreshold > 100.0F) && !(this.searchThreshold < 0.0F)) {
                    if (this.livenessEnabled && (this.livenessThreshold > 100.0F || this.livenessThreshold < 0.0F)) {
                        return true;
                    }

                    if (this.rgbIrLivenessEnabled && (this.livenessThreshold > 100.0F || this.livenessThreshold < 0.0F)) {
                        return true;
                    }

                    if (this.poseThreshold == null || this.poseThreshold.yaw < 0.0F || this.poseThreshold.yaw > 90.0F || this.poseThreshold.pitch < 0.0F || this.poseThreshold.pitch > 90.0F || this.poseThreshold.roll < 0.0F || this.poseThreshold.roll > 90.0F) {
                        return true;
                    }

                    if (this.lmkoccThreshold == null || this.lmkoccThreshold.eye < 0.25F || this.lmkoccThreshold.eye > 1.0F || this.lmkoccThreshold.nose < 0.3F || this.lmkoccThreshold.nose > 1.0F ||this.lmkoccThreshold.mouth < 0.25F || this.lmkoccThreshold.mouth > 1.0F) {
                        return true;
                    }

                    // The same range rules as isInvalidThresholdParams, written as negations, so
                    // both methods agree on every threshold.
                    if (!(this.edgefacecompThreshold < 0.0F) && !(this.edgefacecompThreshold > 1.0F) && !(this.facerectThreshold < 0.0F) && !(this.facerectThreshold > 1.0F) && !(this.highBrightnessThreshold < this.lowBrightnessThreshold) && !(this.lowBrightnessThreshold > 255.0F) && !(this.lowBrightnessThreshold < 0.0F) && !(this.highBrightnessThreshold > 255.0F) && !(this.highBrightnessThreshold < 0.0F) && !(this.brightnessSTDThreshold > 255.0F) && !(this.brightnessSTDThreshold < 0.0F) && !(this.brightnessSTDThresholdLow > this.brightnessSTDThreshold) && !(this.brightnessSTDThresholdLow < 0.0F) && !(this.landmarkThreshold < 0.0F) && !(this.landmarkThreshold > 1.0F)) {
                        // Requires retryCount of zero or more, the five core models, and a model
                        // for each enabled feature, then applies the mode rules. For example, mode
                        // 3 with only occlusionFilterModel set fails because rcAttributeModel is
                        // also required. The directory must be usable as well.
                        if (this.retryCount >= 0 && this.poseBlurModel != null && this.searchModel != null && this.detectModel != null && this.detectRectModel != null && this.landmarkModel != null && (!this.smileEnabled || this.smileModel != null) && (!this.livenessEnabled || this.livenessModel != null) && (!this.rgbIrLivenessEnabled || this.rgbIrLivenessModel != null) && (!this.livenessGPUEnabled || this.livenessGPUCache != null) && (!this.rgbIRLivenessGPUEnabled || this.livenessGPUCache != null) && (!this.ageGenderEnabled || this.ageGenderModel != null) && this.rcAttributeAndOcclusionMode >= 0 && this.rcAttributeAndOcclusionMode <= 4 && (this.rcAttributeAndOcclusionMode != 1 || this.rcAttributeModel != null) && (this.rcAttributeAndOcclusionMode != 2 || this.occlusionFilterModel != null) && ((this.rcAttributeAndOcclusionMode != 3 && this.rcAttributeAndOcclusionMode != 4) || this.occlusionFilterModel != null && this.rcAttributeModel != null) && isUseable) {
                            // False is the only result meaning the configuration can be used.
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
