// Stand-in: data transport's TransportScheduleCallback under its minified name.
package e7;

public interface h_2 {
    /** onSchedule; the error is null on success */
    void c(Exception error);
}
