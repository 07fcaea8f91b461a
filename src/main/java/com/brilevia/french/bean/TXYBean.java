/*
 * Wraps, through BaseBean, a response payload holding a set of temporary credentials (secret id,
 * secret key and session token) with their start and expiry times, a key, and a bucket and region.
 * No type here has setters, so values arrive only through deserialization or reflection, and
 * callers read them through getters.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.io.Serializable;

public class TXYBean extends BaseBean<TXYBean.TXYData> {

    public static class TXYData implements Serializable {
        private CredentialsDTO credentials;
        private String expiration;
        private String requestId;
        private String key;
        /**
         * startTime and expiredTime are int, which holds epoch seconds up to 2147483647 but would
         * overflow for millisecond timestamps.
         */
        private int startTime;
        private int expiredTime;
        private String Bucket;
        private String Region;

        public int getExpiredTime() {
            return expiredTime;
        }

        public String getExpiration() {
            return expiration;
        }

        public CredentialsDTO getCredentials() {
            return credentials;
        }

        public String getRequestId() {
            return requestId;
        }

        public int getStartTime() {
            return startTime;
        }

        public String getKey() {
            return key;
        }

        public String getBucket() {
            return Bucket;
        }

        public String getRegion() {
            return Region;
        }

        public static class CredentialsDTO implements Serializable {
            private String tmpSecretKey;
            private String tmpSecretId;
            private String sessionToken;

            public String getSessionToken() {
                return sessionToken;
            }

            public String getTmpSecretId() {
                return tmpSecretId;
            }

            public String getTmpSecretKey() {
                return tmpSecretKey;
            }
        }
    }

}
