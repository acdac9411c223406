// Stand-in for the face engine SDK's mcv.facepass.types.FacePassSearchResult (native engine, not served by any registry).
// Only named by the committed mcv.facepass classes; nothing reads its members.
package mcv.facepass.types;

public class FacePassSearchResult {
}
