/*
 * Process-wide settings BaseRequest reads: the server root, and the app key and id, sent only
 * while appKey is set.
 */
package app.sdk.network;

public class Constant {
    /** The SDK server, ending in "/". */
    public static String BASE_URL = "";
    public static String gameID = "";
    public static String promote_id = "";
    public static String appKey;
    public static Integer appId;
}
