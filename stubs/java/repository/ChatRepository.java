// Stand-in: data transport's Uploader under the name the files give it, with only its client health metrics store (store.reset is resetClientMetrics).
package repository;

public class ChatRepository {
    public Store store;

    /** ClientHealthMetricsStore */
    public interface Store {
        /** resetClientMetrics */
        void reset();
    }
}
