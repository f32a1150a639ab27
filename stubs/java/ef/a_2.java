// Stand-in: the Action interface (run) that In-App Messaging's internals use, under its minified name.
package ef;

public interface a_2 {
    void run() throws Exception;
}
