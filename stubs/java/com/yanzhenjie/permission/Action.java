// Stand-in for AndPermission's Action: a permission request's callback.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
