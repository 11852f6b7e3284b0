// Stand-in for the YouTube Android Player API's failure reasons: the stand-in player never fails.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
