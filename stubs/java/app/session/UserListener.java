// Stand-in: Firebase Auth's internal listener told when a user's tokens change, under the name the files give it.
package app.session;

public interface UserListener {
    void onUpdated(Object tokenData, AuthOutcome user);
}
