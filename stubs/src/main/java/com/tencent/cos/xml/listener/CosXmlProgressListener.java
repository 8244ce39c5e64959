// Stand-in for Tencent COS's progress callback (the COS SDK is not served).
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long progress, long max);
}
