// Stand-in for Tencent Cloud's temporary-credential provider (the COS SDK is not served): the
// stub server's uploads need no credentials, so the request is kept and never sent.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.http.HttpRequest;

public class SessionCredentialProvider {
    final HttpRequest<String> request;

    public SessionCredentialProvider(HttpRequest<String> request) {
        this.request = request;
    }
}
