// Stand-in: the data-transport LogEventDropped reasons under the names the files give them.
package events;

public class MessageType {
    public enum ExceptionCode {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
