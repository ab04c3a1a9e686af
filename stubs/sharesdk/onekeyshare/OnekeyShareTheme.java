// Stand-in for the sharing and third-party sign-in SDK (cn.sharesdk, onekeyshare), written for this project.
package onekeyshare;

/**
 * Stand-in for the sharing SDK's share sheet look, written for this project.
 */
public enum OnekeyShareTheme {
    CLASSIC
}
