// Plain stand-in for the Weex SDK (native JS engine, not served): image quality hint for the image adapter.
package org.apache.weex.dom;

public enum WXImageQuality {
    LOW, NORMAL, HIGH, ORIGINAL
}
