// Stand-in for PageIndicatorView's AnimationType: how the selection moves between dots.
package com.rd.animation.type;

public enum AnimationType {
    NONE,
    THIN_WORM
}
