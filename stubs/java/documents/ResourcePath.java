// Stand-in: Firestore's model.ResourcePath (a slash-separated path of collections and documents).
package documents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResourcePath implements Comparable<ResourcePath> {
    final List<String> segments;

    ResourcePath(List<String> segments) {
        this.segments = Collections.unmodifiableList(segments);
    }

    public static ResourcePath fromString(String path) {
        List<String> l = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                l.add(s);
            }
        }
        return new ResourcePath(l);
    }

    public ResourcePath append(ResourcePath other) {
        List<String> l = new ArrayList<>(segments);
        l.addAll(other.segments);
        return new ResourcePath(l);
    }

    public ResourcePath append(String segment) {
        return append(fromString(segment));
    }

    /**
     * On an empty path this gives an empty path, and getLastSegment gives "", where Firestore's
     * throw.
     */
    public ResourcePath popLast() {
        return new ResourcePath(new ArrayList<>(segments.subList(0, Math.max(0, segments.size() - 1))));
    }

    public String getLastSegment() {
        return segments.isEmpty() ? "" : segments.get(segments.size() - 1);
    }

    public int length() {
        return segments.size();
    }

    @Override
    public int compareTo(ResourcePath o) {
        // Compares joined strings, not segment by segment as Firestore does, so "a-b" sorts before
        // "a/x" here but after it there.
        return toString().compareTo(o.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourcePath && segments.equals(((ResourcePath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
