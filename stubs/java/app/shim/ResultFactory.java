// Stand-in: Firebase Auth's internal maker of a signed-in user result, under the name the files give it.
package app.shim;

public final class ResultFactory {
    private ResultFactory() {
    }

    public static app.session.AuthOutcome create(lb.e app, Object userData) {
        return new app.session.AuthOutcome(app, userData);
    }
}
