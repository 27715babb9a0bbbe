// Stand-in for the real SDK class (not available from any registry): only the members this app calls.
package com.google.firebase;

public final class FirebaseOptions {

    private final String applicationId;
    private final String apiKey;
    private final String gcmSenderId;

    private FirebaseOptions(String applicationId, String apiKey, String gcmSenderId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.gcmSenderId = gcmSenderId;
    }

    public static final class Builder {
        private String applicationId;
        private String apiKey;
        private String gcmSenderId;

        public Builder() {
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setGcmSenderId(String gcmSenderId) {
            this.gcmSenderId = gcmSenderId;
            return this;
        }

        /**
         * Unlike Firebase, whose options refuse to build without an application id, this stub
         * builds with any values, null included.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions(applicationId, apiKey, gcmSenderId);
        }
    }
}
