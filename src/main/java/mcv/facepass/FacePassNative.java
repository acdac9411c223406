/*
 * Exposes the native face library to Java. A handle made by initHandle is passed as the first
 * argument to most calls and freed with release. Methods taking a FacePassImage are Java wrappers
 * that unpack its pixel array, width, height, rotation and type into private native overloads that
 * take a byte array plus a format code. Overloads taking int arrays are public and carry no format
 * code. Per the documentation below, initSDK needs a valid license.
 */
package mcv.facepass;

import android.content.Context;

import mcv.facepass.types.FacePassAddFaceDetectionResult;
import mcv.facepass.types.FacePassAgeGenderResult;
import mcv.facepass.types.FacePassCompareResult;
import mcv.facepass.types.FacePassConfig;
import mcv.facepass.types.FacePassDetectFacesResult;
import mcv.facepass.types.FacePassDetectionResult;
import mcv.facepass.types.FacePassFeature;
import mcv.facepass.types.FacePassImage;
import mcv.facepass.types.FacePassLivenessResult;
import mcv.facepass.types.FacePassRecognitionResult;
import mcv.facepass.types.FacePassSearchResult;
import mcv.facepass.types.FacePassTrackOptions;

/**
 * Native method class of the FacePass library.
 */

public class FacePassNative {

    static {
        // Both libraries load here, facepass first, before any method of the class can run; an
        // UnsatisfiedLinkError from either leaves the class unusable.
        System.loadLibrary("facepass");
        System.loadLibrary("facepassandroid");
    }

    /**
     * The six-argument call resolves to the private byte[] overload, since the int[] form has no
     * format parameter; a null frame throws NullPointerException before any native call.
     */
    public static FacePassDetectionResult feedFrame(long faceHandler, FacePassImage frame) {
        return feedFrame(faceHandler,frame.image, frame.width, frame.height, frame.facePassImageRotation, frame.facePassImageType);
    }

    /**
     * The visible and infrared frames are unpacked separately, each with its own width, height,
     * rotation and type, into the private byte[] feedFrameRGBIR overload.
     */
    public static FacePassDetectionResult feedFrameRGBIR(long faceHandler, FacePassImage visibleFrame, FacePassImage irFrame) {
        return feedFrameRGBIR(faceHandler,visibleFrame.image, visibleFrame.width, visibleFrame.height, visibleFrame.facePassImageRotation, visibleFrame.facePassImageType,
                irFrame.image, irFrame.width, irFrame.height, irFrame.facePassImageRotation, irFrame.facePassImageType);
    }

    /**
     * Same unpacking as feedFrame, forwarded to the private byte[] addFaceDetect overload.
     */
    public static FacePassAddFaceDetectionResult addFaceDetect(long faceHandler, FacePassImage frame) {
        return addFaceDetect(faceHandler,frame.image, frame.width, frame.height, frame.facePassImageRotation, frame.facePassImageType);
    }

    /**
     * Same unpacking again, forwarded to the private byte[] detectFaces overload.
     */
    public static FacePassDetectFacesResult  detectFaces(long faceHandler, FacePassImage frame) {
        return detectFaces(faceHandler, frame.image, frame.width, frame.height, frame.facePassImageRotation, frame.facePassImageType);
    }

    /**
     * Both images are unpacked into the byte[] compare overload, and the ir flag is passed through
     * unchanged as the last argument.
     */
    public static FacePassCompareResult compare(long faceHandler, FacePassImage image1, FacePassImage image2, boolean ir) {

        return compare(faceHandler, image1.image, image1.width, image1.height, image1.facePassImageRotation, image1.facePassImageType,
                image2.image, image2.width, image2.height, image2.facePassImageRotation, image2.facePassImageType, ir);
    }

    /**
     * After the image fields, the feature array, groupIdName and topSize are passed through
     * unchanged; the native parameter that receives the feature is named noUseFeature.
     */
    public static FacePassSearchResult[] compare1xN(long faceHandle, FacePassImage image, byte[] feature, String groupIdName, int topSize) {
        return compare1xN(faceHandle, image.image, image.width, image.height, image.facePassImageRotation, image.facePassImageType,
                feature, groupIdName, topSize);
    }

    /**
     * initialize FacePass lib,need a valid license
     *
     * @param cxt Application context
     * @return init result
     */
    public static native boolean initSDK(Context cxt);

    /**
     * Takes only an int affinity value and returns a boolean, with no handle, so it is not tied to
     * any one initHandle instance.
     */
    public static native boolean setAffinity(int cpuAffinity);

    /**
     * the API initialize face library main handler instance, which is use for image frame tracking/detect/attribute classify/feature extract/face compare
     *
     * @param cfg handler config
     * @return long type handler instance
     */
    public static native long initHandle(FacePassConfig cfg);

    /**
     * recycle handler object and its async workers
     *
     * @param faceHandle
     */
    public static native void release(long faceHandle);

    /**
     * Unlike most calls, this takes a second long, bufferHandle, alongside the handler and an int
     * message type.
     */
    public static native void setMessage(long handler, long bufferHandle, int messageType);

    /**
     * set brightness and contrast param.
     *
     * @param faceHandle
     * @param brightness
     * @param contrast
     * @param darkBrightnessThreshold
     * @param lightBrightnessThreshold
     * @param activeDetectminBrightness
     */
    public static native boolean setIRConfig(long faceHandle, double brightness, double contrast, double darkBrightnessThreshold, double lightBrightnessThreshold, double activeDetectminBrightness);

