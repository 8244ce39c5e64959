// Stand-in for Tencent COS's server-side error (the COS SDK is not served).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
