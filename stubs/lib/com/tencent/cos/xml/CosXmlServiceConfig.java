/* Stand-in for Tencent COS's CosXmlServiceConfig (com.tencent.cos.xml): only the members this app calls. */
package com.tencent.cos.xml;

/**
 * Where CosXmlService sends objects. The stand-in storage is one HTTP server for every bucket and
 * region: its base URL is the Java system property "cos.endpoint" (default http://127.0.0.1:8765),
 * read when the config is built, and an object lives at &lt;endpoint&gt;/cos/&lt;bucket&gt;/&lt;key&gt;.
 */
public class CosXmlServiceConfig {
    private final String endpoint;

    private CosXmlServiceConfig(String endpoint) {
        this.endpoint = endpoint;
    }

    /** Base URL of the storage server, without a trailing slash. */
    public String getEndpoint() {
        return endpoint;
    }

    public static class Builder {
        /** Part of the real service's host name; the stand-in's address does not depend on it. */
        public Builder setRegion(String region) {
            return this;
        }

        /** The scheme comes with the endpoint in the stand-in. */
        public Builder isHttps(boolean isHttps) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            String endpoint = System.getProperty("cos.endpoint", "http://127.0.0.1:8765");
            return new CosXmlServiceConfig(endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint);
        }
    }
}
