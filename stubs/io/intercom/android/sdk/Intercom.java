// Stand-in for the Intercom Android SDK (no served version works with the support libraries):
// keeps the registered user in memory.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {

    private static Intercom client;

    private final Application application;
    private Registration registeredUser;

    private Intercom(Application application) {
        this.application = application;
    }

    /**
     * Initializing again for the same application keeps the client and its user; another
     * application gets a new client.
     */
    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null || client.application != application) {
            client = new Intercom(application);
        }
    }

    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Intercom.initialize must be called before Intercom.client()");
        }
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
        this.registeredUser = registration;
    }
}
