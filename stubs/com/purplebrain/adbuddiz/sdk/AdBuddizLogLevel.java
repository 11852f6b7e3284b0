// Stand-in for the AdBuddiz SDK's log levels.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizLogLevel {
    Info
}
