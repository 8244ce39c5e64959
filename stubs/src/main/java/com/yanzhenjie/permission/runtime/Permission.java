// Stand-in for AndPermission's Permission (com.yanzhenjie.permission.runtime), which no registry
// serves: the groups of runtime permissions that are asked for together.
package com.yanzhenjie.permission.runtime;

import android.Manifest;

public final class Permission {
    public static final class Group {
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
