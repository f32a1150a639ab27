// Stand-in: a package-private Material time picker class under its minified name, with only the method a merged Runnable calls (h: lay its children out again).
package com.google.android.material.timepicker;

public interface c_2 {
    void h();
}
