/* Stand-in for Tencent Cloud's BasicLifecycleCredentialProvider (com.tencent.qcloud.core): only the members this app calls. */
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

/** Supplies credentials to CosXmlService; subclasses say where they come from. */
public abstract class BasicLifecycleCredentialProvider {
    /** Asked before each upload. */
    public QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        // Fetches new credentials on every call; the real provider reuses them until they expire.
        return fetchNewCredentials();
    }

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;
}
