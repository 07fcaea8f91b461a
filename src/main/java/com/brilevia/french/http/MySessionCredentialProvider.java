/*
 * Adapts one TXYBean.TXYData response to the storage SDK's credential provider; TXY creates a new
 * provider through getInstance for each credential response.
 */
package com.brilevia.french.http;

import com.brilevia.french.bean.TXYBean;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {


    private  TXYBean.TXYData data;
    private MySessionCredentialProvider(TXYBean.TXYData data){
        this.data = data;
    }
    public static MySessionCredentialProvider getInstance(TXYBean.TXYData data){
        return new MySessionCredentialProvider(data);
    }
    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
       String tmpSecretId = data.getCredentials().getTmpSecretId();
       String tmpSecretKey = data.getCredentials().getTmpSecretKey();
       String sessionToken = data.getCredentials().getSessionToken();
       long expiredTime =data.getExpiredTime();
       long startTime = data.getStartTime();
        return new SessionQCloudCredentials(tmpSecretId,tmpSecretKey,sessionToken,startTime,expiredTime);
    }
}
