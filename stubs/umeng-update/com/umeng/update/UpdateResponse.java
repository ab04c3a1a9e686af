// Stand-in for the app update SDK and its update server (com.umeng.update), written for this project.
package com.umeng.update;

/**
 * Stand-in for the update SDK's description of a newer version, written for this project.
 */
public class UpdateResponse {
    /** Version name of the newer version. */
    public String version;
    /** What changed. */
    public String updateLog;
    /** Where the package is downloaded from. */
    public String path;
    /** Package size in bytes, as text. */
    public String target_size;

    public UpdateResponse(String version, String updateLog, String path, String targetSize) {
        this.version = version;
        this.updateLog = updateLog;
        this.path = path;
        this.target_size = targetSize;
    }
}
