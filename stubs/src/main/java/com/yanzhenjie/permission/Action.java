// Stand-in for AndPermission's Action (com.yanzhenjie.permission), which no registry serves:
// what runs when runtime permissions are granted or refused.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
