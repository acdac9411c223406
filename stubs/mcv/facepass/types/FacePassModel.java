// Stand-in for the face engine SDK's mcv.facepass.types.FacePassModel (native engine, not served by any registry).
// The stand-in engine needs no model data, so a model is only its asset name.
package mcv.facepass.types;

import android.content.res.AssetManager;

public class FacePassModel {
    public String modelName;

    private FacePassModel(String modelName) {
        this.modelName = modelName;
    }

    public static FacePassModel initModel(AssetManager assets, String modelName) {
        return new FacePassModel(modelName);
    }
}
