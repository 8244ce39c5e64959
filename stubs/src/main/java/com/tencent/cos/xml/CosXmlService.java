// Stand-in for Tencent COS's upload service (the COS SDK is not served): puts the file on the
// stub server, at the address the app's "offscreen.server" setting names, and answers the URL it is
// served at. The bucket's region and credentials play no part here.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.SessionCredentialProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CosXmlService {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public CosXmlService(Context context, CosXmlServiceConfig config, SessionCredentialProvider credentials) {
    }

    public void putObjectAsync(PutObjectRequest request, CosXmlResultListener listener) {
        executor.execute(() -> {
            try {
                String url = System.getProperty("offscreen.server", "http://127.0.0.1:8866/")
                        + "cos/" + request.getBucket() + "/" + request.getCosPath();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                byte[] buf = new byte[8192];
                long sent = 0;
                try (InputStream in = request.getInputStream(); OutputStream out = connection.getOutputStream()) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        sent += n;
                        // Both progress counts are the bytes sent so far, so a listener's fraction
                        // always reads complete; the COS SDK passes the whole size as the second
                        // count.
                        if (request.getProgressListener() != null) request.getProgressListener().onProgress(sent, sent);
                    }
                }
                int status = connection.getResponseCode();
                // As COS does, a failure hands on one exception: the server's answer, or this side's
                if (status != 200) listener.onFail(request, null, new CosXmlServiceException("upload answered " + status));
                else listener.onSuccess(request, new CosXmlResult(url));
            } catch (IOException e) {
                listener.onFail(request, new CosXmlClientException(e.getMessage()), null);
            }
        });
    }

    public void release() {
        executor.shutdown();
    }
}
