// Stand-in: another name the files give AndroidX's AppCompatActivity (see f.d_2).
package appcompat;

public class ActivityRef extends f.d_2 {
}
