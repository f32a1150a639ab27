// Stand-in: another name the files give AndroidX's AppCompatActivity (see f.d_2).
package f;

public class BaseActivity extends f.d_2 {
}
