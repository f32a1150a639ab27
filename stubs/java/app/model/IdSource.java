// Stand-in: a copied library's id holder under the name the files give it (id).
package app.model;

public class IdSource {
    public final int id;

    public IdSource(int id) {
        this.id = id;
    }
}