    /**
     * give the API a face image frame and return track result
     *
     * @param imageFrame   face image frame
     * @return track detailed result
     */
    public static native FacePassDetectionResult feedFrame(long faceHandle, int[] imageFrame, int width, int height, int faceOrientation);

    /**
     * Private, so callers outside this class must go through the FacePassImage wrapper, which
     * supplies imageFormat from the image's facePassImageType.
     */
    private static native FacePassDetectionResult feedFrame(long faceHandle, byte[] imageFrame, int width, int height,
                                                           int faceOrientation, int imageFormat);

    public static native FacePassAddFaceDetectionResult addFaceDetect(long faceHandler, int[] imageFrame, int width, int height, int faceOrientation);

    private static native FacePassAddFaceDetectionResult addFaceDetect(long faceHandler, byte[] imageFrame, int width, int height, int faceOrientation, int imageFormat);

    public static native FacePassDetectFacesResult detectFaces(long faceHandler, int[] imageFrame, int width, int height, int faceOrientation);

    private static native FacePassDetectFacesResult detectFaces(long faceHandler, byte[] imageFrame, int width, int height, int faceOrientation,
                                                               int imageFormat);

    public static native FacePassCompareResult compare(long faceHandler, int[] image1, int width1, int height1, int faceOrientation1,
                                                       int[] image2, int width2, int height2, int faceOrientation2, boolean ir);

    private static native FacePassCompareResult compare(long faceHandler, byte[] image1, int width1, int height1, int faceOrientation1, int format1,
                                                       byte[] image2, int width2, int height2, int faceOrientation2, int format2, boolean ir);


    /**
     * int[] counterpart of feedFrameRGBIR; unlike the byte[] overload, it takes no format code for
     * either frame.
     */
    public static native FacePassDetectionResult feedFrameRGBIR(long faceHandle, int[] visibleImageFrame, int width, int height, int faceOrientation, int[] IRImageFrame, int irWidth, int irHeight, int irFaceOrientation);

    private static native FacePassDetectionResult feedFrameRGBIR(long faceHandle,
                                                                byte[] visibleImageFrame,
                                                                int width, int height,
                                                                int faceOrientation,
                                                                int imageFormat,
                                                                byte[] IRImageFrame,
                                                                int irWidth, int irHeight,
                                                                int irFaceOrientation,
                                                                int irImageFormat);

    /**
     * One of three recognize overloads: this one takes a group name and returns a flat array, one
     * adds an int num and returns a two-dimensional array, and one takes a FacePassFeature array
     * in place of the group name. None of them takes image width, height or rotation.
     */
    public static native FacePassRecognitionResult[] recognize(long faceHandler, String groupIdName, byte[] imageFrame,
                                                               FacePassTrackOptions[] facePassTracks);

    /*
     * 人员组中的人脸和图片比对
     */
    public static native FacePassSearchResult[] search(long faceHandle, byte[] image, String groupIdName, int top);

    /**
     * Private byte[] form used by the FacePassImage wrapper; the int[] overload below is public
     * and has no faceFormat parameter.
     */
    private static native FacePassSearchResult[] compare1xN(long faceHandle,
                                                           byte[] image,
                                                           int width, int height,
                                                           int faceOrientation, int faceFormat,
                                                           byte[] noUseFeature, String groupIdName, int topSize);

    public static native FacePassSearchResult[] compare1xN(long faceHandle,
                                                           int[] image,
                                                           int width, int height,
                                                           int faceOrientation,
                                                           byte[] noUseFeature, String groupIdName, int topSize);

    /**
     * Takes raw image bytes without size or rotation, like search and recognize, and returns an
     * array of results.
     */
    public static native FacePassAgeGenderResult[] getAgeGender(long faceHandler, byte[] image);

    public static native String getVersion();

    /**
     * Takes the same raw image bytes plus track options as recognize, so it can be called on the
     * same frame and tracks.
     */
    public static native FacePassLivenessResult[] livenessClassify(long faceHandler, byte[] image, FacePassTrackOptions[] facePassTracks);

    public static native FacePassRecognitionResult[][] recognize(long faceHandler, String groupIdName, byte[] image, int num, FacePassTrackOptions[] facePassTracks);

    /**
     * Configuration can be changed on an existing handle after initHandle; setConfig and
     * setAddFaceConfig each report a boolean result, and the matching getters return a
     * FacePassConfig.
     */
    public static native boolean setConfig(long faceHandler, FacePassConfig config);

    public static native FacePassConfig getConfig(long faceHandler);

    public static native boolean setAddFaceConfig(long faceHandler, FacePassConfig config);

    public static native FacePassConfig getAddFaceConfig(long faceHandler);

    /**
     * Overload that takes face features directly instead of a group name, with overlay tracks, and
     * returns a two-dimensional result array.
     */
    public static native FacePassRecognitionResult[][] recognize(long faceHandler, FacePassFeature[] features, byte[] image, FacePassTrackOptions[] overlayFaceTracks);

    /**
     * Both fsyncLocalGroups and reset take only the handle and return nothing.
     */
    public static native void fsyncLocalGroups(long faceHandler);

    public static native void reset(long faceHandler);
}
