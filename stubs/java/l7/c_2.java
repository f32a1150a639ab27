// Stand-in: data transport's LogEventDropped under its minified name; a_2 is its Reason.
package l7;

public class c_2 {
    public enum a_2 {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
