package app.bridge;

/** Another name the files give the outlined steps of e9.q8_2. */
public class q8_2 extends e9.q8_2 {
}
