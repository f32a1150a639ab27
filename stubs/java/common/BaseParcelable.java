// Another name the files give Play Services' AbstractSafeParcelable; hands on to it.
package common;

public abstract class BaseParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
