// Stand-in: Firebase Installations' InstallationTokenResult (a = the token).
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
    /** getToken */
    public abstract String a();
}
