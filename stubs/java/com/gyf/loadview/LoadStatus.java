// Stand-in for gyf LoadView's LoadStatus: the state a LoadView shows.
package com.gyf.loadview;

public enum LoadStatus {
    LOADING,
    FAIL,
    ERROR_NET
}
