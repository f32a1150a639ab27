// Another name the files give AdMob's ad load callback (see d8.b_2).
package callback;

public abstract class AdCallback extends d8.b_2 {
}
