// Stand-in for the obfuscated key-parameter registration.
package N2;

/** Registration call; nothing to do over Tink's config. */
public class a_2 {

    public static void a() {
    }
}
