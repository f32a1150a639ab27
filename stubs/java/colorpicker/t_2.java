// Minified name of SoLoader's nativeloader.SystemDelegate (placed in this package by the minifier).
package colorpicker;

import com.facebook.soloader.nativeloader.SystemDelegate;

public class t_2 extends SystemDelegate {
}
