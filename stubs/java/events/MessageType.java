// Another name the files give data transport's LogEventDropped reasons (see l7.c_2.a_2); ExceptionCode names its values.
package events;

public class MessageType {
    public static final class ExceptionCode {
        public static final l7.c_2.a_2 MESSAGE_TOO_OLD = l7.c_2.a_2.MESSAGE_TOO_OLD;

        private ExceptionCode() {
        }
    }
}
