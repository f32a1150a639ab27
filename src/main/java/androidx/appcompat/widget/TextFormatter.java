package androidx.appcompat.widget;

/** Another name the files give the outlined steps of l_2. */
public class TextFormatter extends l_2 {
    public static String languageSubstring(String languageMessage, int start, int end, String substringMessage) {
        return j(languageMessage, start, end, substringMessage);
    }
}
