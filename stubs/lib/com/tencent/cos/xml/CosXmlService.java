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
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files with an HTTP PUT of their bytes to &lt;endpoint&gt;/cos/&lt;bucket&gt;/&lt;key&gt;
 * (see CosXmlServiceConfig), sending the session token as x-cos-security-token.
 */
public class CosXmlService {
    private static final OkHttpClient HTTP = new OkHttpClient();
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
        if (request.isCancelled()) {
            listener.onFail(request, new CosXmlClientException("upload cancelled"), null);
            return;
        }
        try {
            // No request signature is computed here, unlike the real SDK; only the session token
            // is sent.
            String token = credentialProvider.getCredentials().getToken();
            File file = new File(request.getSrcPath());
            String type = URLConnection.guessContentTypeFromName(file.getName());
            Request.Builder put = new Request.Builder().url(url)
                    .put(RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
            if (token != null) {
                put.header("x-cos-security-token", token);
            }
            // OkHttp retries a request whose pooled connection the server has since closed.
            try (Response response = HTTP.newCall(put.build()).execute()) {
                if (response.isSuccessful()) {
                    CosXmlResult result = new CosXmlResult();
                    result.httpCode = response.code();
                    result.httpMessage = response.message();
                    result.accessUrl = url;
                    listener.onSuccess(request, result);
                } else {
                    listener.onFail(request, null,
                            new CosXmlServiceException("PUT " + url + ": " + response.code() + " " + response.message()));
                }
            }
        } catch (IOException e) {
            listener.onFail(request, new CosXmlClientException("PUT " + url + ": " + e), null);
        } catch (QCloudClientException e) {
            listener.onFail(request, new CosXmlClientException(e.getMessage()), null);
        }
    }
}
