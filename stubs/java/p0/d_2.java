// Stand-in: a Firebase internal marker interface under its minified name (the files implement it and call nothing on it).
package p0;

public interface d_2 {
}
