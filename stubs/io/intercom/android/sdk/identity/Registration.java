// Stand-in for the Intercom Android SDK's Registration (no served version works with the support
// libraries): the identity of a user handed to Intercom.registerIdentifiedUser.
package io.intercom.android.sdk.identity;

public class Registration {

    private String email;

    public static Registration create() {
        return new Registration();
    }

    public Registration withEmail(String email) {
        this.email = email;
        return this;
    }
}
