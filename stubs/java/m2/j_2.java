// Stand-in: Play Billing's ProductDetailsResponseListener under its minified name.
package m2;

import java.util.ArrayList;

public interface j_2 {
    void b(f_2 result, ArrayList list);
}
