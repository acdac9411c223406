/*
 * Plain holder for one group's dynamic-local-group result: whether it is enabled, recalled and
 * updated, its original search score and a usage-state code. The constructor copies each argument
 * unchanged, storing the last in dyUsageState.
 */
package mcv.facepass.types;

public class FacePassDynamicLocalGroupInfo {
    public boolean enabled;
    // 该group是否被召回
    public boolean recall;
    public boolean update;
    // 原始搜索分数
    public float oriSearchScore;
    public int dyUsageState;
    public FacePassDynamicLocalGroupInfo(boolean enabled,
                                         boolean recall,
                                         boolean update,
                                         float oriSearchScore,
                                         int dynamicUsageState) {
        this.enabled = enabled;
        this.recall = recall;
        this.update = update;
        this.oriSearchScore = oriSearchScore;
        this.dyUsageState = dynamicUsageState;
    }
}
