/*
 * Prints each failure's toString() text to standard output and does nothing else.
 */
package app.callbacks;

public final class ExceptionLogger implements w9.e
{

    @Override
    public final void e(final Exception exception) {
        String message = exception.toString();
        System.out.println((Object) message);
    }

}
