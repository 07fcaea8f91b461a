/* Stand-in for Tencent COS's CosXmlService (com.tencent.cos.xml): only the members this app calls. */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Uploads files with an HTTP PUT of their bytes to &lt;endpoint&gt;/cos/&lt;bucket&gt;/&lt;key&gt;
 * (see CosXmlServiceConfig), sending the session token as x-cos-security-token.
 */
public class CosXmlService {
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /**
     * Uploads on a new thread and calls the listener there: onSuccess with the object's URL in
     * accessUrl when the server answers 2xx, otherwise onFail.
     */
    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                putObject(request, listener);
            }
        }, "cos-upload").start();
    }

    /** Stops a request that has not started sending yet; it then fails with a client exception. */
    public void cancel(CosXmlRequest request) {
        request.cancel();
    }

    private void putObject(PutObjectRequest request, CosXmlResultListener listener) {
        String key = request.getCosPath().startsWith("/") ? request.getCosPath().substring(1) : request.getCosPath();
        String url = config.getEndpoint() + "/cos/" + request.getBucket() + "/" + key;
        HttpURLConnection connection = null;
        try {
            if (request.isCancelled()) {
                throw new CosXmlClientException("upload cancelled");
            }
            String token = credentialProvider.getCredentials().getToken();
            File file = new File(request.getSrcPath());
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            String type = URLConnection.guessContentTypeFromName(file.getName());
            connection.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            if (token != null) {
                connection.setRequestProperty("x-cos-security-token", token);
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 == 2) {
                CosXmlResult result = new CosXmlResult();
                result.httpCode = code;
                result.httpMessage = connection.getResponseMessage();
                result.accessUrl = url;
                listener.onSuccess(request, result);
            } else {
                listener.onFail(request, null,
                        new CosXmlServiceException("PUT " + url + ": " + code + " " + connection.getResponseMessage()));
            }
        } catch (IOException e) {
            listener.onFail(request, new CosXmlClientException("PUT " + url + ": " + e), null);
        } catch (QCloudClientException e) {
            listener.onFail(request, e instanceof CosXmlClientException ? (CosXmlClientException) e
                    : new CosXmlClientException(e.getMessage()), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
