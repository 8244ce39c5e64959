// Stand-in for Huawei's HMS agent (not served): there are no Huawei mobile services here, so
// connecting fails and a sign-in reports none unless a test has given its account with
// Hwid.setAccount.
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public final class HMSAgent {
    /** The result code of a call made without Huawei mobile services. */
    public static final int NO_SERVICES = -1005;

    private HMSAgent() {
    }

    public interface ConnectHandler {
        void onConnect(int code);
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(NO_SERVICES);
    }

    public static final class Hwid {
        private static SignInHuaweiId account;

        private Hwid() {
        }

        /** For tests: the account the next sign-in gives. */
        public static void setAccount(SignInHuaweiId next) {
            account = next;
        }

        public static void signIn(boolean forceLogin, SignInHandler handler) {
            SignInHuaweiId result = account;
            account = null;
            handler.onResult(result == null ? NO_SERVICES : 0, result);
        }
    }
}
