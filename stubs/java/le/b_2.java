// Stand-in for the link preview library's page summary (library not served): a = fetched, c = title, d = description, e = address, g = image addresses.
package le;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public boolean a;
    public String c = "";
    public String d = "";
    public String e = "";
    public List<String> g = new ArrayList<>();
}
