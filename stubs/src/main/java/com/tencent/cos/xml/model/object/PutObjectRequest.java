// Stand-in for Tencent COS's upload request (the COS SDK is not served).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

import java.io.InputStream;

public class PutObjectRequest extends CosXmlRequest {
    private final String bucket;
    private final String cosPath;
    private final InputStream inputStream;

    public PutObjectRequest(String bucket, String cosPath, InputStream inputStream) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.inputStream = inputStream;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
